package hik.common.os.personanalysisbusiness.param;

import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;

import java.util.ArrayList;

/**
 * 分页查询结果, 由native层通过OSPModelBridge创建并填充
 */
public class OSPFaceMatchRecordListResult {
    private ArrayList<OSPFaceMatchRecordEntity> mEntities = new ArrayList<>();
    private int mTotalNum;
    private boolean mHasMore;

    public OSPFaceMatchRecordListResult() {
    }

    public OSPFaceMatchRecordListResult(ArrayList<OSPFaceMatchRecordEntity> entities, int totalNum) {
        mEntities = entities;
        mTotalNum = totalNum;
    }

    public ArrayList<OSPFaceMatchRecordEntity> getFaceMatchRecordEntities() {
        return mEntities;
    }

    public int getTotalNum() {
        return mTotalNum;
    }

    public boolean hasMore() {
        return mHasMore;
    }
}
