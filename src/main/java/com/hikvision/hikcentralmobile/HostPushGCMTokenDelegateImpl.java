package com.hikvision.hikcentralmobile;

import com.hikvision.hikcentralmobile.push.gcm.GCMUtils;

import hik.common.os.authbusiness.push.IPushGCMTokenDelegate;
import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;

/**
 * Passes GCM token requests to GCMUtils, which reports the result through the callback it is
 * given.
 */
public class HostPushGCMTokenDelegateImpl implements IPushGCMTokenDelegate {
    @Override
    public void getToken(IPushGetTokenFinishCallback iPushGetTokenFinishCallback) {
        GCMUtils.getGCMToken(iPushGetTokenFinishCallback);
    }
}
