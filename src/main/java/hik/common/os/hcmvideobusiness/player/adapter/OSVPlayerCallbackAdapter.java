package hik.common.os.hcmvideobusiness.player.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.param.OSVPlayBackInfo;
import hik.common.os.hcmvideobusiness.player.IOSVBasePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

/**
 * Same main-thread relay as the playback adapter, for the general player; it adds a quality change
 * and two synchronous queries the player needs answered immediately.
 */
public class OSVPlayerCallbackAdapter {

    private static final String TAG = "PlayerCallbackAdapter";

    private IOSVBasePlayerCallback mCallback;

    private Handler mHandler;

    public OSVPlayerCallbackAdapter(IOSVBasePlayerCallback mCallback) {
        this.mCallback = mCallback;
        // Main looper, so every posted event reaches the callback on the UI thread regardless of
        // which thread reports it.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void didFinishChangeSpeed(final OSVPlayer player, final int speed, final XCError error) {
        // The captured arguments are final so the runnable can read them after this method
        // returns; the callback sees the values passed in, later, on the main thread.
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishChangeSpeed(player, speed, error);
                }
            }
        });
    }

    /**
     * The quality value is passed through unchanged; its meaning is defined by the callback
     * interface.
     */
    public void didFinishChangingVideoQuality(final OSVPlayer player, final int quality, final SurfaceView surfaceView, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishChangingVideoQuality(player, quality, surfaceView, error);
                }
            }
        });
    }

    public void didFinishCloseSycGroup(final OSVPlayer player) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishCloseSycGroup(player);
                }
            }
        });
    }

    public void didFinishOpenSycGroup(final OSVPlayer player, final SurfaceView surfaceView, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishOpenSycGroup(player, surfaceView, error);
                }
            }
        });
    }

    public void didFinishPause(final OSVPlayer player, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishPause(player, error);
                }
            }
        });
    }

    public void didFinishPlayBack(final OSVPlayer player) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishPlayBack(player);
                }
            }
        });
    }

    public void didFinishPlayConvert(final OSVPlayer player, final SurfaceView surfaceView, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishPlayConvert(player, surfaceView, error);
                }
            }
        });
    }

    public void didFinishResume(final OSVPlayer player, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishResume(player, error);
                }
            }
        });
    }

    public void didFinishSeek(final OSVPlayer player, final SurfaceView surfaceView, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishSeek(player, surfaceView, error);
                }
            }
        });
    }

    public void didFinishStart(final OSVPlayer player, final SurfaceView surfaceView, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishStart(player, surfaceView, error);
                }
            }
        });
    }

    public void didFinishStop(final OSVPlayer player, final XCError errorInfo) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishStop(player, errorInfo);
                }
            }
        });
    }

    /**
     * Synchronous on the caller's thread. With no callback it reports 0 free space, which the
     * caller receives like any other answer.
     */
    public long getFreeSpaceOfSandbox(OSVPlayer player) {
        if (mCallback != null) {
            return mCallback.getFreeSpaceOfSandbox(player);
        }
        return 0;
    }

    /**
     * Synchronous; returns null when no callback is set, so callers must handle null as "no next
     * stream".
     */
    public OSVPlayBackInfo getNextPlayBackStream(OSVPlayer player) {
        if (mCallback != null) {
            return mCallback.getNextPlayBackStream(player);
        }
        return null;
    }

    /**
     * Synchronous; an empty string, never null, stands in when no callback is set.
     */
    public String needAnotherFile(OSVPlayer player) {
        if (mCallback != null) {
            return mCallback.needAnotherFile(player);
        }
        return "";
    }

    public void recordErrorOccurred(final OSVPlayer player, final XCError errorInfo) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.recordErrorOccurred(player, errorInfo);
                }
            }
        });
    }

}
