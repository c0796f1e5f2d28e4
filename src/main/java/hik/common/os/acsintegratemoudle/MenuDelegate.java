package hik.common.os.acsintegratemoudle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;
import hik.common.os.acsintegratemoudle.logicalresource.view.LogicalResourceFragment;

import java.util.HashMap;

public class MenuDelegate implements IHiMenuDelegateV2 {

    private HashMap<String, Fragment> fragmentCache = new HashMap<>();

    @Override
    public Fragment getMenuFragment(String menuKey) {
        if (menuKey == null) {
            return null;
        }

        Fragment fragment = null;
        switch (menuKey) {
            case "acsphone_resource":
                fragment = LogicalResourceFragment.newInstance();
                break;
        }
        // Null is cached too for unknown keys, so that getMenuTitle can look up the fragment
        // created here.
        fragmentCache.put(menuKey, fragment);
        return fragment;
    }

    @Override
    public boolean startMenuActivity(Context context, String s) {
        return false;
    }


    @Override
    public View getMenuTitle(Context context, String menuKey) {
        // This throws an exception for a null menuKey, unlike getMenuFragment.
        switch (menuKey) {
            case "acsphone_resource":
                return createMenuTitleView(context, menuKey);
        }
        return null;
    }

    private View createMenuTitleView(Context context, String menuKey) {
        // Inflated against a frame so that the title keeps its own height in the host's title frame.
        View titleView = LayoutInflater.from(context).inflate(R.layout.os_hcm_acs_resource_tab_title_layout, new FrameLayout(context), false);
        // This relies on getMenuFragment having been called before for the same key.
        LogicalResourceFragment tabFrag = (LogicalResourceFragment) fragmentCache.get(menuKey);
        if (tabFrag != null) {
            tabFrag.setContentView(titleView);
        }
        // The whole cache is cleared after one title is made, so a second title call will not bind
        // to the fragment.
        fragmentCache.clear();
        return titleView;
    }

}
