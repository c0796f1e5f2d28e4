package hik.common.os.hcmvehiclebusiness.params;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleGroupEntity;

import java.util.ArrayList;

/**
 * Description:车辆组结果
 */
public class OSUVehicleGroupEntityListResult {
    /**
     * Only a getter is defined, so this list is expected to be filled by the native layer.
     */
    private ArrayList<OSUVehicleGroupEntity> mVehicleGroups;
    private int mTotalNum;

    /**
     * Total count reported with the result; it is not derived from the list size.
     */
    public int getTotalNum() {
        return mTotalNum;
    }

    public ArrayList<OSUVehicleGroupEntity> getVehicleGroups() {
        return mVehicleGroups;
    }
}
