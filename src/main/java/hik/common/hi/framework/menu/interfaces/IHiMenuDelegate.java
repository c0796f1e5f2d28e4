package hik.common.hi.framework.menu.interfaces;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Menu delegate keyed by menu key, with the same shape as IHiMenuAction.
 */
public interface IHiMenuDelegate {

    Fragment getMenuFragment(String menuKey);

    boolean startMenuActivity(Context context, String menuKey);
}
