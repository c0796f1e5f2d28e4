package hik.business.hi.portal.config.analysis;

import android.content.Context;
import android.view.View;

/**
 * Description: Tab扩展视图
 */
public interface ViewFactory {
    /**
     * Builds the tab's extra view using the given context.
     */
    View createView(Context context);
}
