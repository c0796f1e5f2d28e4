package hik.common.os.hcmbasebusiness.param;

import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;

import java.util.ArrayList;

/**
 * 获取人员组分组信息列表结果对象
 */
public class OSBPersonGroupListResult 
{
	/** 人员分组列表 */
	private ArrayList<OSBPersonGroupEntity> mPersonGroupList;
	/** 查找到的总数目 */
	private int mTotalNum;
	
	/**
	 * Leaves the group list null and the total at 0.
	 */
	public OSBPersonGroupListResult(){}
	public OSBPersonGroupListResult(ArrayList<OSBPersonGroupEntity> personGroupList,int totalNum)
	{
		// Both values are stored as given; no check ties the total to the list length.
		mPersonGroupList = personGroupList;
		mTotalNum = totalNum;
	}
	public ArrayList<OSBPersonGroupEntity> getPersonGroupList() {
		return mPersonGroupList;
	}
	public int getTotalNum() {
		return mTotalNum;
	}
}
