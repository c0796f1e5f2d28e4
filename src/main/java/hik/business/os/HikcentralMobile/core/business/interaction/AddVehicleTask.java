package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleService;
import hik.common.os.xcfoundation.XCError;

/**
 * Saves a vehicle and hands the service error to the callback.
 */
public class AddVehicleTask extends InteractionAction {

    private OSUVehicleEntity vehicle;

    public interface AddVehicleCallback {
        void onResult(XCError error);
    }

    private AddVehicleCallback callback;

    public AddVehicleTask(AddVehicleCallback callback, OSUVehicleEntity vehicle) {
        this.vehicle = vehicle;
        this.callback = callback;
    }

    @Override
    public void onActionFinish(XCError error) {
        // Unlike the other tasks here, super.onActionFinish is not called.
        if (callback != null) {
            callback.onResult(error);
        }
    }

    @Override
    public XCError run() {
        XCError result = new XCError();
        OSUVehicleService.addVehicle(vehicle, result);
        return result;
    }
}
