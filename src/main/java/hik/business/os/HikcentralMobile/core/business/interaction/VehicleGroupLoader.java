package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleColorInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleGroupEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleService;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleGroupEntityListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 车辆群组加载
 */

public class VehicleGroupLoader extends InteractionAction {
    private GroupCallback callback;
    /**
     * run() fills this list and the callback receives it as is. It stays empty when the request
     * returns null.
     */
    private List<VehicleColorInfo> vehicleGroups = new ArrayList<>();

    /**
     * 初始化
     * @param cb    回调接口
     */
    public VehicleGroupLoader(GroupCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onGroupsLoaded(error, vehicleGroups);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        OSUVehicleGroupEntityListResult result = OSUVehicleService.requestVehicleGroupList
                (error);
        // When the result is null, the method returns early with an empty list. The error filled
        // in by the request carries the reason.
        if (result == null) {
            return error;
        }
        // Each group entity is cast to VehicleColorInfo. It must implement that interface, or
        // run() throws ClassCastException.
        for (OSUVehicleGroupEntity g : result.getVehicleGroups()) {
            vehicleGroups.add((VehicleColorInfo) g);
        }
        return error;
    }

    /**
     * 车辆群组加载回调接口
     */
    public interface GroupCallback {
        void onGroupsLoaded(XCError error, List<VehicleColorInfo> groups);
    }
}
