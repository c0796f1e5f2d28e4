package hik.common.os.hcmvideobusiness.player.adapter;

import android.os.Handler;
import android.os.Looper;

import hik.common.os.hcmvideobusiness.player.IOSVWalkieCallback;
import hik.common.os.hcmvideobusiness.player.OSVWalkie;
import hik.common.os.xcfoundation.XCError;

/**
 * Main-thread relay for walkie events; unlike the player adapters the callback is set after
 * construction and can be replaced or cleared.
 */
public class OSVWalkieCallBackAdapter {

    private static final String TAG = "WalkieCallbackAdapter";

    private IOSVWalkieCallback mCallback;

    private Handler mHandler;

    public OSVWalkieCallBackAdapter() {
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public void didFinishStart(final OSVWalkie walkie, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                // Read at delivery time, so a callback set or cleared after posting but before the
                // runnable runs decides who, if anyone, gets the event.
                if (mCallback != null) {
                    mCallback.didFinishStart(walkie, error);
                }
            }
        });
    }

    public void didFinishStop(final OSVWalkie walkie, final XCError error) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishStop(walkie, error);
                }
            }
        });
    }

    /**
     * Passing null stops delivery of events still queued as well as later ones.
     */
    public void setCallback(IOSVWalkieCallback callback) {
        this.mCallback = callback;
    }
}
