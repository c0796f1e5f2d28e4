package hik.common.os.hcmbasebusiness.param;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;

import java.util.ArrayList;

/**
 * 获取区域信息列表返回结果对象
 */
public class OSBAreaListResult 
{
	/** 区域列表 */
	private ArrayList<OSBAreaEntity> mAreaList;
	/** 所有区域数目 */
	private int mTotalNum;
	
	/**
	 * The no-argument form leaves the list null and the total 0, so callers must check for null
	 * before iterating.
	 */
	public OSBAreaListResult(){}
	public OSBAreaListResult(ArrayList<OSBAreaEntity> areaList,int totalNum)
	{
		// Keeps the caller's list reference as given, so later changes to that list show through
		// this result.
		mAreaList = areaList;
		mTotalNum = totalNum;
	}
	public ArrayList<OSBAreaEntity> getAreaList() {
		return mAreaList;
	}
	public int getTotalNum() {
		return mTotalNum;
	}	
}
