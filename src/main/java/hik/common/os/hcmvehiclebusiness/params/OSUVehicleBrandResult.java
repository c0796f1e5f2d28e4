package hik.common.os.hcmvehiclebusiness.params;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;

import java.util.ArrayList;

/**
 * Description:车辆品牌结果
 */
public class OSUVehicleBrandResult {
    /**
     * Only a getter is defined, so this list is expected to be filled by the native layer.
     */
    private ArrayList<OSUVehicleBrandEntity> mVehicleBrands;
    private int mTotalNum;

    /**
     * Total count reported with the result; it is not derived from the list size.
     */
    public int getTotalNum() {
        return mTotalNum;
    }

    public ArrayList<OSUVehicleBrandEntity> getVehicleBrands() {
        return mVehicleBrands;
    }
}
