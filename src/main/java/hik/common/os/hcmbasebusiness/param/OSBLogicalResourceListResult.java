package hik.common.os.hcmbasebusiness.param;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

import java.util.ArrayList;

/**
 * 逻辑资源信息列表返回结果对象
 */
public class OSBLogicalResourceListResult 
{
	/** 过滤后资源列表*/
	private ArrayList<IOSBLogicalResourceEntity> mLogicalResourceList;
	/** 过滤后资源个数*/
	private int mTotalNum;
	
	/**
	 * With no arguments the list stays null and the total stays 0.
	 */
	public OSBLogicalResourceListResult(){}
	
	/**
	 * The total is kept apart from the list, so it can differ from the list's size; read it
	 * through getTotalNum rather than taking the size.
	 */
	public OSBLogicalResourceListResult(
			ArrayList<IOSBLogicalResourceEntity> logicalResourceList,int totalNum)
	{
		// Holds the caller's list instance, so changes the caller makes afterwards are visible
		// here.
		mLogicalResourceList = logicalResourceList;
		mTotalNum = totalNum;
	}
	public ArrayList<IOSBLogicalResourceEntity> getLogicalResourceList() {
		return mLogicalResourceList;
	}
	public int getTotalNum() {
		return mTotalNum;
	}
}
