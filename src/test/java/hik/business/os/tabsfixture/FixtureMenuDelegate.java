package hik.business.os.tabsfixture;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hik.common.hi.framework.manager.HiItemViewManager;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate;
import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test fixture: a module with the menu keys it is given, standing in for the modules that are not
 * in this build yet (the alarm module), so that the main page has more tabs than fit. Each of its
 * pages shows "page " and its key; {@link FixtureItemViewDelegate} gives its Me item and settings row.
 */
public class FixtureMenuDelegate implements IHiMenuDelegate {

    static final String PACKAGE = "hik.business.os.tabsfixture";

    @Override
    public Fragment getMenuFragment(String menuKey) {
        Page page = new Page();
        Bundle arguments = new Bundle();
        arguments.putString("key", menuKey);
        page.setArguments(arguments);
        return page;
    }

    @Override
    public boolean startMenuActivity(Context context, String menuKey) {
        return false;
    }

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText("page " + getArguments().getString("key"));
            return text;
        }
    }

    /** Adds the module, with these menu keys, to the modules found at start; or takes it away (null). */
    @SuppressWarnings("unchecked")
    public static void install(final String... keys) throws Exception {
        HiModuleManager manager = HiModuleManager.getInstance();
        Field modulesField = HiModuleManager.class.getDeclaredField("modules");
        modulesField.setAccessible(true);
        Map<String, IHiModuleInfoProxy> modules = (Map<String, IHiModuleInfoProxy>) modulesField.get(manager);
        if (keys == null) {
            modules.remove(PACKAGE);
        } else {
            modules.put(PACKAGE, new IHiModuleInfoProxy() {
                @Override
                public String getModulePackage() {
                    return PACKAGE;
                }

                @Override
                public String getModuleName() {
                    return "tabs-fixture";
                }

                @Override
                public List<MenuProxyInfo> getMenuProxyInfoList() {
                    List<MenuProxyInfo> menus = new ArrayList<>();
                    for (String key : keys) {
                        menus.add(new MenuProxyInfo(key, key, key + "_tab"));
                    }
                    return menus;
                }
            });
        }
        // the class lists are looked up again with the module in or out
        Field names = HiModuleManager.class.getDeclaredField("moduleClassNames");
        names.setAccessible(true);
        names.set(manager, null);
        Field implementations = HiModuleManager.class.getDeclaredField("implementations");
        implementations.setAccessible(true);
        ((Map<?, ?>) implementations.get(manager)).clear();
        for (String cache : new String[]{"delegates", "delegatesV2"}) {
            Field field = HiItemViewManager.class.getDeclaredField(cache);
            field.setAccessible(true);
            field.set(HiItemViewManager.getInstance(), null);
        }
        for (String cache : new String[]{"moduleDelegates", "moduleDelegatesV2"}) {
            Field field = HiItemViewManager.class.getDeclaredField(cache);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(HiItemViewManager.getInstance())).clear();
        }
    }
}
