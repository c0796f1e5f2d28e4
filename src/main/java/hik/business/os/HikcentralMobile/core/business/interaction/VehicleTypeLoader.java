package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleService;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleTypeResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 车辆类型加载
 */

public class VehicleTypeLoader extends InteractionAction {
    private TypeCallback callback;
    private List<VehicleModelInfo> vehicleTypes = new ArrayList<>();

    /**
     * 初始化
     * @param cb    回调接口
     */
    public VehicleTypeLoader(TypeCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onTypesLoaded(error, vehicleTypes);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        OSUVehicleTypeResult result = OSUVehicleService.requestVehicleTypeList(error);
        // When the result is null, the method returns early with an empty list. The error filled
        // in by the request carries the reason.
        if (result == null) {
            return error;
        }

        // Each type entity is cast to VehicleModelInfo. It must implement that interface, or run()
        // throws ClassCastException.
        for (OSUVehicleTypeEntity c: result.getVehicleTypes()) {
            vehicleTypes.add((VehicleModelInfo) c);
        }
        return error;
    }

    /**
     * 车辆类型加载回调接口
     */
    public interface TypeCallback {
        void onTypesLoaded(XCError error, List<VehicleModelInfo> types);
    }
}
