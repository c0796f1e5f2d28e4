package hik.common.os.hcmbasebusiness.param;

import hik.common.os.hcmbasebusiness.domain.OSBViewEntity;

import java.util.ArrayList;

/**
 * 查询视图信息列表结果对象
 */
public class OSBViewListResult {
    /** 视图信息列表 */
    private ArrayList<OSBViewEntity> mViewList;
    /** 搜索结果总个数 */
    private int mTotalNum;

    /**
     * The list stays null and the total stays 0, so getViewList can return null.
     */
    public OSBViewListResult() {
    }

    /**
     * The list reference is kept as passed, and the total is not derived from its size.
     */
    public OSBViewListResult(ArrayList<OSBViewEntity> viewList, int totalNum) {
        mViewList = viewList;
        mTotalNum = totalNum;
    }

    public int getTotalNum() {
        return mTotalNum;
    }

    public ArrayList<OSBViewEntity> getViewList() {
        return mViewList;
    }
}
