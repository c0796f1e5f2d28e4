package hik.business.os.HikcentralMobile.core.errors;

import android.text.TextUtils;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.xcfoundation.XCError;

/**
 * Turns an XCError into the single-line text shown in the UI: a localized description chosen by
 * error module and code, followed by "(module,code)".
 */
public class ErrorMessages {

    /**
     * 格式化 UI 上展示的错误信息，按错误源和错误码匹配出对应的描述
     */
    public static String describe(XCError error) {
        // A null error is treated as the empty error (code 0, empty module), so it leaves through
        // the empty-module return below.
        if (error == null) {
            error = KnownErrors.emptyError;
        }
        // The incoming description is always dropped and replaced by the generic ErrorInfo text.
        // Any module or code not matched below keeps that generic text.
        XCError xcError = new XCError(error.getErrorCode(), error.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ErrorInfo));
        // Errors without a module skip the lookup and format() and return XCError.toString(). This
        // covers the null input and emptyError itself.
        if (xcError.getErrorModule() == null || xcError.getErrorModule().length() == 0) {
            return xcError.toString();
        }
        // Any code 0 counts as empty whatever its module, so it is shown as emptyError, formatted
        // as "(,0)" plus its description if one exists.
        if (KnownErrors.isEmptyError(xcError)) {
            xcError = KnownErrors.emptyError;
        } else if ("SMSStream".equals(xcError.getErrorModule())) {
            xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ReceiveDataTimeout));
        } else if ("PlayCore".equals(xcError.getErrorModule())) {
            // PlayCore codes 2 and 3 have their own texts. Every other PlayCore code falls back to
            // PlayFailed.
            if (xcError.getErrorCode() == 2) {
                xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_StreamTimeOut));
            } else if (xcError.getErrorCode() == 3) {
                xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PlayTimeOut));
            } else {
                xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PlayFailed));
            }
        } else if ("PlayM4".equals(xcError.getErrorModule())) {
            xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PlayFailed));
        } else if ("DWalkie".equals(xcError.getErrorModule())) {
            xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_TwoWayAudioStopped));
        } else if ("HiPlayerSDK".equals(xcError.getErrorModule())) {
            // HiPlayerSDK codes 1, 3, 9 and 11 have their own texts. Any other code keeps the
            // generic ErrorInfo text.
            if (xcError.getErrorCode() == 1) {
                xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_StreamingFailed));
            } else if (xcError.getErrorCode() == 3) {
                xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_StreamTimeOut));
            } else if (xcError.getErrorCode() == 9) {
                xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PlayTimeOut));
            } else if (xcError.getErrorCode() == 11) {
                xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_SecretKeyError));
            } else {
                xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ErrorInfo));
            }
        } else if ("HCPIntegrateModule".equals(xcError.getErrorModule())
                || "HCProtocolModule".equals(xcError.getErrorModule())
                || "HCNetSDK".equals(xcError.getErrorModule())) {
            // No break: the last matching entry in errorList wins, so the list order decides
            // duplicate codes. For example, 206 shows userBlocked rather than accountInactive.
            // With no match the generic text stays. HCPIntegrateModule entries are not in the
            // list, so they never match here.
            for (XCError item : KnownErrors.errorList) {
                if (KnownErrors.isSameError(xcError, item)) {
                    xcError = item;
                }
            }
        } else if ("BeeNet".equals(xcError.getErrorModule())) {
            xcError = new XCError(xcError.getErrorCode(), xcError.getErrorModule(), HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NetException));
        }
        return format(xcError);
    }

    private static String format(XCError error) {
        StringBuilder sb = new StringBuilder();

        String des = error.getErrorDes();
        if (!TextUtils.isEmpty(des)) {
            sb.append(des).append(" ");
        }

        // Example: description "X", module PlayM4, code 5 gives "X (PlayM4,5)". An empty
        // description leaves only "(PlayM4,5)".
        sb.append("(" + error.getErrorModule() + "," + error.getErrorCode() + ")");
        return sb.toString();
    }
}
