package hik.business.hi.portal.menu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import hik.business.hi.portal.config.HiMeMenuStyle;
import hik.business.hi.portal.me.MeMenuFragment;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate;

/**
 * 门户模块的菜单委托："我的"(hi_portal_kMy) 标签页
 */
public class PortalMenuDelegate implements IHiMenuDelegate {

    @Override
    public Fragment getMenuFragment(String menuKey) {
        return MeMenuFragment.createWithStyle(HiMeMenuStyle.TAB);
    }

    @Override
    public boolean startMenuActivity(Context context, String menuKey) {
        return false;
    }
}
