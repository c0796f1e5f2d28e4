package com.hikvision.hikcentralmobile.push.umeng;

import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;
import hik.common.os.authbusiness.push.IPushUMCallback;

/**
 * 友盟推送管理类
 */
public class UPushUtils {

    private static final String TAG = "UPushUtils";

    /*** 友盟推送中注册的应用id **/
    private static final String APPKEY = "YOUR_UMENG_APPKEY";

    /***渠道名称，不可改变，与端里面配置的保持一致即可**/
    private static final String CHANNEL = "Umeng";
    /**
     * 友盟推送中的的密钥
     */
    private static final String PUSH_SECRET = "YOUR_UMENG_PUSH_SECRET";


    /**
     * 建议在Application的onCreate方法中调用此方法进行推送sdk初始化
     */
    public static void init() {
        //关闭日志
        UMConfigure.setLogEnabled(false);
        //日志加密
        UMConfigure.setEncryptEnabled(true);
        // 在此处调用基础组件包提供的初始化函数
        // 参数一：当前上下文context；
        // 参数二：应用申请的Appkey（需替换）；
        // 参数三：渠道名称；
        // 参数四：设备类型，传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为UMConfigure.DEVICE_TYPE_BOX则表示盒子；
        // 参数五：Push推送业务的secret
        HiFrameworkApplication app = HiFrameworkApplication.getInstance();
        // Must run before PushAgent is used; init is meant for Application.onCreate so later
        // register, enable and disable calls find an initialised SDK.
        UMConfigure.init(app, APPKEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE,
                PUSH_SECRET);
        // The callback here only logs; callers needing the token use register(callback) instead.
        PushAgent pushAgent = PushAgent.getInstance(app);
        //注册推送服务 每次调用register都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtil.i(TAG, "友盟推送注册成功，deviceToken: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.e(TAG, "友盟推送注册失败，错误信息: " + s + "，" + s1);
            }
        });
        //设置友盟推送声音，
        pushAgent.setNotificationPlaySound(1);
        // Incoming messages are routed to UmengNotificationService, which turns them into the
        // app's notification broadcast.
        pushAgent.setPushIntentServiceClass(UmengNotificationService.class);
    }

    /**
     * Every call registers a new callback with the SDK, and the SDK may call it again on later
     * registrations.
     */
    public static void register(IPushGetTokenFinishCallback callback) {
        //注册推送服务 每次调用register方法都会回调该接口
        PushAgent.getInstance(HiFrameworkApplication.getInstance()).register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                // 注册成功会返回device token
                LogUtil.i(TAG, "友盟推送注册成功，deviceToken: " + deviceToken);
                // A successful registration with an empty token reports nothing, so the callback
                // may never run; only failure guarantees a call, with "".
                if (!TextUtils.isEmpty(deviceToken) && null != callback) {
                    callback.onFinish(deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.e(TAG, "友盟推送注册失败，错误信息: " + s + "，" + s1);
                if (null != callback) {
                    callback.onFinish("");
                }
            }
        });
    }

    /**
     * 开启友盟推送
     */
    public static void enable(IPushUMCallback callback) {
        PushAgent mPushAgent = PushAgent.getInstance(HiFrameworkApplication.getInstance());
        mPushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                // Success is reported only when a registration ID already exists; with an empty ID
                // neither onSuccess nor onFailure is called on the callback.
                String token = mPushAgent.getRegistrationId();
                LogUtil.i(TAG, "友盟推送开启成功，token：" + token);
                if (!TextUtils.isEmpty(token)) {
                    if (null != callback) {
                        callback.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.e(TAG, "友盟推送开启失败，错误信息: " + s + "，" + s1);
                if (null != callback) {
                    // Error code and message are passed through unchanged.
                    callback.onFailure(s, s1);
                }
            }
        });
    }

    /**
     * 关闭友盟推送
     */
    public static void disable(IPushUMCallback callback) {
        PushAgent mPushAgent = PushAgent.getInstance(HiFrameworkApplication.getInstance());
        mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                LogUtil.i(TAG, "友盟推送关闭成功！");
                if (null != callback) {
                    // Unlike enable, success here does not depend on a registration ID.
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.e(TAG, "友盟推送关闭失败，错误信息：" + s + "，" + s1);
                if (null != callback) {
                    callback.onFailure(s, s1);
                }
            }
        });
    }

}
