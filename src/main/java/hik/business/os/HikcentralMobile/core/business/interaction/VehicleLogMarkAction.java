package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.xcfoundation.XCError;

/**
 * Flips a vehicle log's mark status and reports the result.
 */
public class VehicleLogMarkAction extends InteractionAction {

    private IOSUVehicleLog vehicleLog;

    private MarkStatusListener listener;

    public interface MarkStatusListener {
        void onMarkStatusEdited(XCError error);
    }

    public VehicleLogMarkAction(IOSUVehicleLog vehicleLog, MarkStatusListener listener) {
        this.vehicleLog = vehicleLog;
        this.listener = listener;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // toggle the current mark status
        vehicleLog.editMarkStatus(!vehicleLog.getMarkStatus(), error);
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (null != listener) {
            listener.onMarkStatusEdited(error);
        }
    }
}
