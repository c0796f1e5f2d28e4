package hik.common.os.hcmvehiclebusiness.params;

import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;

import java.util.ArrayList;

/**
 * Description:车辆查卡单位结果
 */
public class OSUCarCheckUnitListResult {
    /**
     * No Java code assigns this list, so it may be null until the native layer fills it.
     */
    private ArrayList<OSUCarCheckUnitEntity> mCarCheckUnitEntities;
    /**
     * Total count reported with the result, which may differ from the size of the list.
     */
    private int mTotalNum;

    /**
     * Returns the internal list itself, so changes made by the caller show up in this result.
     */
    public ArrayList<OSUCarCheckUnitEntity> getCarCheckUnitEntities() {
        return mCarCheckUnitEntities;
    }

    public int getTotalNum() {
        return mTotalNum;
    }

}
