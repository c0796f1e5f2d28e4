package hik.common.os.hcmvideobusiness.player.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.player.IOSVPlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVLiveViewPlayer;
import hik.common.os.xcfoundation.XCError;

/**
 * 将回调切入主线程，返给调用者
 */
public class OSVLiveViewPlayerCallbackAdapter {

    private static final String TAG = "PlayBackPlayerCallbackAdapter";

    private IOSVPlayerCallback.IOSVLiveViewPlayerCallBack mCallback;

    private Handler mHandler;

    public OSVLiveViewPlayerCallbackAdapter(IOSVPlayerCallback.
                                                    IOSVLiveViewPlayerCallBack callback) {
        mCallback = callback;
        // Results are delivered on the main thread, so UI can be touched directly in the
        // callbacks.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 清晰度切换回调
     *
     * @param player  OSVLiveViewPlayer：播放器对象
     * @param quality int:清晰度
     * @param error   XCError 错误描述对象
     */
    public void didFinishChangingVideoQuality(final OSVLiveViewPlayer player,
                                              final int quality, final SurfaceView surfaceView,
                                              final XCError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The null check happens at delivery time, so a null callback silently drops the
                // result.
                if (mCallback != null) {
                    mCallback.didFinishChangingVideoQuality(player, quality,surfaceView, error);
                }
            }
        });
    }

    /**
     * 实况播放流程结束回调
     *
     * @param player OSVLiveViewPlayer：播放器对象
     * @param error  XCError 错误描述对象
     */
    public void didFinishStart(final OSVLiveViewPlayer player, final SurfaceView surfaceView, final XCError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishStart(player,surfaceView, error);
                }
            }
        });
    }

    /**
     * 沙盒大小回调
     *
     * @param player OSVLiveViewPlayer：播放器对象
     * @return 可用空间长度
     */
    public long getFreeSpaceOfSandbox(final OSVLiveViewPlayer player) {
        if (mCallback != null) {
            return mCallback.getFreeSpaceOfSandbox(player);
        }

        // Returns 0 free space when no callback is set.
        return 0;
    }
}
