package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleService;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleColorResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 车辆颜色加载
 */

public class VehicleColorLoader extends InteractionAction {
    private ColorCallback callback;
    /**
     * run() fills this list and the callback receives it as is. It stays empty when the request
     * returns null.
     */
    private List<VehicleTypeInfo> vehicleColors = new ArrayList<>();

    /**
     * 初始化
     * @param cb    回调接口
     */
    public VehicleColorLoader(ColorCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onColorsLoaded(error, vehicleColors);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        OSUVehicleColorResult result = OSUVehicleService.requestVehicleColorList(error);
        // When the result is null, the method returns early with an empty list. The error filled
        // in by the request carries the reason.
        if (result == null) {
            return error;
        }
        // Each colour entity is cast to VehicleTypeInfo. It must implement that interface, or
        // run() throws ClassCastException.
        for (OSUVehicleColorEntity c : result.getVehicleColors()) {
            vehicleColors.add((VehicleTypeInfo) c);
        }
        return error;
    }

    /**
     * 车辆颜色加载回调接口
     */
    public interface ColorCallback {
        void onColorsLoaded(XCError error, List<VehicleTypeInfo> colors);
    }
}
