package hik.common.os.acsbusiness.param;

import hik.common.os.acsbusiness.domain.OSACDoorEntity;

import java.util.ArrayList;

/**
 * 门列表返回实体
 */

public class OSACDoorListResult {

    private ArrayList<OSACDoorEntity> mDoorList; // 门禁点列表
    private int mTotalNum; // 总的门禁点数量

    public OSACDoorListResult() {
    }

    /**
     * The list is stored without copying it, and it stays null when the empty constructor is used
     * instead.
     */
    public OSACDoorListResult(ArrayList<OSACDoorEntity> doorList, int totalNum) {
        this.mDoorList = doorList;
        this.mTotalNum = totalNum;
    }

    public ArrayList<OSACDoorEntity> getDoorList() {
        return mDoorList;
    }

    /**
     * The total counts every match, not only the doors in this list.
     */
    public int getTotalNum() {
        return mTotalNum;
    }
}
