/*
 * Answers the framework's menu hooks for the portal's own Me menu; only that key gets a fragment,
 * built in tab style.
 */
package hik.business.hi.portal.module;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import hik.business.hi.portal.config.HiMeMenuStyle;
import hik.business.hi.portal.me.MeMenuFragment;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;

/**
 * The portal's own menu, "hi_portal_kMy" (Me): its tab page is the Me menu.
 */
public class PortalMenuDelegate implements IHiMenuDelegateV2 {

    private static final String MENU_ME = "hi_portal_kMy";

    @Override
    public Fragment getMenuFragment(String menuKey) {
        // A new fragment is made on every call, and any key other than hi_portal_kMy gets null.
        return MENU_ME.equals(menuKey) ? MeMenuFragment.createWithStyle(HiMeMenuStyle.TAB) : null;
    }

    @Override
    public boolean startMenuActivity(Context context, String menuKey) {
        // Returns false for every key; this delegate never starts an activity.
        return false;
    }

    /**
     * The Me page keeps the portal's own title bar.
     */
    @Override
    public View getMenuTitle(Context context, String menuKey) {
        return null;
    }
}
