package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 支持提供菜单标签控件
 */

public interface IHiMenuActionV2 extends IHiMenuAction {

  /**
   * Redeclared from the parent interface; adds the title view on top.
   */
  @Override
  Fragment getMenuFragment(String menuKey);

  @Override
  boolean startMenuActivity(Context context, String menuKey);

  /*获取菜单控件的方法，控件可以是任意形式的View
   * 具体控件的宽度、高度，需要由调用者自己控制，接口不做限制*/
  View getMenuTitle(Context context, String menuKey);
}
