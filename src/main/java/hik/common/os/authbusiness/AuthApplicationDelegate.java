package hik.common.os.authbusiness;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.delegate.ConfigDelegate;
import hik.common.hi.core.function.version.VersionChecker;
import hik.common.hi.core.function.version.remote.MdpVersionDelegate;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;
import hik.common.os.authbusiness.error.PortalErrorControlListener;
import hik.common.os.authbusiness.error.PortalErrorManager;
import hik.common.os.authbusiness.error.PortalErrorParser;
import hik.common.os.authbusiness.flurry.FlurryAnalysisEnum;
import hik.common.os.authbusiness.flurry.FlurryAnalysisManage;
import hik.common.os.authbusiness.flurry.FlurryAnalysisUtils;
import hik.common.os.authbusiness.push.PushMessageSwitchDelegate;
import hik.common.os.authbusiness.utils.SemVerUtils;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The module name here must match the one returned by HiModuleInfo$$HiProxy.
 */
@HiModuleAnnotation(moduleName = "c_os_hcmauthbusiness")
@HiApplicationDelegateAnnotation
public class AuthApplicationDelegate implements IHiApplicationDelegate {
    private static final String TAG = "AuthApplicationDelegate";
    private final String OPEN_SOURCE_URL_EN = "file:///android_asset/OpenSourceDocument.htm";
    private String USER_URL_ZH = "file:///android_asset/EULA_ZH_201907.htm";
    private String USER_URL_EN = "file:///android_asset/EULA_EN_201907.htm";
    private String PRIVACY_URL_ZH = "file:///android_asset/Privacy policy_ZH.htm";
    private String PRIVACY_URL_EN = "file:///android_asset/Privacy policy_EN.htm";

    /**
     * Re-run on every foreground entry so the documents follow a language change made while the
     * app was in the background.
     */
    private void initUserDocUrl() {
        // The PortalConfig app code, app key and app secret slots are reused here to carry the
        // asset URLs for the open source, user agreement and privacy documents.
        PortalConfig.getInstance().setAppCode(OPEN_SOURCE_URL_EN);
        String language = Locale.getDefault().getLanguage();
        // Only the language "zh" gets the Chinese documents; every other language, including other
        // Chinese regions reported under "zh", shares this check, and all non-"zh" locales fall
        // back to English.
        String userDocUrl = "zh".equals(language) ? USER_URL_ZH : USER_URL_EN;
        String privacyDocUrl = "zh".equals(language) ? PRIVACY_URL_ZH : PRIVACY_URL_EN;
        PortalConfig.getInstance().setAppKey(userDocUrl);
        PortalConfig.getInstance().setAppSecret(privacyDocUrl);
    }

    /**
     * Empty; onCreate still calls it before any other setup.
     */
    private void loadLibrary() {
    }

    @Override
    public void onCreate() {
        loadLibrary();
        // Listeners and delegates are installed before any activity is created, so the portal's
        // first error or version check already finds them.
        PortalConfig.getInstance().setPasswordErrorHandler(new PortalErrorControlListener());
        PortalConfig.getInstance().setPushSwitchListener(new PushMessageSwitchDelegate());
        VersionChecker.getInstance().setDelegate(new MdpVersionDelegate());
        FlurryAnalysisUtils.initFlurry(HiFrameworkApplication.getInstance());
        HiFrameworkApplication.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Analytics sessions start and stop with activity creation and stop only while the
                // flag is on.
                if (FlurryAnalysisManage.getInstanse().isShowFlurryAnalysisManage()) {
                    FlurryAnalysisManage.getInstanse().onCreate();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (FlurryAnalysisManage.getInstanse().isShowFlurryAnalysisManage()) {
                    FlurryAnalysisManage.getInstanse().onDestroy();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void enterBackground() {
        // The stay-time timer starts when the app goes to the background and ends when it comes
        // back, so it measures time spent in the background.
        if (FlurryAnalysisManage.getInstanse().isShowFlurryAnalysisManage()) {
            FlurryAnalysisManage.getInstanse().onDestroy();
        }
        FlurryAnalysisUtils.beginTime(FlurryAnalysisEnum.APP_HC_STAYTIME);// 日志埋点
        // State 1 is background and 0 is foreground, matching enterForeground.
        OSAUPortalService.setApplicationState(1);
    }

    @Override
    public void enterForeground() {
        // The foreground state is reported before the keep-alive below, so the native session
        // already sees the app as running when it is called.
        OSAUPortalService.setApplicationState(0); //前台运行
        initUserDocUrl();
        FlurryAnalysisUtils.endTime(FlurryAnalysisEnum.APP_HC_STAYTIME);// 日志埋点

        //满足V1.4.0.0协议版本要求时，进入前台时强制触发一次保活
        if (OSBServer.getLoginUser() != null
                && SemVerUtils.compareTo(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
            // The chain runs only when a user is logged in and the protocol check passes. Network
            // calls run on an Schedulers.io() worker and dialog/config calls on
            // AndroidSchedulers.mainThread(). The subscription is not kept, so the chain cannot be
            // cancelled.
            Observable.just(new XCError())
                    .flatMap(new Function<XCError, ObservableSource<XCError>>() {
                        @Override
                        public ObservableSource<XCError> apply(XCError xcError) throws Exception {
                            // keepAlive writes its result into the same XCError passed down the
                            // chain, and that error is checked in the next step.
                            OSAUPortalService.keepAlive(xcError);
                            return Observable.just(xcError);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<XCError, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(XCError xcError) throws Exception {
                            Boolean needReLogin = false;
                            // Only an invalid session or too many failed keep-alives lead to a
                            // re-login; any other error is ignored.
                            if (PortalErrorManager.equals(PortalErrorParser.ERROR_SESSIONID_INVALID, xcError)
                                    || PortalErrorManager.equals(PortalErrorParser.ERROR_KEEPALIVE_MAX_FAILED, xcError)) {
                                // Applies the config with true before the re-login starts; the
                                // later steps apply it with false.
                                ConfigDelegate.applyConfig(HiFrameworkApplication.getInstance().getCurrentActivity(), true);
                                needReLogin = true;

                            }
                            return Observable.just(needReLogin);
                        }

                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<Boolean, ObservableSource<XCError>>() {
                        @Override
                        public ObservableSource<XCError> apply(Boolean needReLogin) throws Exception {
                            // A fresh error is made, so when no re-login is needed a blank XCError
                            // flows on.
                            XCError xcError = new XCError();
                            if (needReLogin) {
                                OSAUPortalService.reLogin(xcError);
                            }
                            return Observable.just(xcError);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<XCError, ObservableSource<XCError>>() {
                        @Override
                        public ObservableSource<XCError> apply(XCError xcError) throws Exception {
                            // Applies the config with false right after any re-login.
                            ConfigDelegate.applyConfig(HiFrameworkApplication.getInstance().getCurrentActivity(), false);
                            // Waits one second, then applies the config with false again in the
                            // final consumer.
                            return Observable.just(xcError).delay(1L, TimeUnit.SECONDS);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<XCError>() {
                        @Override
                        public void accept(XCError xcError) throws Exception {
                            ConfigDelegate.applyConfig(HiFrameworkApplication.getInstance().getCurrentActivity(), false);
                        }
                    });
        }
    }

    @Override
    public void receiveRemoteNotification(boolean isEnabled, Map<String, Object> map) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }


}
