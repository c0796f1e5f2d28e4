/*
 * Menus are built in two stages: loadMenus rebuilds the list and the key-to-module map from the
 * module info proxies, and filterMenusWithOrderedMenuKeys then narrows and orders the list. A page
 * request goes from the key to its module name and on to a delegate object that is created once
 * per module and cached, with absent delegates cached as null, so each module is probed only once.
 * The list, the map and the caches are guarded by this object's lock, while the delegates' own
 * methods run outside it. Pages can be asked for only after loadMenus has mapped their keys.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;
import hik.common.hi.framework.menu.interfaces.IHiMenuExtraViewDelegate;
import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The menus (tabs) the modules register, and the way to their pages: each module's menu delegate
 * gives the fragment, title bar and extra view of its own menu keys. One delegate object is kept
 * per module, because a delegate binds the title it gives to the fragment it gave just before.
 */
public class HiMenuManager {

    private static final HiMenuManager instance = new HiMenuManager();

    /** the menus kept by the last filter, in order */
    private final List<HiMenu> menus = new ArrayList<>();
    /** menu key -> name of the module that registers it, for every loaded menu */
    private final Map<String, String> moduleOfMenu = new HashMap<>();
    /**
     * Module name -> menu delegate, filled on the first probe; a null entry marks a module without
     * a delegate.
     */
    private final Map<String, IHiMenuDelegate> menuDelegates = new HashMap<>();
    /**
     * Same for extra view delegates, which only getMenuExtraView probes.
     */
    private final Map<String, IHiMenuExtraViewDelegate> extraViewDelegates = new HashMap<>();

    private HiMenuManager() {
    }

    public static HiMenuManager getInstance() {
        return instance;
    }

    /**
     * Loads the menus of every module, in module order and each module's own order; a module
     * without a menu delegate has no page to show, so its menus are left out.
     */
    public synchronized void loadMenus() {
        menus.clear();
        // The delegate caches survive a reload, so each module keeps the same delegate object.
        moduleOfMenu.clear();
        for (IHiModuleInfoProxy info : HiModuleManager.getInstance().getModuleInfos()) {
            List<MenuProxyInfo> proxies = info.getMenuProxyInfoList();
            // hasMenuDelegate creates and caches the delegate on the first probe.
            if (proxies == null || !hasMenuDelegate(info.getModuleName())) {
                continue;
            }
            for (int index = 0; index < proxies.size(); index++) {
                MenuProxyInfo proxy = proxies.get(index);
                // index counts within this module's own list, not within the whole menu list.
                menus.add(new HiMenu(proxy.menuNameKey, proxy.menuImageKey, proxy.menuTabImageKey, index,
                        info.getModuleName()));
                // If two modules give the same key, the later module owns it here while both menus
                // stay listed.
                moduleOfMenu.put(proxy.menuNameKey, info.getModuleName());
            }
        }
    }

    /**
     * Keeps only the loaded menus whose keys are given, in the order of the keys.
     */
    public synchronized void filterMenusWithOrderedMenuKeys(List<String> menuKeys) {
        List<HiMenu> kept = new ArrayList<>();
        if (menuKeys != null) {
            for (String key : menuKeys) {
                for (HiMenu menu : menus) {
                    // Unknown keys are skipped and a repeated key keeps its menu once; keys [b, x,
                    // a, b] over menus [a, b] give [b, a].
                    if (menu.getKey().equals(key) && !kept.contains(menu)) {
                        kept.add(menu);
                        break;
                    }
                }
            }
        }
        // moduleOfMenu is not narrowed, so the pages of menus filtered out can still be asked for.
        menus.clear();
        menus.addAll(kept);
    }

    /**
     * @return a copy of the current menus
     */
    public synchronized List<HiMenu> getMenuArray() {
        return new ArrayList<>(menus);
    }

    /**
     * @return the page of the menu from its module's menu delegate, or null
     */
    public Fragment getMenuFragment(String menuKey) {
        IHiMenuDelegate delegate = menuDelegate(menuKey);
        // The delegate lookup takes the lock; the delegate's own call runs outside it.
        return delegate == null ? null : delegate.getMenuFragment(menuKey);
    }

    /**
     * @return the title bar of the menu's page; ask after {@link #getMenuFragment(String)}
     */
    public View getMenuTitle(Context context, String menuKey) {
        IHiMenuDelegate delegate = menuDelegate(menuKey);
        // Only delegates of the V2 interface give a title; other delegates yield null.
        return delegate instanceof IHiMenuDelegateV2
                ? ((IHiMenuDelegateV2) delegate).getMenuTitle(context, menuKey) : null;
    }

    /**
     * @return the extra view the menu's module gives its tab, or null
     */
    public synchronized View getMenuExtraView(Context context, String menuKey) {
        String moduleName = moduleOfMenu.get(menuKey);
        if (moduleName == null) {
            return null;
        }
        // containsKey rather than get, so a cached null ends the search for that module.
        if (!extraViewDelegates.containsKey(moduleName)) {
            extraViewDelegates.put(moduleName, HiModuleManager.getInstance()
                    .getNewModuleObjectWithInterface(moduleName, IHiMenuExtraViewDelegate.class));
        }
        IHiMenuExtraViewDelegate delegate = extraViewDelegates.get(moduleName);
        return delegate == null ? null : delegate.getMenuExtraView(context, menuKey);
    }

    private synchronized IHiMenuDelegate menuDelegate(String menuKey) {
        String moduleName = moduleOfMenu.get(menuKey);
        // hasMenuDelegate probes the module if no menu load has done so yet.
        return moduleName == null || !hasMenuDelegate(moduleName) ? null : menuDelegates.get(moduleName);
    }

    private boolean hasMenuDelegate(String moduleName) {
        // Has no lock of its own: both callers already hold this object's lock.
        if (!menuDelegates.containsKey(moduleName)) {
            menuDelegates.put(moduleName, HiModuleManager.getInstance()
                    .getNewModuleObjectWithInterface(moduleName, IHiMenuDelegate.class));
        }
        return menuDelegates.get(moduleName) != null;
    }
}
