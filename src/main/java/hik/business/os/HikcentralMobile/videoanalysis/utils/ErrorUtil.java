package hik.business.os.HikcentralMobile.videoanalysis.utils;

import android.content.Context;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.business.notify.ErrorSubject;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

/**
 * 错误码公共处理
 */
public class ErrorUtil {
    /**
     * 不存在摄像头
     */
    public final static int ERROR_NO_CAMERA = 914;

    /**
     * 不存在预置点
     */
    public final static int ERROR_NO_PREAET_POINT = 940;

    /**
     * Session, license and protocol-scheme errors are published for global handling. All other
     * errors are shown as a short toast.
     */
    public static void handleError(XCError error, Context context) {
        if (KnownErrors.isSameError(error, KnownErrors.protocolInvalidSession)
                || KnownErrors.isSameError(error, KnownErrors.licenseNotActivated)
                || KnownErrors.isSameError(error, KnownErrors.integrateInvalidSession)
                || KnownErrors.isSameError(error, KnownErrors.useHttp)
                || KnownErrors.isSameError(error, KnownErrors.useHttps)) {
            ErrorSubject.getInstance().publishError(error);
        } else {
            String errorTip = ErrorMessages.describe(error);
            // The application context is used so the toast does not hold on to an activity.
            ToastUtil.showToast(context.getApplicationContext(), errorTip, Toast.LENGTH_SHORT);
        }
    }
}
