package hik.business.os.HikcentralMobile.core.errors;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.xcfoundation.XCError;

/**
 * Catalogue of known server and SDK errors. Each one is identified by code plus module and carries
 * a localized description.
 */
public class KnownErrors {

    /*领域集成错误码*/
    public static final XCError integrateInvalidSession = new XCError(1, "HCPIntegrateModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_InvalidSession));
    /**
     * Every field below reads a string resource while the class is being initialized.
     * HiFrameworkApplication.getInstance() must therefore already return a live application before
     * KnownErrors is first touched, or class initialization fails.
     */
    public static final XCError integrateParamError = new XCError(2, "HCPIntegrateModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ParamError));
    /**
     * Kept for existing callers. It is not in errorList, so describe() never produces its text.
     */
    @Deprecated
    public static final XCError integrateNoData = new XCError(19, "HCPIntegrateModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NoData));

    /**
     * Codes 261 and 1117 share the LicenseNotActivated text. Likewise 200/293, 206/227,
     * 952/926/912/998, 52/5 and 1214/1234 each map to one shared message.
     */
    public static final XCError licenseNotActivated = new XCError(261, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_LicenseNotActivated));
    public static final XCError licenseNotActivatedExtended = new XCError(1117, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_LicenseNotActivated));
    public static final XCError useHttp = new XCError(1015, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_Usehttp));
    public static final XCError useHttps = new XCError(1016, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_Usehttps));
    public static final XCError protocolInvalidSession = new XCError(200, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_InvalidSession));
    public static final XCError protocolSessionExpired = new XCError(293, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_InvalidSession));
    public static final XCError firstLogin = new XCError(266, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_FirstLogin));
    public static final XCError adminFirstLogin = new XCError(256, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_AdminFirstLogin));
    public static final XCError passwordExpired = new XCError(263, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PasswordExpired));
    public static final XCError passwordReset = new XCError(264, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PasswordReset));
    public static final XCError passwordNotStrong = new XCError(265, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PasswordNotStrong));
    public static final XCError userNotExist = new XCError(201, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_UserNotExist));
    public static final XCError accountInactive = new XCError(206, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_AccountInActive));
    public static final XCError linkDomainServerFailed = new XCError(205, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_LinkDomainServerFailed));
    public static final XCError accountExistRisk = new XCError(210, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_AccountExistRisk));
    public static final XCError verifyCodeError = new XCError(211, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_VerifyCodeError));
    public static final XCError verifyCodeTimeout = new XCError(212, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_VerifyCodeTimeOut));
    public static final XCError passwordError = new XCError(214, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PasswordError));
    public static final XCError ipAddressIncorrect = new XCError(260, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_IpAddressNotCorrect));
    public static final XCError loggedNumberLimitReached = new XCError(203, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_LoggedNumberReachedUpperLimit));
    public static final XCError userExpired = new XCError(207, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_UserExpired));
    public static final XCError verifyCodeGetFailed = new XCError(215, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_VerifyCodeGetFailed));
    public static final XCError clientIpLocked = new XCError(262, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ClientIPLocked));
    public static final XCError accountInactiveAlt = new XCError(227, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_AccountInActive));
    /**
     * The same code number can mean different things in different modules. Code 10 here is
     * HCProtocolModule, while code 2 with the same text belongs to HCNetSDK. Matching always
     * compares the module too.
     */
    public static final XCError noUserPermissions = new XCError(10, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NoUserPermissions));
    public static final XCError oldPasswordIncorrect = new XCError(258, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_OldPasswordNotCorrect));
    /**
     * Code 206 is also used by accountInactive. Because userBlocked comes later in errorList, the
     * last-match rule in describe() makes 206 display UserBlocked.
     */
    public static final XCError userBlocked = new XCError(206, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_UserBlocked));
    public static final XCError loginInvalid = new XCError(225, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_LoginInvalid));
    public static final XCError loginExpired = new XCError(226, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_LoginExpired));
    public static final XCError userLinkedRolesExpired = new XCError(219, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_UserLinkedRolesExpired));
    public static final XCError resourceNotExist952 = new XCError(952, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ResourceNotExist));
    public static final XCError resourceNotExist926 = new XCError(926, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ResourceNotExist));
    public static final XCError resourceNotExist912 = new XCError(912, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ResourceNotExist));
    public static final XCError resourceNotExist998 = new XCError(998, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ResourceNotExist));
    /**
     * HCNetSDK codes are matched in the same errorList as HCProtocolModule codes. Their module
     * string keeps them apart from protocol errors with the same number.
     */
    public static final XCError deviceConnectNoMore52 = new XCError(52, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DeviceConnectNoMore));
    public static final XCError deviceConnectNoMore5 = new XCError(5, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DeviceConnectNoMore));
    public static final XCError netSdkUserOrPasswordError = new XCError(1, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_UserOrPasswordError));
    public static final XCError connectDeviceFail = new XCError(7, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ConnectDeviceFail));
    public static final XCError netSdkNoUserPermissions = new XCError(2, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NoUserPermissions));
    public static final XCError deviceBusy = new XCError(24, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DeviceIsBusy));
    public static final XCError insufficientDeviceResource = new XCError(28, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_InsufficientDeviceResource));
    public static final XCError notSupported = new XCError(915, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NotSupported));
    public static final XCError imageNotExist = new XCError(708, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ImageNotExist));
    public static final XCError rsConfigError = new XCError(1606, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_RSConfigError));
    public static final XCError queryRecordSettingError = new XCError(1671, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_QueryRecordSettingError));
    public static final XCError remoteOffline = new XCError(1804, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_RemoteIsOffline));
    public static final XCError smsIpPortError = new XCError(11105, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_SmsIpPortError));
    public static final XCError cloudStorageKeyError = new XCError(11114, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NotConfigCloudStorageKeyError));
    public static final XCError plateAlreadyExists = new XCError(1214, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PlateAlreadyExists));
    public static final XCError notPreset = new XCError(940, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NotPreset));
    public static final XCError personQueueEmpty = new XCError(8500, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PersonQueueEmpty));
    public static final XCError personQueueOffline = new XCError(8501, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PersonQueueIsOffline));
    public static final XCError personQueueControlFail = new XCError(8502, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PersonqueueControlFail));
    public static final XCError nvrNotSupportPresetSearch = new XCError(8503, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NVRNotSupportPresetSearch));
    public static final XCError givenNameInvalid = new XCError(3050, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_GivenNameInvalid));
    public static final XCError familyNameInvalid = new XCError(3051, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_FamilyNameInvalid));
    public static final XCError codeInvalid = new XCError(3052, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_CodeInvalid));
    public static final XCError nameInvalid = new XCError(3053, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NameInvalid));
    public static final XCError passwordInvalid = new XCError(3054, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PasswordInvalid));
    public static final XCError emailInvalid = new XCError(3055, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_EmailInvalid));
    public static final XCError phoneInvalid = new XCError(3056, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PhoneInvalid));
    public static final XCError descriptionInvalid = new XCError(3057, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DescriptionInvalid));
    public static final XCError effectivePeriod = new XCError(3058, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_EffectivePeriod));
    public static final XCError personExisted = new XCError(3101, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PersonExisted));
    public static final XCError dvrOutOfRes = new XCError(2103, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrErrOutOfRes));
    public static final XCError dvrConflictToLocalIp = new XCError(2104, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrErrConflictToLocalIp));
    public static final XCError dvrIpcResolutionOverflow = new XCError(2150, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrIpcResolutionOverFlow));
    public static final XCError dvrIpcNetworkAbnormal = new XCError(2192, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrIpcNetworkAbnormal));
    public static final XCError dvrIpcPasswordError = new XCError(2193, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrIpcPasswordError));
    public static final XCError dvrIpcBadLanguage = new XCError(2197, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrErrorIpcBadLanguage));
    public static final XCError dvrIpcLocking = new XCError(2198, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrErrorIpcIsLocking));
    public static final XCError dvrIpcNotActivated = new XCError(2199, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrErrorIpcNotActivated));
    public static final XCError dvrChannelConnecting = new XCError(2255, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrChannelIsConnecting));
    public static final XCError dvrChannelNetworkConnectError = new XCError(2256, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrChannelNetworkConnectError));
    public static final XCError dvrChannelStreamTypeNotSupported = new XCError(2257, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrChannelStreamTypeNotSupport));
    public static final XCError dvrChannelUserNameNotExist = new XCError(2258, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrChannelUserNameNotExist));
    public static final XCError dvrChannelAccessParamFailure = new XCError(2259, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrChannelAccessParamFailure));
    public static final XCError dvrChannelGetStreamFailure = new XCError(2260, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrChannelGetStreamFailure));
    public static final XCError dvrChannelRiskPassword = new XCError(2261, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DvrChannelRiskPassword));
    public static final XCError deviceTypeNotSupported = new XCError(1608, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DeviceTypeNotSupport));
    public static final XCError resultOverSize = new XCError(4101, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ResultOverSize));
    public static final XCError doorNotExist = new XCError(975, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DoorNotExist));
    public static final XCError deviceOffline = new XCError(3520, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_DeviceOffline));
    public static final XCError areaNotExist = new XCError(900, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_AreaNotExist));
    public static final XCError elevatorNotExist = new XCError(1336, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ElevatorNotExist));
    public static final XCError ptzControlFailed = new XCError(1400, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PtzControlFailed));
    /**
     * The catch-all entry for code -1, using the same generic ErrorInfo text that describe() uses
     * for unmatched errors.
     */
    public static final XCError unknownError = new XCError(-1, "HCProtocolModule", HiFrameworkApplication.getInstance().getApplicationContext().getString(R.string.os_hcm_ErrorInfo));
    public static final XCError smoothNoMore = new XCError(8110, "HCNetSDK", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_SmoothNoMore));

    public static final XCError optimusCommunicationFail = new XCError(62, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_OptimusCommunicationFail));

    public static final XCError thirdPartyNotExist = new XCError(3850, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ThirdPartyNotExisit));
    public static final XCError thirdPartyOperationTimeout = new XCError(3855, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_ThirdPartyOperationTimeOut));
    public static final XCError plateAlreadyExistsAlt = new XCError(1234, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PlateAlreadyExists));
    public static final XCError cmsLicenseLimitExpand = new XCError(1131, "HCProtocolModule", HiFrameworkApplication.getInstance().getString(R.string.os_hcm_CmsLicenseLimitExpand));

    /**
     * Lookup table for describe(), scanned linearly in order, with later entries overriding
     * earlier ones that have the same code and module. deviceOffline and verifyCodeGetFailed
     * appear twice with identical values, so the repeats change nothing. An entry only takes
     * effect if it is listed here.
     */
    public static final XCError[] errorList = new XCError[]{
            licenseNotActivated,
            licenseNotActivatedExtended,
            useHttp,
            useHttps,
            protocolInvalidSession,
            protocolSessionExpired,
            firstLogin,
            adminFirstLogin,
            passwordExpired,
            passwordReset,
            passwordNotStrong,
            userNotExist,
            accountInactive,
            linkDomainServerFailed,
            accountExistRisk,
            verifyCodeError,
            verifyCodeTimeout,
            passwordError,
            ipAddressIncorrect,
            loggedNumberLimitReached,
            userExpired,
            verifyCodeGetFailed,
            clientIpLocked,
            accountInactiveAlt,
            noUserPermissions,
            oldPasswordIncorrect,
            loginInvalid,
            loginExpired,
            userLinkedRolesExpired,
            resultOverSize,
            optimusCommunicationFail,
            thirdPartyNotExist,
            thirdPartyOperationTimeout,
            deviceOffline,
            areaNotExist,
            elevatorNotExist,
            ptzControlFailed,
            doorNotExist,
            deviceOffline,
            verifyCodeGetFailed,
            userBlocked,
            resourceNotExist952,
            resourceNotExist926,
            resourceNotExist912,
            resourceNotExist998,
            deviceConnectNoMore52,
            deviceConnectNoMore5,
            netSdkUserOrPasswordError,
            connectDeviceFail,
            netSdkNoUserPermissions,
            deviceBusy,
            insufficientDeviceResource,
            notSupported,
            imageNotExist,
            rsConfigError,
            queryRecordSettingError,
            remoteOffline,
            smsIpPortError,
            cloudStorageKeyError,
            plateAlreadyExists,
            notPreset,
            personQueueEmpty,
            personQueueOffline,
            personQueueControlFail,
            nvrNotSupportPresetSearch,
            givenNameInvalid,
            familyNameInvalid,
            codeInvalid,
            nameInvalid,
            passwordInvalid,
            emailInvalid,
            phoneInvalid,
            descriptionInvalid,
            effectivePeriod,
            personExisted,
            dvrOutOfRes,
            dvrConflictToLocalIp,
            dvrIpcResolutionOverflow,
            dvrIpcNetworkAbnormal,
            dvrIpcPasswordError,
            dvrIpcBadLanguage,
            dvrIpcLocking,
            dvrIpcNotActivated,
            dvrChannelConnecting,
            dvrChannelNetworkConnectError,
            dvrChannelStreamTypeNotSupported,
            dvrChannelUserNameNotExist,
            dvrChannelAccessParamFailure,
            dvrChannelGetStreamFailure,
            dvrChannelRiskPassword,
            deviceTypeNotSupported,
            unknownError,
            plateAlreadyExistsAlt,
            cmsLicenseLimitExpand
    };

    /**
     * Sentinel for "no error". Only its code 0 is used for matching; its empty module is what
     * makes describe() return toString() for it.
     */
    public static final XCError emptyError = new XCError(0, "");

    /**
     * The integration layer's answer when only part of the devices asked gave a result; the
     * results that came are still handed back.
     */
    public static final XCError partialError = new XCError(20, "HCPIntegrateModule");

    /*判断是否错误是否为 empty
      规则两个为 0 错误，相等 */
    public static boolean isEmptyError(XCError error) {
        // True for any error whose code is 0, regardless of module, because of the zero rule in
        // isSameError. Null input gives false.
        return isSameError(emptyError, error);
    }

    /*判断错误码是否相同，由错误码和错误源联合组成*/
    public static boolean isSameError(XCError error1, XCError error2) {
        // Null on either side never matches, so a null is never taken for the empty error here.
        if (error1 == null || error2 == null) {
            return false;
        }
        // Two code-0 errors are equal even when their modules differ. Code 0 means "no error" for
        // every module.
        if (error1.getErrorCode() == emptyError.getErrorCode() && error2.getErrorCode() == emptyError.getErrorCode()) {
            return true;
        }
        // Otherwise both code and module must match. For example, (1, HCNetSDK) is not (1,
        // HCPIntegrateModule).
        if (error1.getErrorCode() == error2.getErrorCode() && error1.getErrorModule().equals(error2.getErrorModule())) {
            return true;
        }

        return false;
    }
}
