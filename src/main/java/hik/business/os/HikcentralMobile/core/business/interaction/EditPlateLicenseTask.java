package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.xcfoundation.XCError;

/**
 * Sends a new plate license for a vehicle log record.
 */
public class EditPlateLicenseTask extends InteractionAction {
    public interface EditPlateLicenseCallback {
        void onResult(XCError error);
    }

    private IOSUVehicleLog vehicleLog;
    private String plateLicense;
    private EditPlateLicenseCallback callback;

    public EditPlateLicenseTask(String plateLicense, IOSUVehicleLog vehicleLog, EditPlateLicenseCallback callback) {
        this.plateLicense = plateLicense;
        this.vehicleLog = vehicleLog;
        this.callback = callback;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onResult(error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // vehicleLog must not be null; the outcome comes back only through the error.
        vehicleLog.editPlateLicense(this.plateLicense, error);
        return error;
    }


}
