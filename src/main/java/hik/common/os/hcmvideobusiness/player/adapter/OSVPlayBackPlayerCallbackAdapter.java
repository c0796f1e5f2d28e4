package hik.common.os.hcmvideobusiness.player.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.player.IOSVPlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVPlayBackPlayer;
import hik.common.os.xcfoundation.XCError;

/**
 * Forwards player events to one callback, moving each notification onto the main thread so the
 * callback can touch views; the query methods instead answer synchronously on the caller's thread.
 */
public class OSVPlayBackPlayerCallbackAdapter {

    private static final String TAG = "PlayBackPlayerCallbackAdapter";

    private IOSVPlayerCallback.IOSVPlayBackPlayerCallBack mCallback;

    private Handler mHandler;

    public OSVPlayBackPlayerCallbackAdapter(IOSVPlayerCallback.IOSVPlayBackPlayerCallBack mCallback) {
        this.mCallback = mCallback;
        // Bound to the main looper rather than the constructing thread, so delivery always lands
        // on the UI thread whichever thread creates the adapter.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void didFinishChangeSpeed(final OSVPlayBackPlayer player, final int speed, final XCError error) {
        // Posted, not invoked: the callback runs later on the main thread, after this method has
        // returned, and in the order the events were posted.
        mHandler.post(new Runnable() {
            public void run() {
                // Checked inside the runnable, so a null callback at delivery time drops the event
                // silently.
                if (mCallback != null) {
                    mCallback.didFinishChangeSpeed(player, speed, error);
                }
            }
        });
    }

    public void didFinishCloseSycGroup(final OSVPlayBackPlayer player) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishCloseSycGroup(player);
                }
            }
        });
    }

    public void didFinishOpenSycGroup(final OSVPlayBackPlayer player, final SurfaceView surfaceView, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishOpenSycGroup(player, surfaceView, error);
                }
            }
        });
    }

    public void didFinishPause(final OSVPlayBackPlayer player, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishPause(player, error);
                }
            }
        });
    }

    public void didFinishPlayBack(final OSVPlayBackPlayer player) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishPlayBack(player);
                }
            }
        });
    }

    public void didFinishPlayConvert(final OSVPlayBackPlayer player, final SurfaceView surfaceView, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishPlayConvert(player, surfaceView, error);
                }
            }
        });
    }

    public void didFinishResume(final OSVPlayBackPlayer player, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishResume(player, error);
                }
            }
        });
    }

    public void didFinishSeek(final OSVPlayBackPlayer player, final SurfaceView surfaceView, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishSeek(player, surfaceView, error);
                }
            }
        });
    }

    public void didFinishStart(final OSVPlayBackPlayer player, final SurfaceView surfaceView, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishStart(player, surfaceView, error);
                }
            }
        });
    }

    public void didFinishStop(final OSVPlayBackPlayer player, final XCError errorInfo) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishStop(player, errorInfo);
                }
            }
        });
    }

    /**
     * Runs directly on the caller's thread because the result must be returned; a post could not
     * hand back the answer. With no callback it returns an empty string, never null.
     */
    public String needAnotherFile(OSVPlayBackPlayer player) {
        if (mCallback != null) {
            return mCallback.needAnotherFile(player);
        }
        return "";
    }

    /**
     * Delivered asynchronously like the completion events; the caller is not told when the
     * callback has seen the error.
     */
    public void recordErrorOccurred(final OSVPlayBackPlayer player, final XCError errorInfo) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.recordErrorOccurred(player, errorInfo);
                }
            }
        });
    }
}
