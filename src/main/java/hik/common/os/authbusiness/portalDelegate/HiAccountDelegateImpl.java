package hik.common.os.authbusiness.portalDelegate;

import android.app.Activity;

import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.settings.account.contract.AccountService;
import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.authbusiness.OSAUPortalService;
import hik.common.os.authbusiness.flurry.FlurryAnalysisEnum;
import hik.common.os.authbusiness.flurry.FlurryAnalysisUtils;
import hik.common.os.xcfoundation.XCError;

/**
 * Account-switch delegate: logs in again using the address carried in the login info.
 */
public class HiAccountDelegateImpl implements AccountService {

    private String handleServerAddress(String server) {

        String handledAddress;

        int startIndex = 0;

        if (server.startsWith("https://")) {
            startIndex = 8;
        } else if (server.startsWith("http://")) {
            startIndex = 7;
        } else {
            return server;
        }

        handledAddress = server.substring(startIndex);

        return handledAddress;
    }

    @Override
    public HiError changeUser(LoginInfo mLoginInfo) {

        // The server URL holds the host, optionally followed by ':' and the port.
        String serverAndPort = handleServerAddress(mLoginInfo.getServerUrl());

        int colonIndex = serverAndPort.indexOf(":");
        String server = colonIndex < 0 ? serverAndPort : serverAndPort.substring(0, colonIndex);
        String port = colonIndex < 0 ? "" : serverAndPort.substring(colonIndex + 1);

        // If the port text is not a number, the parse fails and 80 is used.
        int iPort = 80;

        try {
            iPort = Integer.parseInt(port);
        } catch (NumberFormatException exception) {

        }
        //设备MacAdress
        String mac = PortalUtils.getMacAddress();

        PortalConfig portalConfig = PortalConfig.getInstance();
        HiPortalUserInterfaceIdiom userInterfaceIdiom = portalConfig.getUserInterfaceIdiom();

        boolean isPhone = userInterfaceIdiom == HiPortalUserInterfaceIdiom.PHONE;

        String szClientType = (isPhone) ? "ivms5260" : "ivms5260hd";//客户端类型

        String szOSInfo = PortalUtils.getAppVersionName();//构件版本信息

        String username = mLoginInfo.getUserName();

        boolean isDomainUser = username.contains("\\");

        int isDomain = 0;

        if (isDomainUser) {
            isDomain = 1;
        }

        HiError error = null;

        XCError xcError = new XCError();

        // On failure the native error is copied into a HiError; a null return means success.
        if (!OSAUPortalService.login(server, iPort, mLoginInfo.isHttps(),
                username, mLoginInfo.getPassword(),
                mac, szClientType, "", isDomain, 1, true, xcError)) {

            error = new HiError();
            error.setErrorCode(xcError.getErrorCode());
            error.setErrorMessage(xcError.getErrorDes());
            error.setErrorType(xcError.getErrorModule());
        } else {//登录成功

            // Success is logged as a normal or a domain login according to the backslash check.
            if (isDomain == 0) {

                FlurryAnalysisUtils.clickListener(FlurryAnalysisEnum.LOGIN_NORMAL);

            } else if (isDomain == 1) {

                FlurryAnalysisUtils.clickListener(FlurryAnalysisEnum.LOGIN_DOMAIN);

            }

            PortalUtils.doLoginSuccessConfig();


        }

        return error;
    }


    @Override
    public void changeUserFailed() {

    }

    @Override
    public void changeUserSucess() {
        // Closes the current top activity once the user switch succeeds.
        Activity topActivity = HiFrameworkApplication.getInstance().getCurrentActivity();
        topActivity.finish();
    }

    @Override
    public void deleteObserver() {

    }

    @Override
    public String getProduceName() {
        return OSAUPortalService.getServerInfo();
    }

}
