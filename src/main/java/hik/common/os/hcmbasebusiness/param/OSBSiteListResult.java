package hik.common.os.hcmbasebusiness.param;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.ArrayList;

/**
 * 查询站点信息列表结果对象
 */
public class OSBSiteListResult 
{
	/** 站点信息列表 */
	private ArrayList<OSBSiteEntity> mSiteList;
	/** 搜索结果总个数 */
	private int mTotalNum;
	
	/**
	 * The list is null and the total is 0 until the other constructor is used.
	 */
	public OSBSiteListResult(){}
	public OSBSiteListResult(ArrayList<OSBSiteEntity> siteList,int totalNum)
	{
		// The total is taken as given and may not equal the size of the list.
		mSiteList = siteList;
		mTotalNum = totalNum;
	}
	public ArrayList<OSBSiteEntity> getSiteList() {
		return mSiteList;
	}
	public int getTotalNum() {
		return mTotalNum;
	}
	
}
