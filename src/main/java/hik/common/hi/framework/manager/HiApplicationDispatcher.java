package hik.common.hi.framework.manager;

import android.content.res.Configuration;

import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Forwards application lifecycle callbacks to every registered delegate, in the order they were in
 * the constructor list.
 */
class HiApplicationDispatcher {

    private List<IHiApplicationDelegate> delegates = new ArrayList<>();

    /**
     * Copies the list, so later changes to the caller's list do not change who is notified; a null
     * list leaves no delegates and every dispatch does nothing.
     */
    HiApplicationDispatcher(List<IHiApplicationDelegate> hiApplicationDelegate) {
        if (hiApplicationDelegate == null) {
            return;
        }
        delegates.addAll(hiApplicationDelegate);
    }

    void dispatchCreate() {
        // A delegate that throws stops the loop, so the delegates after it miss the callback.
        for (IHiApplicationDelegate hiAppliction : delegates) {
            hiAppliction.onCreate();
        }
    }

    void dispatchTrimMemory(int level) {
        for (IHiApplicationDelegate hiAppliction : delegates) {
            hiAppliction.onTrimMemory(level);
        }
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        for (IHiApplicationDelegate hiAppliction : delegates) {
            hiAppliction.onConfigurationChanged(newConfig);
        }
    }

    void dispatchRemoteNotification(boolean isClicked, Map<String, Object> resDic) {
        for (IHiApplicationDelegate hiAppliction : delegates) {
            hiAppliction.receiveRemoteNotification(isClicked, resDic);
        }
    }

    void dispatchEnterBackground() {
        for (IHiApplicationDelegate hiAppliction : delegates) {
            hiAppliction.enterBackground();
        }
    }

    void dispatchEnterForeground() {
        for (IHiApplicationDelegate hiAppliction : delegates) {
            hiAppliction.enterForeground();
        }
    }

    void dispatchTerminate() {
        for (IHiApplicationDelegate hiAppliction : delegates) {
            hiAppliction.onTerminate();
        }
    }


    void dispatchLowMemory() {
        for (IHiApplicationDelegate hiAppliction : delegates) {
            hiAppliction.onLowMemory();
        }
    }
}
