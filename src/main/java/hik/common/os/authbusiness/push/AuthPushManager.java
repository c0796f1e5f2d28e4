package hik.common.os.authbusiness.push;

import android.text.TextUtils;

import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.authbusiness.OSAUPortalService;
import hik.common.os.authbusiness.error.PortalErrorManager;
import hik.common.os.authbusiness.portalDelegate.PortalUtils;
import hik.common.os.authbusiness.utils.SemVerUtils;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AuthPushManager {

    
    private IPushFCMTokenDelegate mPushFCMTokenDelegate;
    private IPushGCMTokenDelegate mPushGCMTokenDelegate;
    private IPushUMTokenDelegate mPushUMTokenDelegate;
    
    private static final AuthPushManager ourInstance = new AuthPushManager();
    
    public static AuthPushManager getInstance() {
        return ourInstance;
    }
    
    private AuthPushManager() {
    }
    
    /**
     * 判断是否支持FCM推送
     *
     * @return 是否支持
     */
    private boolean isFCM() {
        int type = OSBServer.getServerType();
        return type == 3 ||
                type == 2 ||
                SemVerUtils.compareTo(OSBServer.getProtocolVersion(), "V1.4.0.0");
    }
    
    private void registerToGoogle(final IPushEventFinishCallback callback) {
        IPushTokenDelegate delegate;
        if (isFCM()) {
            // Each delegate is looked up lazily and then cached. An instance set through a setter
            // takes precedence over the lookup.
            if (mPushFCMTokenDelegate == null) {
                mPushFCMTokenDelegate = HiModuleManager.getInstance().getNewObjectWithInterface(IPushFCMTokenDelegate.class);
            }
            delegate = mPushFCMTokenDelegate;
        } else {
            if (mPushGCMTokenDelegate == null) {
                mPushGCMTokenDelegate = HiModuleManager.getInstance().getNewObjectWithInterface(IPushGCMTokenDelegate.class);
            }
            delegate = mPushGCMTokenDelegate;
        }
        // The literal message means no push callback has been set. It is reported as an error, and
        // the server is not contacted.
        if (delegate == null) {
            callback.onEventFinish("未设置消息推送回调");
            return;
        }
        int type = delegate instanceof IPushFCMTokenDelegate ? PushGetTokenFinishCallback.TYPE_FCM : PushGetTokenFinishCallback.TYPE_GCM;
        String token;
        // A token cached in preferences skips the delegate call; an empty token forces a fresh
        // fetch.
        if (type != PushGetTokenFinishCallback.TYPE_GCM) {
            token = PushConfigurePreference.getInstance().getFCMToken();
        } else {
            token = PushConfigurePreference.getInstance().getGCMRegisterID();
        }
        if (TextUtils.isEmpty(token)) {
            delegate.getToken(new PushGetTokenFinishCallback(type) {
                @Override
                public void onFinish(String token) {
                    if (this.getType() == PushGetTokenFinishCallback.TYPE_FCM) {
                        PushConfigurePreference.getInstance().setFCMToken(token);
                    } else {
                        PushConfigurePreference.getInstance().saveGCMRegisterID(token);
                    }
                    if (TextUtils.isEmpty(token)) {
                        String errorString = HiModuleManager.getInstance().getApplicationContext().getString(hik.common.os.auth.R.string.os_hcm_OpenAlarmPushFaild);
                        callback.onEventFinish(errorString);
                    } else {
                        registerToServer(token, callback);
                    }
                }
            });
        } else {
            registerToServer(token, callback);
        }
    }
    
    private void registerToServer(String token, final IPushEventFinishCallback callback) {
        // The MAC lookup and the blocking server call run on the I/O scheduler, and the result is
        // delivered on the main thread. The callback always receives "" on success, or an error
        // message on failure.
        Observable.just(token)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) {
                        if (TextUtils.isEmpty(s)) {
                            String errorString = HiModuleManager.getInstance().getApplicationContext().getString(hik.common.os.auth.R.string.os_hcm_OpenAlarmPushFaild);
                            return Observable.just(errorString);
                        }
                        final String macAddress = PortalUtils.getMacAddress();
                        String deviceType;
                        if (PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PHONE) {
                            // The device type sent to the server follows the idiom chosen in
                            // PortalUtils.filterMenu, so that method must run first for it to be
                            // accurate.
                            deviceType = "ivms5260";
                        } else {
                            deviceType = "ivms5260hd";
                        }
                        XCError error = new XCError();
                        // The constant 2 is passed through to the server call unchanged.
                        boolean result = OSAUPortalService.registerPush(s, deviceType, macAddress, 2, error);
                        String errorString = "";
                        if (!result) {
                            errorString = PortalErrorManager.getStringFromError(error);
                        }
                        return Observable.just(errorString);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PushObserver(callback));
    }
    
    private void registerToUMeng(final IPushEventFinishCallback callback) {
        if (mPushUMTokenDelegate == null) {
            mPushUMTokenDelegate = HiModuleManager.getInstance().getNewObjectWithInterface(IPushUMTokenDelegate.class);
        }
        if (mPushUMTokenDelegate == null) {
            callback.onEventFinish("未设置消息推送回调");
            return;
        }
        String token = PushConfigurePreference.getInstance().getUPushDeviceToken();
        if (TextUtils.isEmpty(token)) {
            mPushUMTokenDelegate.getToken(new IPushGetTokenFinishCallback() {
                @Override
                public void onFinish(final String token) {
                    if (TextUtils.isEmpty(token)) {
                        String errorString = HiModuleManager.getInstance().getApplicationContext().getString(hik.common.os.auth.R.string.os_hcm_OpenAlarmPushFaild);
                        callback.onEventFinish(errorString);
                    } else {
                        // The token is cached only after enable succeeds. On failure the cache is
                        // cleared and registerToServer is given "", which reports the
                        // push-open-failed error.
                        mPushUMTokenDelegate.enable(new IPushUMCallback() {
                            @Override
                            public void onSuccess() {
                                PushConfigurePreference.getInstance().setUPushDeviceToken(token);
                                registerToServer(token, callback);
                            }
                            
                            @Override
                            public void onFailure(String code, String msg) {
                                PushConfigurePreference.getInstance().setUPushDeviceToken("");
                                registerToServer("", callback);
                            }
                        });
                    }
                }
            });
        } else {
            registerToServer(token, callback);
        }
    }
    
    /**
     * 注册推送
     *
     * @param callback 注册结果回调
     */
    public void registerPush(final IPushEventFinishCallback callback) {
        // Software type 0 routes to Google push and 1 to UMeng. Any other type does nothing and
        // never invokes the callback.
        switch (OSBServer.getSoftwareType()) {
            case 0:
                registerToGoogle(callback);
                break;
            case 1:
                registerToUMeng(callback);
                break;
            default:
                break;
        }
    }
    
    public void setPushFCMTokenDelegate(IPushFCMTokenDelegate pushFCMTokenDelegate) {
        this.mPushFCMTokenDelegate = pushFCMTokenDelegate;
    }
    
    public void setPushGCMTokenDelegate(IPushGCMTokenDelegate pushGCMTokenDelegate) {
        this.mPushGCMTokenDelegate = pushGCMTokenDelegate;
    }
    
    public void setPushUMTokenDelegate(IPushUMTokenDelegate pushUMTokenDelegate) {
        this.mPushUMTokenDelegate = pushUMTokenDelegate;
    }
    
    /**
     * 取消注册推送
     *
     * @param callback 取消注册推送回调
     */
    public void unRegisterPush(final IPushEventFinishCallback callback) {
        // The local token is cleared first, and then the server is unregistered by MAC address. No
        // scheduler is set, so the network call runs on the calling thread.
        Observable.just(callback)
                .flatMap(new Function<IPushEventFinishCallback, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(IPushEventFinishCallback push) {
                        // 本地清除信息
                        switch (OSBServer.getSoftwareType()) {
                            case 0:
                                if (isFCM()) {
                                    PushConfigurePreference.getInstance().setFCMToken("");
                                } else {
                                    PushConfigurePreference.getInstance().saveGCMRegisterID("");
                                }
                                break;
                            case 1:
                                // The UMeng token is cleared only when disable succeeds, and
                                // asynchronously, possibly after the server call has returned.
                                if (mPushUMTokenDelegate != null) {
                                    mPushUMTokenDelegate.disable(new IPushUMCallback() {
                                        @Override
                                        public void onSuccess() {
                                            PushConfigurePreference.getInstance().setUPushDeviceToken("");
                                        }
                                        
                                        @Override
                                        public void onFailure(String code, String msg) {
                                        }
                                    });
                                }
                                break;
                            default:
                                break;
                        }
                        String macAddress = PortalUtils.getMacAddress();
                        XCError error = new XCError();
                        boolean result = OSAUPortalService.unregisterPush(macAddress, error);
                        String errorString = "";
                        if (!result) {
                            errorString = PortalErrorManager.getStringFromError(error);
                        }
                        return Observable.just(errorString);
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                callback.onEventFinish(s);
            }
        });
    }
    
    /**
     * Carries the push type into the token callback so the fetched token is saved under the
     * matching preference key.
     */
    abstract class PushGetTokenFinishCallback implements IPushGetTokenFinishCallback {
        public static final int TYPE_FCM = 1;
        public static final int TYPE_GCM = 2;
        public static final int TYPE_UM = 3;
        
        private int mType = TYPE_FCM;
        
        public PushGetTokenFinishCallback(int type) {
            this.mType = type;
        }
        
        public int getType() {
            return mType;
        }
    }
    
    private class PushObserver implements Observer<String> {
        
        private IPushEventFinishCallback callback;
        
        public PushObserver(IPushEventFinishCallback callback) {
            this.callback = callback;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
        }
        
        @Override
        public void onNext(String s) {
            // An empty string means success, which re-enables the message-push flag cleared before
            // registration.
            if (TextUtils.isEmpty(s)) {
                HiConfig.getInstance().setMessagePush(true);
            }
            if (callback != null) {
                callback.onEventFinish(s);
            }
        }
        
        @Override
        public void onError(Throwable e) {
        
        }
        
        @Override
        public void onComplete() {
        
        }
    }
}
