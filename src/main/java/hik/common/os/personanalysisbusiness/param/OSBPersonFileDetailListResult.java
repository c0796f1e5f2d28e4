package hik.common.os.personanalysisbusiness.param;

import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;

import java.util.ArrayList;

/**
 * 分页查询结果, 由native层通过OSPModelBridge创建并填充
 */
public class OSBPersonFileDetailListResult {
    private ArrayList<OSPPersonFileDetailEntity> mEntities = new ArrayList<>();
    private int mTotalNum;
    private boolean mHasMore;

    public OSBPersonFileDetailListResult() {
    }

    public OSBPersonFileDetailListResult(ArrayList<OSPPersonFileDetailEntity> entities, int totalNum) {
        mEntities = entities;
        mTotalNum = totalNum;
    }

    public ArrayList<OSPPersonFileDetailEntity> getPersonFileEntities() {
        return mEntities;
    }

    public int getTotalNum() {
        return mTotalNum;
    }

    public boolean hasMore() {
        return mHasMore;
    }
}
