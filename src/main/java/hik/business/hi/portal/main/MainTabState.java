package hik.business.hi.portal.main;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Holds one tab's tag, container, title and views; every field starts empty or zero.
 */
public class MainTabState {

    private String tag = "";
    private int containerId = 0;
    private int titleResId = 0;

    private View iconView = null;
    private View titleView = null;

    private Fragment fragment = null;

    public String getTag() {
        return tag;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getContainerId() {
        return containerId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setTitleView(View v) {
       this.titleView = v;
    }

    /**
     * A null tag never matches, even when this tab's own tag is empty.
     */
    boolean matchesTag(String tag) {
        if (tag == null) {
            return false;
        }
        return tag.equals(this.tag);
    }

    public int getTitleResId() {
        return titleResId;
    }

    public View getIconView() {
        return iconView;
    }

    public View getTitleView() {
        return titleView;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
