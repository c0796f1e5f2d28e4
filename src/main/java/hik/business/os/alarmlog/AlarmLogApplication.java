package hik.business.os.alarmlog;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import hik.business.os.alarmlog.common.alarmpush.view.interfaces.IGlobalAlarmPushControl;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Delegate for this module's application-level callbacks; onCreate stores the singleton and builds
 * the push control, so getInstance returns null before onCreate runs.
 */
@HiApplicationDelegateAnnotation
public class AlarmLogApplication implements IHiApplicationDelegate {
    private static AlarmLogApplication mAlarmLogApplication;
    /**
     * Weak reference so the delegate never keeps a finished activity alive; getCurrentActivity may
     * return null once it is collected.
     */
    private WeakReference<Activity> mWeakReferenceCurrentActivity;
    private IGlobalAlarmPushControl mGlobalAlarmPushControl;

    @Override
    public void onCreate() {
        mAlarmLogApplication = this;
        mGlobalAlarmPushControl = new GlobalAlarmPushControl();
        // Callbacks are registered on the host application, so resumes of every activity in the
        // app reach this module, not only its own screens.
        HiFrameworkApplication.getInstance().registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {

                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // The push control is told first, so any pending push message is handled
                        // against the newly resumed activity.
                        mGlobalAlarmPushControl.onActivityResumed(activity);
                        if (mWeakReferenceCurrentActivity == null) {
                            mWeakReferenceCurrentActivity = new WeakReference<>(activity);
                        } else {
                            // Replaces the reference only when a different activity resumes;
                            // resuming the same one keeps the existing reference.
                            if (mWeakReferenceCurrentActivity.get() != activity) {
                                mWeakReferenceCurrentActivity = new WeakReference<>(activity);
                            }
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    public static AlarmLogApplication getInstance() {
        return mAlarmLogApplication;
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void enterForeground() {
    }

    @Override
    public void enterBackground() {
    }

    @Override
    public void receiveRemoteNotification(boolean isOnForeground, Map<String, Object> bundle) {
        // Pushes are forwarded whether or not the app is in the foreground; the foreground flag is
        // not used.
        mGlobalAlarmPushControl.receiveAlarmPush(bundle);
    }

    /**
     * Returns null if no activity has resumed yet or the last one was garbage collected.
     */
    public Activity getCurrentActivity() {
        if (mWeakReferenceCurrentActivity != null) {
            return mWeakReferenceCurrentActivity.get();
        } else {
            return null;
        }
    }
}
