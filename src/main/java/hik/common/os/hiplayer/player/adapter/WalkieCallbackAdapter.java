package hik.common.os.hiplayer.player.adapter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.log.SDKLog;
import hik.common.os.hiplayer.player.sdk.HiWalkie;
import hik.common.os.hiplayer.player.sdk.IHiWalkieCallback;

/**
 * HiWalkie封装的回调，将回调切换到主线程中执行.
 */
public class WalkieCallbackAdapter implements IHiWalkieCallback {
    private static final String TAG = "WalkieCallbackAdapter";

    @Nullable
    private IHiWalkieCallback mCallback;
    private Handler mHandler;

    public WalkieCallbackAdapter(@Nullable IHiWalkieCallback callback) {
        mCallback = callback;
        // Binds to the main looper, so didFinishStart and didFinishStop always reach the callback
        // on the UI thread, in the order they were posted.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setCallback(@Nullable IHiWalkieCallback callback) {
        mCallback = callback;
    }

    @Override
    public void didFinishStart(@NonNull final HiWalkie walkie, @Nullable final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishStart(walkie, error);
                }
            }
        });
    }

    @Override
    public void didFinishStop(@NonNull final HiWalkie walkie, @Nullable final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is read at run time, so clearing it before the task runs drops the
                // event. The log line is written only when a callback is present.
                if (mCallback != null) {
                    SDKLog.d(TAG, "walkie = " + walkie + ",didFinishStop error = " + error);
                    mCallback.didFinishStop(walkie, error);
                }
            }
        });
    }
}
