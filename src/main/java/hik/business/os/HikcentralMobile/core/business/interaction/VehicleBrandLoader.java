package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleService;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleBrandResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 车辆品牌加载
 */

public class VehicleBrandLoader extends InteractionAction {
    private BrandCallback callback;
    /**
     * run() fills this list and the callback receives it as is. It stays empty when the request
     * returns null.
     */
    private List<VehicleBrandInfo> vehicleBrands = new ArrayList<>();

    /**
     * 初始化
     * @param cb    回调接口
     */
    public VehicleBrandLoader(BrandCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onBrandsLoaded(error, vehicleBrands);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        OSUVehicleBrandResult result = OSUVehicleService.requestVehicleBrandList(error);
        // When the result is null, the method returns early with an empty list. The error filled
        // in by the request tells the caller why.
        if (result == null) {
            return error;
        }
        // Each entity is cast to VehicleBrandInfo. Every brand entity must implement that
        // interface, or run() throws ClassCastException.
        for (OSUVehicleBrandEntity b : result.getVehicleBrands()) {
            vehicleBrands.add((VehicleBrandInfo) b);
        }
        return error;
    }

    /**
     * 车辆品牌加载回调接口
     */
    public interface BrandCallback {
        void onBrandsLoaded(XCError error, List<VehicleBrandInfo> brands);
    }
}
