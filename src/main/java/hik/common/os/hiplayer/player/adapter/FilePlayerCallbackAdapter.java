package hik.common.os.hiplayer.player.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.sdk.HiFilePlayer;
import hik.common.os.hiplayer.player.sdk.IHiFilePlayerCallback;

/**
 * HiFilePlayer封装的回调，将回调切换到主线程中执行.
 */
public class FilePlayerCallbackAdapter implements IHiFilePlayerCallback {

    @Nullable
    private IHiFilePlayerCallback mCallback;
    private Handler mHandler;

    public FilePlayerCallbackAdapter(@Nullable IHiFilePlayerCallback callback) {
        mCallback = callback;
        // Bound to the main looper, so every posted callback runs on the UI thread whatever thread
        // the player reports from.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setCallback(@Nullable IHiFilePlayerCallback callback) {
        mCallback = callback;
    }

    @Override
    public void didFinishPlay(@NonNull final HiFilePlayer player, @Nullable final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // mCallback is read when the task runs, not when it is posted. A setCallback(null)
                // in between drops the event, and a replacement receives it instead.
                if (mCallback != null) {
                    mCallback.didFinishPlay(player, error);
                }
            }
        });
    }

    @Override
    public void displayCallBack(@NonNull final HiFilePlayer player, @Nullable final SurfaceView playWindow) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.displayCallBack(player, playWindow);
                }
            }
        });
    }

    @Override
    public long freeDiskSpace(@NonNull HiFilePlayer player) {
        if (null != mCallback) {
            return mCallback.freeDiskSpace(player);
        }
        return 0;
    }

    @Override
    public void recordErrorOccurred(@NonNull final HiFilePlayer player, @Nullable final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.recordErrorOccurred(player, error);
                }
            }
        });
    }

    @Override
    public String recordNewFile(@NonNull HiFilePlayer player) {
        if (null != mCallback) {
            return mCallback.recordNewFile(player);
        }
        return "";
    }
}
