/*
 * Registers itself as the lifecycle observer of every activity, then initialises the modules and
 * tells their delegates the app was created. Created activities are kept in a list whose last
 * entry stands in for the top one when the top is destroyed, resumes mark the top one, and a count
 * of started minus stopped activities decides foreground and background, each change being sent to
 * the module delegates. getInstance gives null until onCreate has run.
 */
package hik.common.hi.framework.manager;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts the modules through {@link HiModuleManager}, hands the application's
 * callbacks to their delegates and keeps track of the activities, which one is on top and whether
 * the app has gone to the background.
 */
public class HiFrameworkApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static HiFrameworkApplication instance;

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;
    private int startedActivities;
    /**
     * True until the first start, so the app counts as in the background before any activity is
     * visible.
     */
    private boolean runningBackground = true;
    private boolean hasBeenForeground;

    public static HiFrameworkApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before the modules start, so any activity created from then on is tracked.
        registerActivityLifecycleCallbacks(this);
        // Must precede dispatchCreate: the dispatcher holds the delegates only after init has
        // built it.
        HiModuleManager.getInstance().init(this);
        HiModuleManager.getInstance().getDispatcher().dispatchCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HiModuleManager.getInstance().getDispatcher().dispatchTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HiModuleManager.getInstance().getDispatcher().dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HiModuleManager.getInstance().getDispatcher().dispatchLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        HiModuleManager.getInstance().getDispatcher().dispatchTrimMemory(level);
    }

    /**
     * @return the activity on top, or null when none is running
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isAppRunningBackground() {
        return runningBackground;
    }

    /**
     * Finishes every running activity.
     */
    public void killAllActivity() {
        killAllActivityExcept(null);
    }

    /**
     * Finishes every running activity but those of the given class.
     */
    public void killAllActivityExcept(Class<?> keep) {
        // Loops over a copy so that a removal in onActivityDestroyed cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // isInstance also spares subclasses of keep; a null keep spares nothing.
            if (keep == null || !keep.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // E.g. A started (1), B started (2), A stopped (1): still foreground; B stopped (0):
        // background.
        startedActivities++;
        if (runningBackground) {
            runningBackground = false;
            // the first start of the app is its creation, not a return to the foreground
            if (hasBeenForeground) {
                HiModuleManager.getInstance().getDispatcher().dispatchEnterForeground();
            }
            hasBeenForeground = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on both create and resume, so the top is known before the first resume and follows a
        // return to an earlier screen.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // Clamping at zero keeps an unmatched stop from leaving the count below zero for later
        // starts.
        if (startedActivities <= 0) {
            startedActivities = 0;
            runningBackground = true;
            HiModuleManager.getInstance().getDispatcher().dispatchEnterBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            // Falls back to the most recently created live activity, which is not necessarily the
            // one on screen.
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }
}
