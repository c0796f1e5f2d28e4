package hik.common.os.acsbusiness.param;

import hik.common.os.acsbusiness.domain.OSACElevatorEntity;

import java.util.ArrayList;

public class OSACElevatorListResult {
    private ArrayList<OSACElevatorEntity> mElevatorList; // 梯控设备列表
    private int mTotalNum; // 总数量

    public OSACElevatorListResult() {
    }

    /**
     * The list is kept by reference, and both fields remain null or zero after the no-argument
     * constructor.
     */
    public OSACElevatorListResult(ArrayList<OSACElevatorEntity> elevatorList, int totalNum) {
        mElevatorList = elevatorList;
        mTotalNum = totalNum;
    }

    public ArrayList<OSACElevatorEntity> getElevatorList() {
        return mElevatorList;
    }

    /**
     * This counts all matches, so it can be larger than the size of getElevatorList().
     */
    public int getTotalNum() {
        return mTotalNum;
    }
}
