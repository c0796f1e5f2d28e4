package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

/**
 * Supplies an extra view for the menu with the given key.
 */
public interface IHiMenuExtraViewDelegate {
  View getMenuExtraView(Context context, String menuKey);
}
