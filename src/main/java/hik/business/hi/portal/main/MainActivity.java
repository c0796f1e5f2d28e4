package hik.business.hi.portal.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.R;
import hik.business.hi.portal.event.AccountChangeNotifier;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.HiMeMenuStyle;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.PortalEntryManager;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.config.analysis.ActivityLauncher;
import hik.business.hi.portal.config.analysis.TabProvider;
import hik.business.hi.portal.config.analysis.ViewFactory;
import hik.business.hi.portal.me.MeMenuFragment;
import hik.business.hi.portal.menu.model.MenuItem;
import hik.business.hi.portal.menu.model.MenuMapper;
import hik.business.hi.portal.menu.view.MenuFragment;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.LogUtil;
import hik.common.hi.core.function.network.AppInfoUtils;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.framework.module.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends BasePortalActivity implements Observer {
    /**
     * 侧边栏view
     */
    private DrawerLayout drawerLayout = null;
    /**
     * 底部tab外层view
     */
    private LinearLayout tabBackground = null;
    /**
     * 底部tab
     */
    private TabLayout tabLayout = null;
    /**
     * 内容页view
     */
    private FrameLayout contentContainer = null;
    /**
     * 自定义标题view
     */
    private FrameLayout customTitleContainer = null;
    /**
     * 完成/编辑view
     */
    private View menuFinishView = null;
    /**
     * 上次点击系统返回键的时间
     */
    private long lastBackPressTime = 0;
    /**
     * 是否显示tab
     */
    private boolean tabStyleEnabled = true;

    /**
     * Tab的item列表集合
     */
    private List<MainTabState> tabItems = null;

    /**
     * tab被选中的item
     */
    private MainTabState currentTabItem = null;

    /**
     * 当前activity是否是需要刷新的状态
     */
    private boolean needsReload = false;
    /**
     * 当前选中的Tab在Tabs列表中的索引值
     */
    private int selectedTabIndex = -1;
    /**
     * 是否已进入升级流程
     */
    private boolean upgradeChecked = false;

    /**
     * 已存在的同tag Fragment是否需要先移除再重新添加
     */
    private boolean pendingFragmentRemoval = false;
    /**
     * 菜单转换为保存项的工具
     */
    private MenuMapper menuOrderer = null;

    private MainTabState createTabItem(int tabTitleId, int tabIconId, View customTitleView, View extraView, Fragment fragment) {
        return createTabItem("", tabTitleId, tabIconId, customTitleView, extraView, fragment);
    }

    private MainTabState createTabItem(String tabTitleName, int tabTitleId, int tabIconId, View customTitleView, View extraView, Fragment fragment) {
        MainTabState mainTabState = new MainTabState();
        mainTabState.setMenuKey(tabTitleName);
        mainTabState.setTitleId(tabTitleId);
        mainTabState.setIconId(tabIconId);
        mainTabState.setCustomTitleView(customTitleView);
        mainTabState.setExtraView(extraView);
        mainTabState.setFragment(fragment);
        return mainTabState;
    }

    public static void startMainActivity(Context context) {
        startMainActivity(context, null);
    }

    public static void startMainActivity(Context context, String tag) {
        // The PAD idiom opens MainHDActivity and every other idiom opens MainPhoneActivity. The
        // "menu_key" extra is read in onResume to select the matching tab.
        Class<?> clazz = PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD ? MainHDActivity.class : MainPhoneActivity.class;
        Intent intent = new Intent(context, clazz);
        if (!TextUtils.isEmpty(tag)) {
            intent.putExtra("menu_key", tag);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_main;
    }

    /**
     * 根据当前打开的页面设置标题，分为默认标题和自定义标题
     *
     * @param customTitleView
     */
    private void setCustomTitleView(View customTitleView) {
        customTitleContainer.removeAllViews();
        if (customTitleView == null) {
            return;
        }
        customTitleContainer.addView(customTitleView);
    }

    /**
     * 设置底部TAB各个item
     *
     * @param tabLayout
     * @param inflater
     */
    private void populateTabs(final TabLayout tabLayout, LayoutInflater inflater) {
        for (int index = 0; index < tabItems.size(); index++) {
            final TabLayout.Tab newTab = tabLayout.newTab();
            MainTabState tabItem = tabItems.get(index);
            View customView = inflater.inflate(R.layout.hi_portal_item_tab, null);
            TextView textView = (TextView) customView.findViewById(R.id.tv_tab);
            textView.setText(tabItem.getTitleId());
            int textColor = ThemeConfig.getInstance().getTabTextColorRes();
            if (textColor != -1) {
                ColorStateList color = getBaseContext().getResources().getColorStateList(textColor);
                if (color != null) {
                    textView.setTextColor(color);
                }
            }
            ImageView imageView = (ImageView) customView.findViewById(R.id.img_tab);
            imageView.setImageResource(tabItem.getIconId());
            imageView = (ImageView) customView.findViewById(R.id.img_tab_in);
            imageView.setImageResource(R.drawable.hi_portal_alarm_shape);
            imageView.setVisibility(View.INVISIBLE);
            newTab.setCustomView(customView);
            tabLayout.addTab(newTab);
        }
    }

    /**
     * 切换内容区显示的fragment：隐藏当前fragment，未添加过的新fragment添加到内容区，否则直接显示
     *
     * @param tagString
     * @param fragment
     */
    private void switchFragment(final String tagString, final Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null != currentTabItem && null != currentTabItem.getMenuKey()) {
            transaction.hide(currentTabItem.getFragment());
        }
        //添加fragment处理
        Fragment tempFrag = fragmentManager.findFragmentByTag(tagString);
        //需要重建时先移除已存在的同tag fragment
        if(null != tempFrag && pendingFragmentRemoval){
            transaction.remove(tempFrag);
            tempFrag = null;
            pendingFragmentRemoval =false;
        }
        if(null == tempFrag && fragment.isAdded() == false){
            transaction.add(R.id.main_fragment_content, fragment, tagString);
        }else{
            transaction.show(fragment);
        }
        transaction.commit();
        //更新视图
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * 判断全部菜单列表中是否存在某个菜单
     *
     * @param menuList 全部菜单列表
     * @param menu     菜单
     * @return
     */
    private boolean containsMenu(List<HiMenu> menuList, HiMenu menu) {
        if (null == menu || null == menuList) {
            return false;
        }
        for (HiMenu menuTemp : menuList) {
            // Menus are matched by key only, so two menu objects with the same key count as the
            // same menu.
            if (menuTemp.getKey().equals(menu.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result keeps the order of interestMenus and drops entries whose key is not in allMenus.
     * A null interestMenus gives an empty list.
     */
    private List<HiMenu> retainMatchingMenus(List<HiMenu> allMenus, List<HiMenu> interestMenus) {
        List<HiMenu> result = new ArrayList<HiMenu>();
        if (null != interestMenus) {
            for (HiMenu tmpMenu : interestMenus) {
                if (containsMenu(allMenus, tmpMenu)) {
                    result.add(tmpMenu);
                }
            }
        }
        return result;
    }

    /**
     * 版本号高于缓存的版本号时打开升级页面
     */
    private boolean checkUpgradeRequired() {
        ActivityLauncher upgradeLauncher = PortalConfig.getInstance().getGuideActivityDelegate();
        int cacheVersionCode = PortalPrefs.getInstance().getVersionCodeCurrent();
        int versionCode = AppInfoUtils.getVersionCode(this);
        // The new version code is saved before the upgrade page opens, so the page opens at most
        // once per version. Without a launcher the code is not saved and false is returned.
        upgradeChecked = versionCode > cacheVersionCode;
        if (upgradeChecked && upgradeLauncher != null) {
            PortalPrefs.getInstance().setVersionCodeCurrent(versionCode);
            upgradeLauncher.startActivity(MainActivity.this);
            return true;
        }
        return false;
    }

    /**
     * 移除当前已添加的全部fragment
     */
    private void detachAllFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment frag : fragments) {
            transaction.remove(frag);
        }
        // the main page is stopped (its state saved) while the account screens are in front
        transaction.commitAllowingStateLoss();
    }

    /**
     * 更新抽屉锁定状态
     */
    private void updateDrawerLockMode(boolean lock) {
        int lockState = DrawerLayout.LOCK_MODE_UNLOCKED;
        // The drawer is unlocked only when lock is false and tab style is off; every other case
        // locks it closed.
        if (!lock && !tabStyleEnabled) {
            lockState = DrawerLayout.LOCK_MODE_UNLOCKED;
        } else {
            lockState = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        }
        drawerLayout.setDrawerLockMode(lockState);
    }

    /**
     * 注册用户切换变化
     */
    private void registerAccountObserver() {
        AccountChangeNotifier.getInstance().addObserver(this);
    }

    /**
     * init menu finish edit View
     */
    private void initMenuFinishView() {
        final TextView finishEditView = (TextView) View.inflate(MainActivity.this, R.layout.hi_portal_default_menu_finish_layout, null);
        //点击切换菜单页的编辑状态
        finishEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment f = currentTabItem.getFragment();
                if (f instanceof MenuFragment) {
                    MenuFragment menuFragment = (MenuFragment) f;
                    if (menuFragment.isEditing()) {
                        menuFragment.setEditing(false);
                        finishEditView.setText(getResources().getString(R.string.hi_portal_kEdit));
                    } else {
                        menuFragment.setEditing(true);
                        finishEditView.setText(getResources().getString(R.string.hi_portal_kFinish));
                    }
                }
            }
        });
        menuFinishView = finishEditView;
        LogUtil.debug("MainActivity", "mMenuFinishView " + "initDefaultMenuPageExtraView"+ menuFinishView);
    }

    /**
     * 初始化底部tab item
     * 1.判断当前tab是否需要显示，手机无菜单策略和pad不显示tab
     */
    private void initTabItems() {
        tabItems = new ArrayList<MainTabState>();
        List<HiMenu> supportMenuList = PortalConfig.getInstance().getSupportedMenus();
        List<HiMenu> navMenuList = PortalConfig.getInstance().getTabMenus();
        //获取全部菜单列表
        List<HiMenu> menuList = HiMenuManager.getInstance().getMenuArray();
        //是否有所需支持的功能菜单
        boolean containSupportedMenu = supportMenuList != null && supportMenuList.size() > 0;
        //是否有所需要显示的在Tab上的菜单
        boolean containNavMenu = navMenuList != null && navMenuList.size() > 0;
        //是否使用Tab风格
        tabStyleEnabled = (PortalConfig.getInstance().getMenuStyle() == HiMeMenuStyle.TAB &&
                !(PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD));
        TabProvider tabProvider = PortalConfig.getInstance().getCustomTabProvider();
        // The return value is not used here; the me-tab provider is read again in initTitleBar and
        // initNavigationDrawer.
        PortalConfig.getInstance().getMeTabProvider();
        if (null != tabProvider && tabProvider.getFragment() != null) {
            //如果定制tabitem.加入tab
            MainTabState fullCustomTabItem = createTabItem(tabProvider.getTitleResId(), tabProvider.getIconResId(),
                    tabProvider.getTabView(), tabProvider.createView(this), tabProvider.getFragment());
            tabItems.add(fullCustomTabItem);
        } else if (!containSupportedMenu && !containNavMenu && null != menuList && menuList.size() == 1) {
            //无菜单策略：没有定制，且只能获取到一个功能菜单
            HiMenu menu = menuList.get(0);
            Fragment menuFragment = HiMenuManager.getInstance().getMenuFragment(menu.getKey());
            if (menuFragment != null) {
                MainTabState tabItem = createTabItem(menu.getKey(),
                        ResourceUtil.getStringId(this, menu.getKey()),
                        ResourceUtil.getImageResourceId(this, menu.getTabImage()),
                        HiMenuManager.getInstance().getMenuTitle(this, menu.getKey()),
                        HiMenuManager.getInstance().getMenuExtraView(this, menu.getKey()),
                        menuFragment);
                tabItems.add(tabItem);
            }else{
                LogUtil.debug("MainActivity",menuList.get(0).getKey()+"menu can not return null Fragment");
            }
        }
        //最多加入的菜单tab个数
        int maxTabItemCount;
        // A tab already added by the custom provider or the single-menu rule takes one slot. Menu
        // tabs are then capped at 8, or at 9 only when tab style is on and no tab exists yet. For
        // example, 12 navigation menus with tab style and no custom tab give 9 tabs.
        if (tabItems.size() > 0 && tabStyleEnabled) {
            maxTabItemCount = 8;
        } else if (tabItems.size() == 0 && tabStyleEnabled) {
            maxTabItemCount = 9;
        } else if (tabItems.size() > 0 && tabStyleEnabled) {
            maxTabItemCount = 8;

        }else {
            maxTabItemCount = 8;
        }
        //按配置的tab菜单依次加入
        if (containNavMenu) {
            int size = navMenuList.size() > maxTabItemCount ? maxTabItemCount : navMenuList.size();
            for (int i = 0; i < size; i++) {
                HiMenu menu = navMenuList.get(i);
                Fragment menuFragment = HiMenuManager.getInstance().getMenuFragment(menu.getKey());
                if (menuFragment != null) {
                    MainTabState tabItem = createTabItem(menu.getKey(),
                            ResourceUtil.getStringId(this, menu.getKey()),
                            ResourceUtil.getImageResourceId(this, menu.getTabImage()),
                            HiMenuManager.getInstance().getMenuTitle(this, menu.getKey()),
                            HiMenuManager.getInstance().getMenuExtraView(this, menu.getKey()),
                            menuFragment);
                    tabItems.add(tabItem);
                }else{
                    LogUtil.debug("MainActivity",menu.getKey()+"menu can not return null Fragment");
                }
            }
        }

        //没有任何tab item时使用tab风格
        if (tabItems.size() == 0) {
            tabStyleEnabled = true;
        }
        //如果tab的展示风格
        if (tabStyleEnabled) {
            List<HiMenu> naviMenuList = PortalConfig.getInstance().getTabMenus();
            List<HiMenu> hiMenuArray = HiMenuManager.getInstance().getMenuArray();
            //菜单总数超过5个时添加“更多”tab
            if (naviMenuList != null && hiMenuArray.size() > 5) {
                MainTabState tabState = createTabItem(R.string.hi_portal_kMore, R.drawable.hi_portal_tab_more_selector, null, menuFinishView, MenuFragment.newInstance());
                LogUtil.debug("MainActivity", "mMenuFinishView " + "initCustomConfig"+ menuFinishView);

                tabItems.add(tabState);
            }
        }
    }

    /**
     * 加载菜单相关(必须执行)
     */
    private void loadMenuConfig() {
        HiMenuManager.getInstance().loadMenus();
        List<String> allmenus = collectMenuKeys(PortalConfig.getInstance().getTabMenus());
        HiMenuManager.getInstance().filterMenusWithOrderedMenuKeys(allmenus);
        saveMenuOrder((PortalConfig.getInstance().getMainKeys() != null &&
                PortalConfig.getInstance().getMainKeys().size() > 0) ? PortalConfig.getInstance().getMainKeys() :
                (PortalConfig.getInstance().getSecondaryKeys() != null && PortalConfig.getInstance().getSecondaryKeys().size() > 0) ? PortalConfig.getInstance().getSecondaryKeys() :
                        collectMenuKeys(PortalConfig.getInstance().getTabMenus()));
        // The menu array is first filtered by navigation keys, then reordered by saveMenuOrder.
        // Supported and navigation menus are then reset to that result, and the navigation list is
        // capped by limitVisibleMenus.
        List<HiMenu> placeholderMenuList = HiMenuManager.getInstance().getMenuArray();
        PortalConfig.getInstance().setSupportedMenus(HiMenuManager.getInstance().getMenuArray());
        PortalConfig.getInstance().setTabMenus(HiMenuManager.getInstance().getMenuArray());
        List<HiMenu> validSupportedMenus = PortalConfig.getInstance().getSupportedMenus();
        List<HiMenu> validNavMenus = PortalConfig.getInstance().getTabMenus();
        validSupportedMenus = retainMatchingMenus(placeholderMenuList, validSupportedMenus);
        PortalConfig.getInstance().setSupportedMenus(validSupportedMenus);
        validNavMenus = retainMatchingMenus(placeholderMenuList, validNavMenus);
        PortalConfig.getInstance().setTabMenus(limitVisibleMenus(validNavMenus));
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        customTitleContainer = (FrameLayout) contentContainer.findViewById(R.id.hi_portal_custom_title);
        titleLayout.setBackgroundResource(R.color.hi_portal_skin_title_bg);
        int bgId = ThemeConfig.getInstance().getTitleBackgroundRes();
        if (bgId != -1) {
            titleLayout.setBackgroundResource(bgId);
        }
        titleLayout.findViewById(R.id.hi_portal_title_left_image).setVisibility(View.GONE);
        if (tabStyleEnabled) {
            setLeftVisible(false);
        } else {
            setLeftVisible(true);
            View.OnClickListener leftImageClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // On PAD the "me" page opens as its own page; on phone the start drawer opens.
                    if (PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD) {
                        //pad
                        PortalEntryManager.getInstance().startMeActivity(MainActivity.this);
                    } else {
                        drawerLayout.openDrawer(Gravity.START);
                    }
                    if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                        PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.CLICKTABBAR_ME);
                    }
                }
            };
            TabProvider meTabProvider = PortalConfig.getInstance().getMeTabProvider();
            boolean useCustom = meTabProvider != null && meTabProvider.getFragment() != null;

            if (useCustom) {
                int iconId = meTabProvider.getIconResId();
                int titleId = meTabProvider.getTitleResId();
                int imageId;
                // The icon id is used first, then the title id if it is greater than 0, then the
                // avatar or the "more" image depending on isShowAvatar.
                if (iconId > 0) {
                    imageId = iconId;
                } else {
                    if (titleId > 0) {
                        imageId = titleId;
                    } else if (PortalConfig.getInstance().isShowAvatar()) {
                        imageId = R.drawable.hi_portal_skin_title_avatar_selector;
                    } else {
                        imageId = R.drawable.hi_portal_skin_title_more_selector;
                    }
                }
                setLeftImageAction(imageId, leftImageClickListener);
            } else {
                ViewFactory meViewFactory = PortalConfig.getInstance().getMeViewFactory();
                // createView is called here only to test for a non-null view; the view itself is
                // not used.
                boolean customLeftView =
                        (meViewFactory != null && meViewFactory.createView(this) != null) ||
                                PortalConfig.getInstance().isShowAvatar();
                setLeftImageAction(customLeftView ? R.drawable.hi_portal_skin_title_avatar_selector : R.drawable.hi_portal_skin_title_more_selector,
                        leftImageClickListener);
            }
        }
    }


    private void initNavigationDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        //tab风格不需要加载侧边栏内容，直接返回
        if (tabStyleEnabled) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment drawerFragment = supportFragmentManager.findFragmentById(R.id.navigation_drawer);
        if (drawerFragment == null) {
            TabProvider meTabProvider = PortalConfig.getInstance().getMeTabProvider();
            Fragment meFragment = (meTabProvider != null && meTabProvider.getFragment() != null) ? meTabProvider.getFragment() : MeMenuFragment.createWithStyle(HiMeMenuStyle.NAVIGATION);
            supportFragmentManager.beginTransaction().add(R.id.navigation_drawer, meFragment).commit();
        }
    }

    /**
     * Tab逻辑隐藏、显示控制
     */
    private void initTabLayout() {
        tabBackground = (LinearLayout) contentContainer.findViewById(R.id.main_tab_background);
        tabLayout = (TabLayout) contentContainer.findViewById(R.id.main_tab);
        tabLayout.removeAllTabs();
        // With exactly one tab the bar is hidden and no tab listener is attached; its page is
        // shown at once.
        if (tabItems.size() == 1) {
            tabBackground.setVisibility(View.GONE);
            showTabContent(0);
        } else {
            tabBackground.setVisibility(View.VISIBLE);
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    final int currentTab = tab.getPosition();
                    showTabContent(currentTab);
                    if (null != PortalConfig.getInstance().getAnalyticsCallback() && null != tabItems && tabItems.size() > currentTab) {
                        // Tabs without a menu key, such as the custom tab or "More", are reported
                        // as the "me" tab-bar click.
                        if (TextUtils.isEmpty(tabItems.get(currentTab).getMenuKey())) {
                            PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.CLICKTABBAR_ME);
                        } else {
                            PortalConfig.getInstance().getAnalyticsCallback().IMainSelectedTab(tabItems.get(currentTab).getMenuKey());
                        }
                    }
                    LogUtil.debug("MainActivity", "onTabSelected");
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    LogUtil.debug("MainActivity", "onTabUnselected");
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    LogUtil.debug("MainActivity", "onTabReselected");
                    // Reselecting the last tab while more than 5 menus are supported calls
                    // resetMoreTab, which puts a fresh "More" tab back in that slot.
                    if (tab.getPosition() == tabLayout.getTabCount() - 1 && PortalConfig.getInstance().getSupportedMenus().size() > 5) {
                        resetMoreTab();
                    }
                }
            });
            populateTabs(tabLayout, LayoutInflater.from(this));
            //if selectedTabIndex != -1 restore tab position when user roat device
            if (selectedTabIndex != -1 && selectedTabIndex != tabLayout.getSelectedTabPosition()) {
                TabLayout.Tab tab = tabLayout.getTabAt(selectedTabIndex);
                if (tab == null) {
                    return;
                }
                tab.select();
            }
        }
    }

    /**
     * 根据功能code 获取某个功能在tab中的索引
     *
     * @param menuId 菜单code
     * @return
     */
    public int indexOfTab(String menuId) {
        if (TextUtils.isEmpty(menuId)) {
            return -1;
        }
        for (int i = 0; i < tabItems.size(); i++) {
            if (menuId.equals(tabItems.get(i).getMenuKey())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置tab上的角标
     *
     * @param menuId  菜单code
     * @param isShown boolean
     */
    public void setTabBadgeVisible(String menuId, boolean isShown) {
        // Both a badge count of 0 and an unknown key end here; an empty key or one not in tabItems
        // changes nothing.
        LogUtil.debug("MainActivity", "当前清空报警的数目" + menuId);
        if (TextUtils.isEmpty(menuId)) {
            return;
        }
        int badgeIndex = indexOfTab(menuId);
        if (badgeIndex == -1) {
            return;
        }
        int curIndex = tabLayout.getSelectedTabPosition();
        // Hiding always applies. Showing is skipped when the tab is the selected one, so no badge
        // appears on the tab being viewed.
        if (false == isShown || badgeIndex != curIndex) {
            TabLayout.Tab tab = tabLayout.getTabAt(badgeIndex);
            if (tab == null) {
                return;
            }
            View tabView = tab.getCustomView();
            if (tabView == null) {
                return;
            }
            if (isShown == false) {
                tabView.findViewById(R.id.img_tab_in).setVisibility(View.GONE);
            } else {
                tabView.findViewById(R.id.img_tab_in).setVisibility(View.VISIBLE);
            }
        }
    }

    public void saveMenuOrder(List<String> menuIds) {
        //过滤不显示的menuId
        List<String> installedMenuIds = filterInstalledMenus(menuIds);
        List<String> savedMenuIds = new ArrayList<String>();
        //读sp保存的菜单
        List<MenuItem> menuItems = PortalPrefs.getInstance().getMenus();
        // This loop runs before the null check below, so getMenuOrder is expected to return a list
        // here.
        for (MenuItem menuItem : menuItems) {
            LogUtil.debug("MainActivity", "保存的列表" + menuItem.key);
        }
        //没有保存过的排序时，按入参顺序排序
        if (menuItems == null || menuItems.size() == 0) {
            Iterator<String> iter = installedMenuIds.iterator();
            while (iter.hasNext()) {
                String item = iter.next();
                if (item.equals("hi_portal_kMy")) {
                    iter.remove();
                }
            }
            if (!installedMenuIds.contains("hi_portal_kMy") && PortalConfig.getInstance().getUserInterfaceIdiom() != HiPortalUserInterfaceIdiom.PAD) {
                // "hi_portal_kMy" is first removed from the list and then put back. With four or
                // fewer keys it goes at the end; with more it goes at index 3. For example,
                // [a,b,c,d,e,f] becomes [a,b,c,hi_portal_kMy,d,e,f]. It is not added on PAD.
                installedMenuIds.add(installedMenuIds.size() <= 4 ? installedMenuIds.size() : 3, "hi_portal_kMy");
            }
            HiMenuManager.getInstance().loadMenus();
            HiMenuManager.getInstance().filterMenusWithOrderedMenuKeys(installedMenuIds);
            for (HiMenu hiMenu : HiMenuManager.getInstance().getMenuArray()) {
                LogUtil.debug("MainActivity", "未保存 排序后的列表" + hiMenu.getKey());
            }
        } else if (menuItems.size() > 0 && menuItems.size() == installedMenuIds.size()) {
            //菜单个数未变化，按保存的顺序排序
            for (MenuItem menuItem : menuItems) {
                savedMenuIds.add(menuItem.key);
            }
            HiMenuManager.getInstance().loadMenus();
            HiMenuManager.getInstance().filterMenusWithOrderedMenuKeys(savedMenuIds);
            for (HiMenu hiMenu : HiMenuManager.getInstance().getMenuArray()) {
                LogUtil.debug("MainActivity", "保存了，菜单没变排序后的列表" + hiMenu.getKey());
            }
        } else if (menuItems.size() < installedMenuIds.size()) {
            //如果保存的小于入参菜单个数
            for (MenuItem menuItem : menuItems) {
                savedMenuIds.add(menuItem.key);
            }
            //插入新增的menuId
            for (String menuId : installedMenuIds) {
                if (!savedMenuIds.contains(menuId)) {
                    // A new key is inserted at its index in the incoming list, capped at the
                    // current end. For example, with saved [a,b] and incoming [a,x,b,y], x goes in
                    // at 1 to give [a,x,b], and y at 3 to give [a,x,b,y].
                    savedMenuIds.add(installedMenuIds.indexOf(menuId) >= savedMenuIds.size() ? savedMenuIds.size() : installedMenuIds.indexOf(menuId), menuId);
                }
            }
            HiMenuManager.getInstance().loadMenus();
            HiMenuManager.getInstance().filterMenusWithOrderedMenuKeys(savedMenuIds);
            //新排序的菜单
            List<HiMenu> hiMenuArray = HiMenuManager.getInstance().getMenuArray();
            for (HiMenu hiMenu : hiMenuArray) {
                LogUtil.debug("MainActivity", "保存了，菜单变化了排序后的列表" + hiMenu.getKey());
            }
            //获取排序后的menuItems并保存
            menuItems = menuOrderer.toMenuItems(hiMenuArray, getBaseContext());
            PortalPrefs.getInstance().setMenus(menuItems);
        }
    }


    /**
     * 按排序后的菜单刷新页面
     *
     * @param currentItems
     * @param sourceItems
     */
    public void applyMenuOrder(List<MenuItem> currentItems, List<MenuItem> sourceItems) {
        List<String> menuIds = extractMenuKeys(currentItems);
        HiMenuManager.getInstance().filterMenusWithOrderedMenuKeys(menuIds);
        List<HiMenu> hiMenuList = HiMenuManager.getInstance().getMenuArray();
        PortalConfig.getInstance().setSupportedMenus(hiMenuList);
        PortalConfig.getInstance().setTabMenus(limitVisibleMenus(hiMenuList));
        // This flag is cleared by switchFragment after one same-tag fragment has been removed, so
        // only the first switch after a reorder rebuilds an existing fragment.
        pendingFragmentRemoval = true;
        // Fragments are cleared before the tabs are rebuilt, so fragments from the old order are
        // not left in the container.
        detachAllFragments();
        getSupportFragmentManager().executePendingTransactions();
        initTabItems();
        initNavigationDrawer();
        initTitleBar();
        initTabLayout();
    }

    /**
     * Shows or hides the tab bar; the "More" page hides it while its menus are edited.
     */
    public void setTabBarVisible(boolean visible) {
        tabBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLeftVisible(boolean visible) {
        super.setLeftVisible(visible);
        // A hidden left button or a disabled drawer passes true, which always locks the drawer.
        // Only a visible button with the drawer enabled can unlock it, and only outside tab style.
        if (!visible || !(PortalConfig.getInstance().isDrawerEnabled())) {
            updateDrawerLockMode(true);
        } else {
            updateDrawerLockMode(false);
        }
    }

    /**
     * 过滤不显示的menuId
     *
     * @param orderedMenuKeyList 应该保存的menuId
     * @return List<String>
     */
    public List<String> filterInstalledMenus(List<String> orderedMenuKeyList) {
        List<String> menuIdList = new ArrayList<String>();
        List<HiMenu> hiMenuList = HiMenuManager.getInstance().getMenuArray();
        // The output follows the order of orderedMenuKeyList, and a key is kept only if it is in
        // the current menu array.
        for (String menuId : orderedMenuKeyList) {
            for (HiMenu menuItemTemp : hiMenuList) {
                if (menuId.equals(menuItemTemp.getKey())) {
                    menuIdList.add(menuId);
                }
            }
        }
        return menuIdList;
    }

    /**
     * 设置“编辑” “完成”入口view，tab设置为”完成”
     */
    public void resetMoreTab() {
        //将最后一个tab替换为“更多”
        tabItems.remove(tabItems.get(tabItems.size() - 1));
        MainTabState tabState = createTabItem(R.string.hi_portal_kMore, R.drawable.hi_portal_tab_more_selector, null, menuFinishView, MenuFragment.newInstance());
        LogUtil.debug("MainActivity", "mMenuFinishView " + "restFragment"+ menuFinishView);

        tabItems.add(tabState);
        customTitleContainer.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
        setRightView(tabState.getExtraView());
        setTitle(tabState.getTitleId());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(currentTabItem.getFragment()).add(R.id.main_fragment_content, tabState.getFragment());
        transaction.commit();
        getSupportFragmentManager().executePendingTransactions();
        currentTabItem = tabState;
    }

    /**
     * 选择index指定的tab
     *
     * @param index tag index
     */
    public void selectTab(int index) {
        tabLayout.getTabAt(index).select();
    }

    /**
     * 显示 指定菜单的fragment
     *
     * @param menuName 菜单名字
     */
    public void showMenuFragment(String menuName) {
        // As in resetMoreTab, this replaces the last tab item, which is the "More" slot when present,
        // with the named menu while keeping the "More" icon.
        tabItems.remove(tabItems.get(tabItems.size() - 1));
        // The fragment is asked for first: a module's delegate binds the title view it gives next
        // to that fragment.
        Fragment menuFragment = HiMenuManager.getInstance().getMenuFragment(menuName);
        MainTabState tabState = createTabItem(menuName, ResourceUtil.getStringId(this, menuName),
                R.drawable.hi_portal_tab_more_selector,
                HiMenuManager.getInstance().getMenuTitle(this, menuName),
                HiMenuManager.getInstance().getMenuExtraView(this, menuName),
                menuFragment);
        tabItems.add(tabState);
        View customTitleView = tabState.getCustomTitleView();
        if (customTitleView != null) {
            customTitleContainer.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            setCustomTitleView(customTitleView);
        } else {
            customTitleContainer.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            setTitle(tabState.getTitleId());
            setRightView(tabState.getExtraView());
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(currentTabItem.getFragment()).add(R.id.main_fragment_content, tabState.getFragment());
        transaction.commit();
        getSupportFragmentManager().executePendingTransactions();
        currentTabItem = tabState;
    }

    /**
     * 限制菜单个数
     *
     * @param menuList 菜单集合
     * @return 过滤后的菜单集合
     */
    public List<HiMenu> limitVisibleMenus(List<HiMenu> menuList) {
        List<HiMenu> subMenuList = new ArrayList<HiMenu>();
        //小于四个的时候
        if (menuList != null && menuList.size() < 4) {
            for (HiMenu menu : menuList) {
                subMenuList.add(menu);
            }
        } else if (menuList.size() >= 4 && menuList.size() <= 5) {
            //菜单个数大于等于4并且小于等于5
            for (int i = 0; i < menuList.size(); i++) {
                subMenuList.add(menuList.get(i));
            }
        } else if (menuList.size() > 5) {
            //大于五个的时候
            for (int i = 0; i < 4; i++) {
                subMenuList.add(menuList.get(i));
            }
        }
        return subMenuList;
    }

    /**
     * 显示指定位置tab的标题和内容
     *
     * @param index tab index
     */
    public void showTabContent(int index) {
        MainTabState tabItem = tabItems.get(index);
        View customTitleView = tabItem.getCustomTitleView();
        if (customTitleView != null) {
            customTitleContainer.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            setCustomTitleView(customTitleView);
        } else {
            customTitleContainer.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            setTitle(tabItem.getTitleId());
            setRightView(tabItem.getExtraView());
        }
        Fragment fragment = tabItem.getFragment();
        // The fragment tag is the tab's title resource id as a string, so two tabs with the same
        // title id share one tag.
        switchFragment(String.valueOf(tabItem.getTitleId()), fragment);
        currentTabItem = tabItem;
    }

    /**
     * 根据编辑状态设置“完成”/“编辑”文字
     *
     * @param isEditing 是否处于编辑状态
     */
    public void setMenuEditState(boolean isEditing) {
        TextView finishEditView = (TextView) menuFinishView;
        if (isEditing) {
            finishEditView.setText(getResources().getString(R.string.hi_portal_kFinish));
        } else {
            finishEditView.setText(getResources().getString(R.string.hi_portal_kEdit));
        }
    }

    /**
     * 获取保存项中的menuId
     *
     * @param menuItems 保存项
     * @return List<String>
     */
    public List<String> extractMenuKeys(List<MenuItem> menuItems) {
        List<String> menuIds = new ArrayList<String>();
        if (menuItems != null && menuItems.size() > 0) {
            for (MenuItem menuItem : menuItems) {
                menuIds.add(menuItem.key);
            }
        }
        return menuIds;
    }

    /**
     * 获取菜单的menuId，并确保包含“我的”
     *
     * @param menuList 菜单集合
     * @return List<String>
     */
    public List<String> collectMenuKeys(List<HiMenu> menuList) {
        List<String> menuIds = new ArrayList<String>();
        for (HiMenu menu : menuList) {
            menuIds.add(menu.getKey());
        }
        if (!menuIds.contains("hi_portal_kMy")) {
            // Same placement rule as in saveMenuOrder. With up to four keys "hi_portal_kMy" is
            // appended; otherwise it becomes the fourth entry. A key that is already present is
            // left where it is.
            menuIds.add(menuIds.size() <= 4 ? menuIds.size() : 3, "hi_portal_kMy");
        }
        return menuIds;
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first and is only closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        // 当前是否处于菜单编辑状态
        boolean currentEditModel = false;
        if (currentTabItem != null) {
            Fragment fragment = currentTabItem.getFragment();
            // A current tab without a fragment makes back do nothing at all.
            if (fragment == null) {
                return;
            }
            if (fragment instanceof MenuFragment) {
                MenuFragment menuFragment = (MenuFragment) fragment;
                // Leaving edit mode uses up this back press, so it does not count toward exiting.
                if (menuFragment.isEditing()) {
                    currentEditModel = true;
                    menuFragment.setEditing(false);
                    setMenuEditState(false);
                }
            }
        }
        //按下back键
        if (!currentEditModel) {
            //再按一次back退出
            long currentTime = System.currentTimeMillis();
            // A second press within 2000 ms ends all activities and then the process. A slower
            // press only shows the toast again and restarts the window.
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(this, R.string.hi_portal_kClickAgainExit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                HiFrameworkApplication.getInstance().killAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    /**
     * @param newConfig 系统提供
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The saved bundle is read here only for the tab index, then replaced by null so that
        // super.onCreate restores no fragments; every tab fragment is built fresh by the init
        // calls below.
        Bundle initBundle = savedInstanceState;
        if (savedInstanceState != null) {

            // The key "current_tab_position" must match the one written in onSaveInstanceState; -1
            // means there is no tab to restore.
            selectedTabIndex = savedInstanceState.getInt("current_tab_position", -1);
            //不使用保存的状态恢复fragment
            initBundle = null;
        } else {
            selectedTabIndex = -1;
        }

        // Views and fragments are set up only after super.onCreate, and the order below matters:
        // loadMenuConfig fills PortalConfig, initTabItems reads it, and initTitleBar and
        // initTabLayout depend on tabStyleEnabled, which initTabItems sets.
        super.onCreate(initBundle);
        contentContainer = (FrameLayout) findViewById(R.id.navigation_content);
        menuOrderer = new MenuMapper();
        // The observer is removed again in onDestroy; without that the notifier would keep a
        // reference to a destroyed activity.
        registerAccountObserver();
        // This must run before initTabItems, because the "More" tab takes menuFinishView as its
        // extra view.
        initMenuFinishView();
        loadMenuConfig();
        initTabItems();
        initNavigationDrawer();
        initTitleBar();
        initTabLayout();
        needsReload = false;
    }

    @Override
    protected void onDestroy() {
        AccountChangeNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * 屏蔽方向键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The four D-pad direction keys are consumed here and never reach super.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsReload is set by an account change in update(); the menus and tabs are rebuilt here
        // on the next resume instead of inside the notification.
        if (needsReload) {
            loadMenuConfig();
            initTabItems();
            initNavigationDrawer();
            initTitleBar();
            initTabLayout();
        }
        needsReload = false;
        // Once the upgrade page has opened, later resumes skip the menu_key tab selection and the
        // badge update.
        if (upgradeChecked) {
            return;
        }
        // The result is stored, so a resume after the upgrade page returns early above.
        upgradeChecked = checkUpgradeRequired();
        Intent startIntent = getIntent();
        String selectedMenu = "";
        if (startIntent != null) {
            selectedMenu = startIntent.getStringExtra("menu_key");
        }
        if (!TextUtils.isEmpty(selectedMenu)) {
            for (int i = 0; i < tabItems.size(); i++) {
                MainTabState tabItem = tabItems.get(i);
                if (tabItem.matchesMenuKey(selectedMenu)) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.select();
                    }
                    break;
                }
            }
        }
        //角标显示/清除
        if (PortalEntryManager.getInstance().getLoginState() > 0) {
            setTabBadgeVisible(PortalEntryManager.getInstance().getUserName(), true);
        } else {
            setTabBadgeVisible(PortalEntryManager.getInstance().getUserName(), false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This key must match the one read in onCreate.
        outState.putInt("current_tab_position", tabLayout.getSelectedTabPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 接收账户切换通知
     *
     * @param observable 被观察者对象
     * @param object     通知内容
     */
    @Override
    public void update(Observable observable, Object object) {
        if (observable instanceof AccountChangeNotifier) {
            String message = (String) object;
            // Only this action string triggers a reload; other messages are just logged. The cast
            // expects a String payload.
            if (message.equals("hik.business.hi.portal.CHANGE_ACCOUNT_ACTION")) {
                needsReload = true;
                //重新加载菜单
                HiMenuManager.getInstance().loadMenus();
                // Fragments are removed right away because the menu set may change with the
                // account, and the rebuild in onResume adds them again.
                detachAllFragments();
            }
            LogUtil.debug("MainActivity", "MainActivity 当前接收到账户切换的广播");
        }

    }
}
