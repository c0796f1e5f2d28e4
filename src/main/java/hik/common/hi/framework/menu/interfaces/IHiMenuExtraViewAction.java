package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

/**
 * 菜单额外的View
 */

public interface IHiMenuExtraViewAction {
  /*根据菜单Key获取菜单的额外View*/
  View getMenuExtraView(Context context, String menuKey);
}
