package com.hikvision.hikcentralmobile;

import android.content.res.Configuration;
import android.os.Build;

import com.flurry.android.FlurryAgent;
import com.hikvision.hikcentralmobile.global.GlobalCheckControl;
import com.hikvision.hikcentralmobile.push.umeng.UPushUtils;
import com.tencent.bugly.crashreport.CrashReport;

import hik.business.hi.portal.entry.PortalEntry;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.os.HikcentralMobile.core.AccessControlBusinessDelegate;
import hik.business.os.HikcentralMobile.core.AlarmDeviceBusinessDelegate;
import hik.business.os.HikcentralMobile.core.BaseBusinessDelegate;
import hik.business.os.HikcentralMobile.core.MapBusinessDelegate;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.PersonBusinessDelegate;
import hik.business.os.HikcentralMobile.core.VehicleBusinessDelegate;
import hik.business.os.HikcentralMobile.core.VideoBusinessDelegate;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.util.NetworkUtils;
import hik.business.os.HikcentralMobile.core.webview.SubOstModelFactory;
import hik.business.os.alarmlog.alarm.AlarmFactoryImpl;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;
import hik.common.os.acsbusiness.HCMAccessControlBusinessSDK;
import hik.common.os.alarmlog.HCMAlarmLogSDK;
import hik.common.os.hcmalarmdevicebusiness.HCMAlarmDeviceBussinessSDK;
import hik.common.os.hcmbasebusiness.HCMBaseBusinessSDK;
import hik.common.os.hcmmapbusiness.HCMMapBusinessSDK;
import hik.common.os.hcmthirdpartybusiness.HCMThirdPartyBusinessSDK;
import hik.common.os.hcmvehiclebusiness.HCMVehicleBusinessSDK;
import hik.common.os.hcmvideobusiness.HCMVideoBusinessSDK;
import hik.common.os.personanalysisbusiness.HCMPersonBusinessSDK;

import java.util.Map;

@HiApplicationDelegateAnnotation
@HiModuleAnnotation(moduleName = "app")
public class HostApplicationDelegateImpl implements IHiApplicationDelegate {
    private GlobalCheckControl mGlobalControl;

    /**
     * Order matters: ApplicationHolder is set first so later steps can reach the application,
     * native libraries load before initSDK, and the portal is configured before the entry listener
     * registers.
     */
    @Override
    public void onCreate() {
        ApplicationHolder.setApplication(HiFrameworkApplication.getInstance());

        UPushUtils.init();
        loadLibrary();
        initSDK();
        configPortal();
        configPortalStyle();
        configPortalEntry();
        initFlurry();
        flurryAnalysis();
        initBugly();

        // Activity lifecycle callbacks are registered last, after every SDK and portal setting is
        // in place.
        mGlobalControl = new GlobalCheckControl();
        HiFrameworkApplication.getInstance().registerActivityLifecycleCallbacks(mGlobalControl);
    }

    /**
     * 初始化portal
     */
    private void configPortal() {

        PortalConfig.getInstance().setLoadingLayout(R.layout.os_hcm_loading_layout);

        String packageName = HiFrameworkApplication.getInstance().getPackageName();
        // The entry name is derived from the running package, e.g.
        // "com.hikvision.HikCentralMobile.fileprovider" for this application id.
        PortalConfig.getInstance().setEntryName(packageName + ".fileprovider");

        PortalConfig.getInstance().playAudio("");
        PortalConfig.getInstance().setBuildNo("20200228");
        PortalConfig.getInstance().setUserInterfaceIdiom(HiPortalUserInterfaceIdiom.PHONE);
        // Marks this client as a phone, matching the PHONE idiom set just above.
        HiConfig.getInstance().setCustomInfo("/hcp/appType", "phone");
    }

    /**
     * 注册PortalEntry
     */
    private void configPortalEntry() {
        // getNewObjectWithInterface is assumed to return a non-null PortalEntry; a null would
        // throw here and stop the rest of onCreate.
        PortalEntry portalEntry = HiModuleManager.getInstance().getNewObjectWithInterface(PortalEntry.class);
        portalEntry.registerListener(new HostPortalLoginEventDelegateImpl());
    }

    /**
     * 配置portal风格
     */
    private void configPortalStyle() {
        ThemeConfig.getInstance().setCopyrightImage(R.mipmap.os_hcm_copyright);
        ThemeConfig.getInstance().setLoadingLogo(R.mipmap.os_hcm_loading_logo2);
    }

    /**
     * flurry数据统计
     */
    private void flurryAnalysis() {
        // Nothing is logged when offline, so one network event is sent at most per launch.
        boolean isNetworkConnected = NetworkUtils.isConnected();
        if (!isNetworkConnected) {
            return;
        }
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // Any connected type other than Wi-Fi, Ethernet included, counts as mobile.
        FlurryAnalysisEnum analysis = type != NetworkUtils.NetworkType.NETWORK_WIFI ?
                FlurryAnalysisEnum.APP_NET_MOBILECOUNT : FlurryAnalysisEnum.APP_NET_WIFICOUNT;
        FlurryLogger.logEvent(analysis);
    }

    /**
     * 初始化Bugly监控异常
     */
    private void initBugly() {
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(HiFrameworkApplication.getInstance());
        userStrategy.setBuglyLogUpload(false);
        // The debug flag comes from BuildConfig.BUGLY_ENABLE_DEBUG, which is true even in this
        // release build.
        CrashReport.initCrashReport(HiFrameworkApplication.getInstance(), "YOUR_BUGLY_APP_ID", BuildConfig.BUGLY_ENABLE_DEBUG,
                userStrategy);
    }

    /**
     * 初始化 FlurryAnalysis
     */
    private void initFlurry() {
        new FlurryAgent.Builder()
                .build(HiFrameworkApplication.getInstance(), "YOUR_FLURRY_API_KEY");
    }

    /**
     * 初始化SDK
     */
    private void initSDK() {
        // Every SDK init shares one try block, so an exception stops all later SDKs from being
        // initialised and is only printed.
        try {
            // The base SDK is initialised first because each later delegate is registered on
            // baseBusinessDelegate by resource root type and resource type.
            BaseBusinessDelegate baseBusinessDelegate = new BaseBusinessDelegate();
            HCMBaseBusinessSDK.initSDK(baseBusinessDelegate);

            // 参数依次为资源根类型、资源类型及对应的处理对象
            VideoBusinessDelegate videoBusinessDelegateImpl = new VideoBusinessDelegate();
            // Arguments are root types, then resource types, then the handler; a root type must
            // not be given to two handlers.
            baseBusinessDelegate.setDelegate(new int[]{0},
                    new int[]{2},
                    videoBusinessDelegateImpl);
            HCMVideoBusinessSDK.initSDK(videoBusinessDelegateImpl);

            AccessControlBusinessDelegate accessControlDelegate = new AccessControlBusinessDelegate();
            baseBusinessDelegate.setDelegate(new int[]{2,
                            5},
                    new int[]{3, 4},
                    accessControlDelegate);
            HCMAccessControlBusinessSDK.initSDK(accessControlDelegate);

            VehicleBusinessDelegate vehicleBusinessDelegate = new VehicleBusinessDelegate();
            baseBusinessDelegate.setDelegate(new int[]{3},
                    new int[]{0, 1},
                    vehicleBusinessDelegate);
            HCMVehicleBusinessSDK.initSDK(vehicleBusinessDelegate);

            AlarmDeviceBusinessDelegate alarmDeviceBusinessDelegate = new AlarmDeviceBusinessDelegate();
            baseBusinessDelegate.setDelegate(new int[]{1,
                            4},
                    new int[]{5},
                    alarmDeviceBusinessDelegate);
            HCMAlarmDeviceBussinessSDK.initSDK(alarmDeviceBusinessDelegate);

            // Map and person delegates are not registered on the base delegate, only passed to
            // their own SDKs.
            MapBusinessDelegate mapBusinessDelegate = new MapBusinessDelegate();
            HCMMapBusinessSDK.initSDK(mapBusinessDelegate);

            PersonBusinessDelegate personBusinessDelegate = new PersonBusinessDelegate();
            HCMPersonBusinessSDK.initSDK(personBusinessDelegate);

            HCMAlarmLogSDK.init(new AlarmFactoryImpl());

            SubOstModelFactory subOstModelFactory = new SubOstModelFactory();
            // An empty resource-type array registers root type 6 with no resource types.
            baseBusinessDelegate.setDelegate(new int[]{6},
                    new int[]{}, subOstModelFactory);
            HCMThirdPartyBusinessSDK.initSDK(subOstModelFactory);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载so库
     */
    private void loadLibrary() {
        // !--- 视频播放依赖库 ---!
        System.loadLibrary("AudioEngine");
        System.loadLibrary("hpr");
        // On Huawei devices running API 21 or 22, crypto and ssl are skipped and the device's own
        // copies are relied on instead.
        if (!("huawei".equals(Build.MANUFACTURER.toLowerCase()) &&
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1))) {
            System.loadLibrary("crypto");
            System.loadLibrary("ssl");
        }
        // Libraries load in dependency order; moving one before what it links against makes
        // loadLibrary throw UnsatisfiedLinkError.
        System.loadLibrary("JsonCpp");
        System.loadLibrary("StreamClient");
        System.loadLibrary("HCCore");
        System.loadLibrary("HCCoreDevCfg");
        System.loadLibrary("HCAlarm");
        System.loadLibrary("HCDisplay");
        System.loadLibrary("HCGeneralCfgMgr");
        System.loadLibrary("HCIndustry");
        System.loadLibrary("HCPlayBack");
        System.loadLibrary("HCPreview");
        System.loadLibrary("HCVoiceTalk");
        System.loadLibrary("hcnetsdk");
        System.loadLibrary("HCMSDK");
    }

    /**
     * Left empty on purpose; the framework lifecycle and notification hooks below need no host
     * handling.
     */
    @Override
    public void receiveRemoteNotification(boolean isBackGround, Map<String, Object> extras) {

    }


    @Override
    public void enterBackground() {

    }

    @Override
    public void enterForeground() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onTerminate() {

    }

}
