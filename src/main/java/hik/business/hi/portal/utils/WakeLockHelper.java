package hik.business.hi.portal.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import java.util.HashMap;

public class WakeLockHelper {
    private static HashMap<Activity, WakeLock> wakeLocks = new HashMap<Activity, WakeLock>();

    public static void acquireWakeLock(Activity activity) {
        WakeLock wakeLock = wakeLocks.get(activity);

        if (wakeLock == null) {
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, activity.getClass().getName());
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        wakeLocks.put(activity, wakeLock);

        disableKeyguard2(activity);
    }

    public static void releaseWakeLock(Activity activity) {
        WakeLock wakeLock = wakeLocks.remove(activity);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        KeyguardLock lock = keyguardDisabled.remove(activity);
        if (lock != null) {
            lock.reenableKeyguard();
        }
    }

    private static HashMap<Activity, KeyguardLock> keyguardDisabled = new HashMap<Activity, KeyguardLock>();

    @SuppressWarnings("deprecation")
    @SuppressLint("MissingPermission")
    private static void disableKeyguard2(Activity activity) {
        if (keyguardDisabled.get(activity) != null) {
            return;
        }

        KeyguardManager mKeyGuardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardLock mLock = mKeyGuardManager.newKeyguardLock(activity.getClass().getName());
        mLock.disableKeyguard();
        keyguardDisabled.put(activity, mLock);
    }
}
