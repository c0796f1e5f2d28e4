package hik.common.os.authbusiness.error;

import android.text.TextUtils;

import hik.business.hi.portal.utils.LogUtil;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.auth.R;
import hik.common.os.xcfoundation.XCError;

/**
 * Static helpers for comparing XCError values and building "description (module,code)" messages.
 */
public class PortalErrorManager {

    private static final String TAG = "PortalErrorManager";

    public static XCError ERROR_OK() {
        return new XCError(0, "");
    }

    /**
     * Null on either side is never equal; two success codes are equal whatever their modules;
     * otherwise code and module must both match.
     */
    public static boolean equals(XCError errorInfo1, XCError errorInfo2) {
        if (errorInfo1 == null || errorInfo2 == null) {
            return false;
        }

        //都为正确的情况返回相等
        if (errorInfo1.getErrorCode() == PortalErrorManager.ERROR_OK().getErrorCode() &&
                errorInfo2.getErrorCode() == PortalErrorManager.ERROR_OK().getErrorCode()) {
            return true;
        }

        // errorInfo1's module must be non-null here, or equals throws.
        return errorInfo1.getErrorCode() == errorInfo2.getErrorCode() && errorInfo1.getErrorModule().equals(errorInfo2.getErrorModule());
    }

    public static String getStringByErrorCode(XCError error, String describeString) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(describeString)) {
            builder.append(describeString).append(" ");
        }
        // The tag is always appended, so an empty describeString still yields "(module,code)".
        builder.append("(" + error.getErrorModule() + "," + error.getErrorCode() + ")");
        return builder.toString();
    }

    public static String getStringFromError(XCError error) {
        LogUtil.debug(TAG, "errorInfo = " + error.getErrorDes() + error.toString());
        // Starts from a copy carrying the generic error text, so an unmatched code still gets a
        // description.
        XCError errorInfo = new XCError(error.getErrorCode(), error.getErrorModule(),
                HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_ErrorInfo));

        String errorDes;
        //鉴权错误需要使用自定义的错误描述
        if ("HCMAuthBusinessModule".equals(error.getErrorModule()) ||
                "HCProtocolModule".equals(error.getErrorModule())) {
            // Linear search; the first matching entry wins, so duplicate codes in AUTH_ERRORS
            // would shadow later ones.
            for (XCError value : PortalErrorParser.AUTH_ERRORS) {
                if (PortalErrorManager.equals(error, value)) {
                    errorInfo = value;
                    break;
                }
            }

            // A module that matches but a code missing from AUTH_ERRORS yields the generic text.
            errorDes = errorInfo.getErrorDes();
        } else if ("BeeNet".equals(errorInfo.getErrorModule())) {
            errorDes = HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_NetException);
        } else {
            errorDes = HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_ErrorInfo);
        }

        return PortalErrorManager.getStringByErrorCode(errorInfo, errorDes);
    }

    public static boolean isERROR_OK(XCError errorInfo) {
        return equals(PortalErrorManager.ERROR_OK(), errorInfo);
    }
}
