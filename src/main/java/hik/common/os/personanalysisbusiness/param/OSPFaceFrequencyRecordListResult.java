package hik.common.os.personanalysisbusiness.param;

import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;

import java.util.ArrayList;

/**
 * 分页查询结果, 由native层通过OSPModelBridge创建并填充
 */
public class OSPFaceFrequencyRecordListResult {
    private ArrayList<OSPFaceFrequencyRecordEntity> mEntities = new ArrayList<>();
    private int mTotalNum;
    private boolean mHasMore;

    public OSPFaceFrequencyRecordListResult() {
    }

    public OSPFaceFrequencyRecordListResult(ArrayList<OSPFaceFrequencyRecordEntity> entities, int totalNum) {
        mEntities = entities;
        mTotalNum = totalNum;
    }

    public ArrayList<OSPFaceFrequencyRecordEntity> getFaceFrequencyRecordEntities() {
        return mEntities;
    }

    public int getTotalNum() {
        return mTotalNum;
    }

    public boolean hasMore() {
        return mHasMore;
    }
}
