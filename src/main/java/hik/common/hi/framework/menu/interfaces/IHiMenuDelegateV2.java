package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Extends the delegate with a title view for a menu key, like IHiMenuActionV2.
 */
public interface IHiMenuDelegateV2 extends IHiMenuDelegate {

  @Override
  Fragment getMenuFragment(String menuKey);

  @Override
  boolean startMenuActivity(Context context, String menuKey);

  View getMenuTitle(Context context, String menuKey);
}
