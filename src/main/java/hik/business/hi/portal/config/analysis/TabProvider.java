package hik.business.hi.portal.config.analysis;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Description: 主页面扩展Tab接口
 *
 */
public interface TabProvider {

    /**
     * Builds the tab view using the given context; getTabView returns the tab view.
     */
    View createView(Context context);

    View getTabView();

    Fragment getFragment();

    int getTitleResId();

    int getIconResId();
}
