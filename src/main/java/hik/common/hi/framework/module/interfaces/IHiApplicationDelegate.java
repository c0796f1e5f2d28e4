package hik.common.hi.framework.module.interfaces;

import android.content.res.Configuration;

import java.util.Map;

/**
 * A module's part in the application's life: the framework creates one per module and forwards
 * the application's callbacks to it.
 */
public interface IHiApplicationDelegate {

    void onCreate();

    void onTerminate();

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);

    void receiveRemoteNotification(boolean isClicked, Map<String, Object> notifyExtraData);

    void enterForeground();

    void enterBackground();
}
