package hik.business.hi.portal.error;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import hik.business.hi.portal.R;
import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiFrameworkApplication;

/**
 * @ClassName: ErrorMessages
 */
public class ErrorMessages {
    /**
     * Never returns null: a null error gives an empty string, and any other error falls back to
     * its numeric code when no text is found.
     */
    public static String getErrorText(HiError error) {
        Context ctx = HiFrameworkApplication.getInstance().getApplicationContext();
        if (error == null) {
            return "";
        }
        // Without an error type only the code is shown, even if a message exists.
        if (error.getErrorType() == null) {
            return error.getErrorCode() + "";
        }
        String infoStr = "";
        // Only server-client errors get localized text; codes not listed below use the server
        // message.
        if ("COMMON_CORE_SERVER_CLIENT".equals(error.getErrorType())) {
            Resources res = ctx.getResources();
            int errCode = error.getErrorCode();
            switch (errCode) {
                case 1000:
                    infoStr = res.getString(R.string.hi_portal_kUserNotExist);
                    break;
                case 1006:
                    // 验证码错误
                    infoStr = res.getString(R.string.hi_portal_kVerifyCodeError);
                    break;
                case 1007:
                    // 登录失败，需要验证码
                    infoStr = res.getString(R.string.hi_portal_kLoginFailedNeedVerifyCode);
                    break;
                case 1010:
                    //密码错误
                    infoStr = res.getString(R.string.hi_portal_kPasswordMsg);
                    break;
                case 1005:
                    infoStr = res.getString(R.string.hi_portal_kUserBlocked);
                    break;
                default:
                    infoStr = error.getErrorMessage();
                    break;
            }
        } else {
            infoStr = error.getErrorMessage();
        }
        // An empty message falls back to the code, e.g. an unmapped code 1234 with no message
        // returns "1234".
        if (!TextUtils.isEmpty(infoStr)) {
            return infoStr;
        }
        return error.getErrorCode() + "";
    }
}
