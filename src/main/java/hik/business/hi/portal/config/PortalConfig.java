package hik.business.hi.portal.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.analysis.ActivityLauncher;
import hik.business.hi.portal.config.analysis.AnalyticsCallback;
import hik.business.hi.portal.config.analysis.ConfigObserver;
import hik.business.hi.portal.config.analysis.PasswordErrorHandler;
import hik.business.hi.portal.config.analysis.StyleProvider;
import hik.business.hi.portal.config.analysis.SwitchChangeListener;
import hik.business.hi.portal.config.analysis.TabProvider;
import hik.business.hi.portal.config.analysis.ViewFactory;
import hik.business.hi.portal.delegate.PasswordRuleValidator;
import hik.business.hi.portal.loading.LoadingActivity;
import hik.business.hi.portal.login.view.LoginActivity;
import hik.business.hi.portal.module.PortalServerClient;
import hik.business.hi.portal.utils.LogUtil;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.core.function.media.manager.MediaManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 门户配置类。
 */
public class PortalConfig {
    private HiMeMenuStyle menuStyle = HiMeMenuStyle.TAB;
    private String buildNo = "";
    private String appCode = "";
    private String appKey = "";
    private String appSecret = "";
    /**
     * 显示标题 默认显示
     */
    private boolean enableTitleBar = true;
    /**
     * 底部导航条 默认显示
     */
    private boolean enableNavBar = true;
    /**
     * 显示顶部导航菜单 默认显示
     */
    private boolean enableMenu = true;
    /**
     * 闪屏页布局，0 时用门户自带的
     */
    private int loadingLayout = 0;
    /**
     * 显示标题栏左侧返回键 默认显示
     */
    private boolean showBackButton = true;
    /**
     * 显示登录页
     */
    private boolean showLogin = true;

    /**
     * 显示loading模块
     */
    private boolean enableLoading = true;
    /**
     * 显示通知
     */
    private boolean enableNotification = true;
    /**
     * 显示debug弹窗
     */
    private boolean enableDebug = true;
    /**
     * 显示悬浮按钮
     */
    private boolean enableFloat = true;

    /**
     * 显示HomeKey
     */
    private boolean enableHomeKey = true;
    /**
     * 使用引导图功能。
     */
    private boolean enableGuide = true;
    /**
     * 显示闪屏页广告
     */
    private boolean enableSplash = true;
    /**
     * 是否支持广告刷新
     */
    private boolean enableRefresh = false;
    /**
     * 是否支持右导航消息中心展示
     */
    private boolean enableMessage = true;
    /**
     * 是否支持右导航搜索展示
     */
    private boolean enableSearch = true;
    /**
     * 是否支持右导航扫码践展示
     */
    private boolean enableScan = true;
    /**
     * 导航模式下支持的菜单列表。
     */
    private List<HiMenu> supportedMenus = null;

    /**
     * 底部TAB导航下，支持模块列表。
     */
    private List<HiMenu> tabMenus = null;
    private ActivityLauncher starter = null;
    private ActivityLauncher fallbackStarter = null;
    /**
     * 定制的tab
     */
    private TabProvider customTabProvider = null;
    /**
     * 定制的"我的"tab
     */
    private TabProvider meTabProvider = null;
    private ViewFactory meViewFactory = null;
    /**
     * 升级后打开一次的引导页
     */
    private ActivityLauncher guideStarter = null;
    /**
     * 右按钮响应事件
     */
    private ActivityLauncher rightStarter = null;

    private String pendingUrl = "";

    private SwitchChangeListener pushSwitchListener = null;
    private StyleProvider styleProvider = null;
    /**
     * 登录错误处理对象
     */
    private PasswordErrorHandler passwordErrorHandler = null;
    /**
     * 密码规则校验对象
     */
    private PasswordRuleValidator passwordRuleValidator = HiModuleManager.getInstance()
            .getNewObjectWithInterface(PasswordRuleValidator.class);
    /**
     * 监听对象
     */
    private ConfigObserver loginHook;
    /**
     * 界面类型，默认手机
     */
    private HiPortalUserInterfaceIdiom userInterfaceIdiom = HiPortalUserInterfaceIdiom.PHONE;
    private String entryName;
    private boolean enablePasswordSave = false;
    /**
     * 开启自动登录功能
     */
    private boolean enableAutoLogin = true;
    /**
     * 操作台首页存在时，默认进入指定的下标
     */
    private int defaultTabIndex = -1;

    private ArrayList<String> mainKeys = new ArrayList<>(); //用户设置的的一级关键字列表
    private ArrayList<String> secondaryKeys = new ArrayList<>(); //用户设置的二级关键字列表
    private boolean enableFeedback = false;
    /**
     * 标题栏左侧显示头像（否则显示"更多"）
     */
    private boolean showAvatar = false;
    /**
     * 导航抽屉可用
     */
    private boolean drawerEnabled = true;

    /**
     * Lazily created through a holder class, so the instance is built on first use in a
     * thread-safe way.
     */
    public static PortalConfig getInstance() {
        return PortalConfig.SingletonHolder.INSTANCE;
    }

    /**
     * Groups menu keys by module name in insertion order: tab menus come first, then supported
     * menus, and the full framework menu list is used only when both are empty.
     */
    public Map<String, List<String>> getKeysByModule() {
        Map<String, List<String>> keysByModule = new LinkedHashMap<>();
        List<HiMenu> menuList = new ArrayList<>();
        //保证顺序
        if (tabMenus != null && tabMenus.size() > 0) {
            //底部Tab导航模式下生效
            menuList.addAll(tabMenus);
        }

        if (getSupportedMenus() != null && getSupportedMenus().size() > 0) {
            //底部导航模式下生效
            menuList.addAll(getSupportedMenus());
        }

        if ((tabMenus == null || tabMenus.size() == 0)
                && (getSupportedMenus() == null || getSupportedMenus().size() == 0)) {

            menuList.addAll(HiMenuManager.getInstance().getMenuArray());
        }

        // Keys of one module stay in menu order, e.g. tabs [a(m1), b(m2)] and supported [c(m1)]
        // give {m1:[a,c], m2:[b]}.
        for (HiMenu menu : menuList) {
            List<String> strings = keysByModule.get(menu.getModuleName());
            if (strings == null) {
                strings = new ArrayList<>();
                keysByModule.put(menu.getModuleName(), strings);
            }
            strings.add(menu.getKey());
        }
        return keysByModule;
    }

    public HiPortalUserInterfaceIdiom getUserInterfaceIdiom() {
        return userInterfaceIdiom;
    }

    public boolean isEnablePasswordSave() {
        return enablePasswordSave;
    }

    public String getEntryName() {
        return entryName;
    }

    public boolean isEnableTitleBar() {
        return enableTitleBar;
    }

    public boolean isEnableNavBar() {
        return enableNavBar;
    }

    public boolean isEnableMenu() {
        return enableMenu;
    }

    public boolean isEnableSearch() {
        return enableSearch;
    }

    public boolean isEnableScan() {
        return enableScan;
    }

    public boolean isEnableAutoLogin() {
        return enableAutoLogin;
    }

    public AnalyticsCallback getAnalyticsCallback() {
        return HiModuleManager.getInstance().getNewObjectWithInterface(AnalyticsCallback.class);
    }

    public PasswordRuleValidator getPasswordRuleValidator() {
        return passwordRuleValidator;
    }

    /**
     * In pad mode the list is returned unchanged; otherwise "hi_portal_kMy" is appended once, and
     * this changes the stored list.
     */
    public ArrayList<String> getMainKeys() {
        if (getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD) {
            return mainKeys;
        }
        if (mainKeys != null && !mainKeys.contains("hi_portal_kMy")) {
            mainKeys.add("hi_portal_kMy");
        }
        return mainKeys;
    }

    /**
     * This always adds the key, with no idiom check, and it changes the caller's list set through
     * the setter.
     */
    public ArrayList<String> getSecondaryKeys() {
        if (secondaryKeys != null && !secondaryKeys.contains("hi_portal_kMy")) {
            secondaryKeys.add("hi_portal_kMy");
        }
        return secondaryKeys;
    }

    public boolean isEnableFeedback() {
        return enableFeedback;
    }

    public PasswordErrorHandler getPasswordErrorHandler() {
        return passwordErrorHandler;
    }

    public void setLoadingLayout(int loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    /**
     * A custom starter replaces the whole default flow, so no logout or credential clearing
     * happens.
     */
    public void startPortal(final Context context, boolean clearAuotLogin) {
        if (starter != null) {
            starter.startActivity(context);
            return;
        }

        // Logout runs on a background thread and is not awaited, so the login screen may appear
        // before it finishes.
        if (PortalServerClient.getInstance().isLoggedIn()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PortalServerClient.getInstance().logout();
                }
            }).start();
        }

        // Clears the auto-login ticket and both stored and saved passwords for the current server,
        // user and protocol.
        if (clearAuotLogin) {
            PortalPrefs.getInstance().setAutoLoginTicket("");
            PortalServerClient.getInstance().clearPassword(PortalPrefs.getInstance().getServerUrl(), PortalPrefs.getInstance().getUserName(), PortalPrefs.getInstance().isHttps());
            PortalServerClient.getInstance().clearSavedPassword(PortalPrefs.getInstance().getServerUrl(), PortalPrefs.getInstance().getUserName(), PortalPrefs.getInstance().isHttps());
        }
        // The login activity is started before the other activities are killed, so the task is
        // never left without an activity.
        LoginActivity.startWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK);
        HiFrameworkApplication.getInstance().killAllActivity();
    }

    public void setUserInterfaceIdiom(HiPortalUserInterfaceIdiom idiom) {
        this.userInterfaceIdiom = idiom;
    }

    public void setPushSwitchListener(SwitchChangeListener pushSwitchListener) {
        this.pushSwitchListener = pushSwitchListener;
    }

    public void setFallbackStarter(ActivityLauncher fallbackStarter) {
        this.fallbackStarter = fallbackStarter;
    }

    public void setPasswordErrorHandler(PasswordErrorHandler passwordErrorHandler) {
        this.passwordErrorHandler = passwordErrorHandler;
    }

    public void setLoginHook(ConfigObserver loginHook) {
        this.loginHook = loginHook;
    }

    public void setMainKeys(ArrayList<String> mainKeys) {
        this.mainKeys = mainKeys;
    }

    /**
     * Keeps only menus whose key exists in the framework menu list; null or empty input leaves an
     * empty list, not null.
     */
    public void setSupportedMenus(List<HiMenu> supportedMenus) {
        this.supportedMenus = new ArrayList<HiMenu>();
        if (supportedMenus == null || supportedMenus.size() == 0) {
            return;
        }
        List<HiMenu> menuList = HiMenuManager.getInstance().getMenuArray();
        for (HiMenu menu : supportedMenus) {
            if (this.containsMenu(menuList, menu)) {
                this.supportedMenus.add(menu);
            }
        }
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setEnableAutoLogin(boolean enableAutoLogin) {
        this.enableAutoLogin = enableAutoLogin;
    }

    public boolean isEnableFloat() {
        return enableFloat;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isEnableMessage() {
        return enableMessage;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setEnableFeedback(boolean enableFeedback) {
        this.enableFeedback = enableFeedback;
    }

    public boolean isEnableLoading() {
        return enableLoading;
    }


    /**
     * Matches by key only.
     */
    private boolean containsMenu(List<HiMenu> menuList, HiMenu menu) {
        for (HiMenu menu1 : menuList) {
            if (menu1.getKey().equals(menu.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化通知语音
     *
     * @param root 语音文件的目录，可为空
     */
    public void playAudio(String root) {
        // An empty or null root uses the default media location.
        if (TextUtils.isEmpty(root)) {
            MediaManager.getInstance().init(HiFrameworkApplication.getInstance().getApplicationContext());
        } else {
            MediaManager.getInstance().initWithRoot(HiFrameworkApplication.getInstance().getApplicationContext(), root);
        }
    }

    public boolean isEnableNotification() {
        return enableNotification;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public boolean isEnableSplash() {
        return enableSplash;
    }

    public SwitchChangeListener getPushSwitchListener() {
        return pushSwitchListener;
    }

    /**
     * @return the layout of the splash, set by the host; the portal's own when none is set
     */
    public int getLoadingLayout() {
        return loadingLayout > 0 ? loadingLayout : hik.business.hi.portal.R.layout.hi_portal_loading_default;
    }

    public boolean isShowBackButton() {
        return showBackButton;
    }

    public boolean isShowLogin() {
        return showLogin;
    }

    public boolean isEnableHomeKey() {
        return enableHomeKey;
    }

    public boolean isEnableGuide() {
        return enableGuide;
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    private PortalConfig() {
        super();
    }

    public List<HiMenu> getSupportedMenus() {
        return supportedMenus;
    }

    public List<HiMenu> getTabMenus() {
        return tabMenus;
    }

    public ActivityLauncher getStarter() {
        return starter;
    }

    /**
     * The page opened once after an upgrade (the host's guide).
     */
    public void setGuideActivityDelegate(ActivityLauncher launcher) {
        guideStarter = launcher;
    }

    public ActivityLauncher getGuideActivityDelegate() {
        return guideStarter;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public boolean isDrawerEnabled() {
        return drawerEnabled;
    }

    public ActivityLauncher getFallbackStarter() {
        return fallbackStarter;
    }

    public TabProvider getCustomTabProvider() {
        return customTabProvider;
    }

    public ViewFactory getMeViewFactory() {
        return meViewFactory;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public HiMeMenuStyle getMenuStyle() {
        return menuStyle;
    }

    public TabProvider getMeTabProvider() {
        return meTabProvider;
    }

    /**
     * 切换loading页面
     * @param context 上下文
     * @param show 是否显示
     */
    public void toggleLoadingActivity(Context context, boolean show) {
        // Only the phone layout finishes the loading screen, and only when it is the current
        // activity.
        if (!show) {
            if (HiFrameworkApplication.getInstance().getCurrentActivity() instanceof LoadingActivity
                    && userInterfaceIdiom == HiPortalUserInterfaceIdiom.PHONE) {
                HiFrameworkApplication.getInstance().getCurrentActivity().finish();
            }
        } else {
            Intent intent = new Intent(context, LoadingActivity.class);
            // Marks this screen as not shown for an auto login.
            intent.putExtra("isAutoLogin", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        LogUtil.error("activity", "ShowOrHide" + "session" + "LoadingActivity" + show
                + HiFrameworkApplication.getInstance().getCurrentActivity());
    }

    /**
     * Like setSupportedMenus, but it also drops menus that do not support tab display.
     */
    public void setTabMenus(List<HiMenu> tabMenus) {
        this.tabMenus = new ArrayList<HiMenu>();
        if (tabMenus == null || tabMenus.size() == 0) {
            return;
        }
        List<HiMenu> menuList = HiMenuManager.getInstance().getMenuArray();
        for (HiMenu menu : tabMenus) {
            if (menu.isSupportTab() && this.containsMenu(menuList, menu)) {
                this.tabMenus.add(menu);
            }
        }
    }

    public void setSecondaryKeys(ArrayList<String> secondaryKeys) {
        this.secondaryKeys = secondaryKeys;
    }

    public void setEnableGuide(boolean enableGuide) {
        this.enableGuide = enableGuide;
    }

    private static class SingletonHolder {
        private static final PortalConfig INSTANCE = new PortalConfig();
    }
}
