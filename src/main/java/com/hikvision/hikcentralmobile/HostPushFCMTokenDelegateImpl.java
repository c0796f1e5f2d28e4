package com.hikvision.hikcentralmobile;

import com.hikvision.hikcentralmobile.push.fcm.FCMUtils;

import hik.common.os.authbusiness.push.IPushFCMTokenDelegate;
import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;

/**
 * Passes FCM token requests to FCMUtils, which reports the result through the callback it is
 * given.
 */
public class HostPushFCMTokenDelegateImpl implements IPushFCMTokenDelegate {
    @Override
    public void getToken(IPushGetTokenFinishCallback iPushGetTokenFinishCallback) {
        FCMUtils.getFCMToken(iPushGetTokenFinishCallback);
    }
}
