package hik.common.os.acsbusiness.param;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;

import java.util.ArrayList;

/**
 * 刷卡记录查询返回结果
 */
public class OSACardSwipeRecordResult {
    private ArrayList<OSACCardSwipeRecordEntity> mCardSwipeRecordList;// 刷卡记录列表
    private int mTotalNum;// 符合条件的记录数量

    public OSACardSwipeRecordResult() {
    }

    /**
     * The list is stored by reference, and the total counts every matching record, not just this
     * list.
     */
    public OSACardSwipeRecordResult(ArrayList<OSACCardSwipeRecordEntity> cardSwipeRecordList, int totalNum) {
        mCardSwipeRecordList = cardSwipeRecordList;
        mTotalNum = totalNum;
    }

    public ArrayList<OSACCardSwipeRecordEntity> getCardSwipeRecordList() {
        return mCardSwipeRecordList;
    }

    /**
     * Compare this with the size of the list to tell whether there are more records to fetch.
     */
    public int getTotalNum() {
        return mTotalNum;
    }
}
