package hik.common.os.hcmvehiclebusiness.params;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;

import java.util.ArrayList;

/**
 * Description:车辆颜色结果
 */
public class OSUVehicleColorResult {
    /**
     * Only a getter is defined, so this list is expected to be filled by the native layer.
     */
    private ArrayList<OSUVehicleColorEntity> mVehicleColors;
    private int mTotalNum;

    /**
     * Total count reported with the result; it is not derived from the list size.
     */
    public int getTotalNum() {
        return mTotalNum;
    }

    public ArrayList<OSUVehicleColorEntity> getVehicleColors() {
        return mVehicleColors;
    }
}
