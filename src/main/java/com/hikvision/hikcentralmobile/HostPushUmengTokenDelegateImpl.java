package com.hikvision.hikcentralmobile;

import com.hikvision.hikcentralmobile.push.umeng.UPushUtils;

import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;
import hik.common.os.authbusiness.push.IPushUMCallback;
import hik.common.os.authbusiness.push.IPushUMTokenDelegate;

/**
 * Connects the Umeng push enable, disable and token calls to UPushUtils; UPushUtils.init runs
 * first in onCreate.
 */
public class HostPushUmengTokenDelegateImpl implements IPushUMTokenDelegate {
    @Override
    public void disable(IPushUMCallback iPushUMCallback) {
        UPushUtils.disable(iPushUMCallback);
    }

    @Override
    public void enable(IPushUMCallback iPushUMCallback) {
        UPushUtils.enable(iPushUMCallback);
    }

    @Override
    public void getToken(IPushGetTokenFinishCallback iPushGetTokenFinishCallback) {
        // Getting a token means registering with Umeng, so the token arrives through the callback.
        UPushUtils.register(iPushGetTokenFinishCallback);
    }
}
