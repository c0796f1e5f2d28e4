package hik.common.hi.framework.menu.interfaces;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Menu actions looked up by menu key: a fragment to embed, or an activity to start.
 */
public interface IHiMenuAction {

    Fragment getMenuFragment(String menuKey);

    boolean startMenuActivity(Context context, String menuKey);
}
