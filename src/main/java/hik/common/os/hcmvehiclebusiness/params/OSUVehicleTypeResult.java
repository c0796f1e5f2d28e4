package hik.common.os.hcmvehiclebusiness.params;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

import java.util.ArrayList;

/**
 * Description:车辆类型结果
 */
public class OSUVehicleTypeResult {
    private ArrayList<OSUVehicleTypeEntity> mVehicleTypes;
    private int mTotalNum;

    public int getTotalNum() {
        return mTotalNum;
    }

    public ArrayList<OSUVehicleTypeEntity> getVehicleTypes() {
        return mVehicleTypes;
    }
}
