package hik.business.os.alarmlog;

import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmAcknowledgeAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.alarmlog.entry.IOSAVideoIntercomBusiness;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

public class VideoIntercomBusinessImplement implements IOSAVideoIntercomBusiness {

    /**
     * Returns true for session, license and HTTP or HTTPS errors, which are handled silently; any
     * other error is toasted using the application context and returns false.
     */
    private boolean handleError(XCError error) {
        if ((KnownErrors.isSameError(error, KnownErrors.protocolInvalidSession)
                || KnownErrors.isSameError(error, KnownErrors.licenseNotActivated)
                || KnownErrors.isSameError(error, KnownErrors.integrateInvalidSession)
                || KnownErrors.isSameError(error, KnownErrors.useHttp)
                || KnownErrors.isSameError(error, KnownErrors.useHttps))) {
            return true;
        }
        String message = ErrorMessages.describe(error);
        ToastUtil.showToast(HiFrameworkApplication.getInstance(), message, Toast.LENGTH_SHORT);
        return false;
    }

    @Override
    public void affirmCall(Object alarm, int type) {
        // Objects that are not AlarmEvent are ignored with no callback or message.
        if (alarm instanceof AlarmEvent) {
            RequestAlarmAcknowledgeAction.OnRequestAlarmAcknowledgeFinishListener onRequestAlarmAcknowledgeFinishListener =
                    new RequestAlarmAcknowledgeAction.OnRequestAlarmAcknowledgeFinishListener() {
                        @Override
                        public void OnRequestAlarmAcknowledgeFinish(XCError error) {
                            // An empty error means success, so nothing is shown; the handleError
                            // result is not used.
                            if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {
                                handleError(error);
                            }
                        }
                    };
            // Sends the acknowledgement with two null arguments and an empty string argument, then
            // runs it as a background task.
            RequestAlarmAcknowledgeAction action = new RequestAlarmAcknowledgeAction(onRequestAlarmAcknowledgeFinishListener, (AlarmEvent) alarm, null, null, "", type);
            InterActionTask task = new InterActionTask(action);
            task.execute();
        }
    }
}
