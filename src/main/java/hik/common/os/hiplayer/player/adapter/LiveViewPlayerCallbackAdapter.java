package hik.common.os.hiplayer.player.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.sdk.HiLiveViewPlayer;
import hik.common.os.hiplayer.player.sdk.IHiLiveViewPlayerCallback;
import hik.common.os.hiplayer.player.stream.HiLiveViewStream;

/**
 * HiLiveViewPlayer封装的回调，将回调切换到主线程中执行.
 */
public class LiveViewPlayerCallbackAdapter implements IHiLiveViewPlayerCallback {

    @Nullable
    private IHiLiveViewPlayerCallback mCallback;
    private Handler mHandler;

    public LiveViewPlayerCallbackAdapter(@Nullable IHiLiveViewPlayerCallback callback) {
        mCallback = callback;
        // All posted events go to the main thread and keep their posting order, since one handler
        // on one looper serves them all.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setCallback(@Nullable IHiLiveViewPlayerCallback callback) {
        mCallback = callback;
    }

    @Override
    public void didFinishPlay(@NonNull final HiLiveViewPlayer player, @Nullable final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is looked up when the task runs, so one replaced or cleared in the
                // meantime changes who receives the event, or drops it.
                if (mCallback != null) {
                    mCallback.didFinishPlay(player, error);
                }
            }
        });
    }

    @Override
    public void didFinishStart(@NonNull final HiLiveViewPlayer player, @Nullable final SurfaceView playWindow, @Nullable final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishStart(player, playWindow, error);
                }
            }
        });
    }

    @Override
    public void didFinishStreamChanged(@NonNull final HiLiveViewPlayer player, @NonNull final HiLiveViewStream stream, @Nullable final SurfaceView playWindow, @Nullable final HiPlayerError error) {
        // Updated on the calling thread before posting, so the player already holds the new stream
        // when the callback runs, even if no callback is set.
        player.setCurrentStream(stream);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishStreamChanged(player, stream, playWindow, error);
                }
            }
        });
    }

    @Override
    public long freeDiskSpace(@NonNull HiLiveViewPlayer player) {
        if (null != mCallback) {
            return mCallback.freeDiskSpace(player);
        }
        return 0;
    }

    @Override
    public void recordErrorOccurred(@NonNull final HiLiveViewPlayer player, @Nullable final HiPlayerError error) {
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
    public String recordNewFile(@NonNull HiLiveViewPlayer player) {
        if (null != mCallback) {
            return mCallback.recordNewFile(player);
        }
        return "";
    }
}
