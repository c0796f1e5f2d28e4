package hik.business.hi.portal.config.analysis;

import android.content.Context;

/**
 * Opens a screen from the given context.
 */
public interface ActivityLauncher {

    void startActivity(Context context);

}
