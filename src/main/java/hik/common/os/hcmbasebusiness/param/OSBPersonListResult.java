package hik.common.os.hcmbasebusiness.param;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

import java.util.ArrayList;

/**
 * 查询人员列表返回结果对象
 */
public class OSBPersonListResult 
{
	/** 人员列表 */
	private ArrayList<OSBPersonEntity> mPersonList;
	/** 查找到的总数目 */
	private int mTotalNum;
	
	/**
	 * The list stays null here, so callers must check for null before use.
	 */
	public OSBPersonListResult(){}
	public OSBPersonListResult(ArrayList<OSBPersonEntity> personList,int totalNum)
	{
		// Keeps the same list object the caller passed in, and no check ties the total to its
		// length.
		mPersonList = personList;
		mTotalNum = totalNum;
	}
	public ArrayList<OSBPersonEntity> getPersonList() {
		return mPersonList;
	}
	public int getTotalNum() {
		return mTotalNum;
	}	
}
