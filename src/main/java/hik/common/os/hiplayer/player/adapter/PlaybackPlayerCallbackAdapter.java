package hik.common.os.hiplayer.player.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.sdk.HiPlaybackPlayer;
import hik.common.os.hiplayer.player.sdk.IHiPlaybackPlayerCallback;

/**
 * HiPlaybackPlayer封装的回调，将回调切换到主线程中执行.
 */
public class PlaybackPlayerCallbackAdapter implements IHiPlaybackPlayerCallback {

    @Nullable
    private IHiPlaybackPlayerCallback mCallback;
    private Handler mHandler;

    public PlaybackPlayerCallbackAdapter(@Nullable IHiPlaybackPlayerCallback callback) {
        mCallback = callback;
        // Every event except the two synchronous queries is posted here and runs on the main
        // thread. Events reach the callback in the order they were posted.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setCallback(@Nullable IHiPlaybackPlayerCallback callback) {
        mCallback = callback;
    }

    @Override
    public void didFinishChangeSpeed(@NonNull final HiPlaybackPlayer player, @Nullable final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishChangeSpeed(player, error);
                }
            }
        });
    }

    @Override
    public void didFinishCloseSycGroup(@NonNull final HiPlaybackPlayer player) {
        // Carries no error and no window. Like the other events, it is delivered later on the main
        // thread, not inside this call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishCloseSycGroup(player);
                }
            }
        });
    }

    @Override
    public void didFinishOpenSycGroup(@NonNull final HiPlaybackPlayer player, @Nullable final SurfaceView playWindow, @Nullable final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishOpenSycGroup(player, playWindow, error);
                }
            }
        });
    }

    @Override
    public void didFinishPause(@NonNull final HiPlaybackPlayer player, @Nullable final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishPause(player, error);
                }
            }
        });
    }

    @Override
    public void didFinishPlayBack(@NonNull final HiPlaybackPlayer player, @Nullable final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishPlayBack(player, error);
                }
            }
        });
    }

    @Override
    public void didFinishResume(@NonNull final HiPlaybackPlayer player, @Nullable final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishResume(player, error);
                }
            }
        });
    }

    @Override
    public void didFinishStart(@NonNull final HiPlaybackPlayer player, @Nullable final SurfaceView playWindow, @Nullable final HiPlayerError error) {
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
    public long freeDiskSpace(@NonNull HiPlaybackPlayer player) {
        if (null != mCallback) {
            return mCallback.freeDiskSpace(player);
        }
        return 0;
    }

    @Override
    public void recordErrorOccurred(@NonNull final HiPlaybackPlayer player, @Nullable final HiPlayerError error) {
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
    public String recordNewFile(@NonNull HiPlaybackPlayer player) {
        if (null != mCallback) {
            return mCallback.recordNewFile(player);
        }
        return "";
    }
}
