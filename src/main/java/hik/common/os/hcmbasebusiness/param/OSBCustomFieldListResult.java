package hik.common.os.hcmbasebusiness.param;

import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;

import java.util.ArrayList;

/**
 * 获取自定义字段信息列表返回结果对象
 */
public class OSBCustomFieldListResult
{
	/** 自定义字段信息列表 */
	private ArrayList<OSBCustomFieldEntity> mCustomFieldList;
	/**过滤后自定义字段总数 */
	private int mTotalNum;
	
	public OSBCustomFieldListResult(){}
	/**
	 * The total is stored independently of the list; nothing here makes it match the list size.
	 */
	public OSBCustomFieldListResult(ArrayList<OSBCustomFieldEntity> customFieldList,int totalNum)
	{
		// Stores the caller's list reference rather than a copy.
		mCustomFieldList = customFieldList;
		mTotalNum = totalNum;
	}
	public ArrayList<OSBCustomFieldEntity> getCustomFieldList() {
		return mCustomFieldList;
	}
	public int getTotalNum() {
		return mTotalNum;
	}	
}
