package hik.common.os.personanalysisbusiness.param;

import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

import java.util.ArrayList;

/**
 * 分页查询结果, 由native层通过OSPModelBridge创建并填充
 */
public class OSBPersonFileListResult {
    private ArrayList<OSPPersonFileEntity> mEntities = new ArrayList<>();
    private int mTotalNum;
    private boolean mHasMore;

    public OSBPersonFileListResult() {
    }

    public OSBPersonFileListResult(ArrayList<OSPPersonFileEntity> entities, int totalNum) {
        mEntities = entities;
        mTotalNum = totalNum;
    }

    public ArrayList<OSPPersonFileEntity> getPersonFileEntities() {
        return mEntities;
    }

    public int getTotalNum() {
        return mTotalNum;
    }

    public boolean hasMore() {
        return mHasMore;
    }
}
