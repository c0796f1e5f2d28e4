package hik.business.hi.portal.main;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Holds one tab's menu key, title, icon, title bar, extra view and page; every field starts empty
 * or zero.
 */
public class MainTabState {

    private String menuKey = "";
    private int iconId = 0;
    private int titleId = 0;

    private View extraView = null;
    private View customTitleView = null;

    private Fragment fragment = null;

    public String getMenuKey() {
        return menuKey;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setExtraView(View extraView) {
        this.extraView = extraView;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setMenuKey(String menuKey) {
        this.menuKey = menuKey;
    }

    public int getIconId() {
        return iconId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public void setCustomTitleView(View v) {
        this.customTitleView = v;
    }

    /**
     * A null key never matches, even when this tab's own key is empty.
     */
    boolean matchesMenuKey(String menuKey) {
        if (menuKey == null) {
            return false;
        }
        return menuKey.equals(this.menuKey);
    }

    public int getTitleId() {
        return titleId;
    }

    public View getExtraView() {
        return extraView;
    }

    public View getCustomTitleView() {
        return customTitleView;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
