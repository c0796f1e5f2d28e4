package hik.common.os.acsbusiness.param;

import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;

import java.util.ArrayList;

/**
 * 门禁组列表返回实体
 */
public class OSACAccessGroupListResult {
    private ArrayList<OSACAccessGroupEntity> mGroupEntityArrayList;// 门禁组列表
    private int mTotalNum;// 总的门禁组数量

    public OSACAccessGroupListResult() {
    }

    /**
     * The list is kept as given, so the getter returns the caller's list itself, and it is null if
     * the no-argument constructor was used.
     */
    public OSACAccessGroupListResult(ArrayList<OSACAccessGroupEntity> groupEntityArrayList, int totalNum) {
        mGroupEntityArrayList = groupEntityArrayList;
        mTotalNum = totalNum;
    }

    public ArrayList<OSACAccessGroupEntity> getGroupEntityArrayList() {
        return mGroupEntityArrayList;
    }

    /**
     * This is the overall count of matches, which can be larger than the size of the list held
     * here.
     */
    public int getTotalNum() {
        return mTotalNum;
    }
}
