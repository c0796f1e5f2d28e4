package com.hikvision.hikcentralmobile.push.fcm;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;

/**
 * <p>
 * Firebase 工具
 * </p>
 */
public class FCMUtils
{
    private static final String TAG = "FCMUtils";

    /**
     * 注册推送
     */
    public static void register()
    {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    /**
     * 获取FCM的Token
     */
    public static void getFCMToken(final IPushGetTokenFinishCallback callback)
    {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>()
        {
            @Override
            public void onComplete(Task<InstanceIdResult> task)
            {
                // On failure the callback still runs, with an empty token.
                String token = "";
                if (!task.isSuccessful())
                {
                    LogUtil.e(TAG, "getInstanceId failed");
                }
                else
                {
                    // Get new Instance ID token
                    token = task.getResult().getToken();
                    LogUtil.i(TAG, "getInstanceId token:" + token);
                }

                // The callback may be null; the token is then only logged.
                if(callback != null){
                    callback.onFinish(token);
                }
            }
        });
    }
}
