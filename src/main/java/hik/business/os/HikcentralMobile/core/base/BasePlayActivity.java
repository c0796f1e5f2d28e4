package hik.business.os.HikcentralMobile.core.base;

import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import hik.business.os.HikcentralMobile.core.util.LogUtil;

/**
 * 用于播放功能的基类activity<br>
 * 1、控制屏幕常亮，覆盖了锁屏，使屏幕不息屏
 * 2、提供横屏全屏方法{@link #setLandscapeFullScreen(boolean)}
 */
public abstract class BasePlayActivity extends BaseActivity {

    private static final String LOG_TAG = "BasePlayActivity";

    protected boolean resumed = false;

    /**
     * Created in onCreate. keepScreenOn and cancelKeepScreenOn must not run before onCreate.
     */
    private WakeLock wakeLock;

    /**
     * Tracks whether this activity disabled the keyguard, so disable and reenable stay paired and
     * are not repeated.
     */
    private boolean keyguardDisabled = false;

    /**
     * The lock that disabled the keyguard, kept so the same lock reenables it.
     */
    private KeyguardLock keyguardLock;

    /**
     * 保持屏幕常亮
     */
    public void keepScreenOn() {
        // Acquired without a timeout. It stays held until cancelKeepScreenOn releases it.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 启用全屏模式
     *
     * @param isFull boolean true 全屏模式，false 非全屏模式
     */
    public void setLandscapeFullScreen(boolean isFull) {
        if (isFull) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 取消保持屏幕常亮功能
     */
    public void cancelKeepScreenOn() {
        LogUtil.debug(LOG_TAG, "cancelKeepScreenOn()");
        if (wakeLock.isHeld()) {
            LogUtil.debug(LOG_TAG, "mWakeLock.release()");
            wakeLock.release();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 保持不锁屏
     */
    public void keepNotLockScreen() {
        if (keyguardDisabled) {
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // The KeyguardLock that disables the keyguard is kept so that the same one reenables it.
        keyguardLock = keyguardManager.newKeyguardLock(LOG_TAG);
        keyguardLock.disableKeyguard();
        keyguardDisabled = true;
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * 取消保持不锁屏功能
     */
    public void cancelKeepNotLockScreen() {
        LogUtil.debug(LOG_TAG, "cancelKeepNotLockScreen() in");
        if (!keyguardDisabled) {
            return;
        }
        LogUtil.debug(LOG_TAG, "cancelKeepNotLockScreen() execute");
        keyguardLock.reenableKeyguard();
        keyguardDisabled = false;
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches to fullscreen and portrait leaves it. This only fires if the activity
        // handles orientation changes itself.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeFullScreen(true);
        } else {
            setLandscapeFullScreen(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because BaseActivity sets the content view there and
        // window features cannot be requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired and keeps it
        // bright.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, getClass().getName());
        keepScreenOn();
        // 保持不锁屏
        keepNotLockScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the wake lock and restores the keyguard when the activity is destroyed.
        cancelKeepScreenOn();
        cancelKeepNotLockScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
