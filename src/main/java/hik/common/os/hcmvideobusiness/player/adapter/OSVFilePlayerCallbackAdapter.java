package hik.common.os.hcmvideobusiness.player.adapter;

import android.os.Handler;
import android.os.Looper;

import hik.common.os.hcmvideobusiness.player.IOSVFilePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVFilePlayer;

/**
 *
 * 描述：设置主线程回调，供文件播放使用
 */
public class OSVFilePlayerCallbackAdapter {
    /**
     * 回调接口
     */
    private IOSVFilePlayerCallback mCallback;

    /**
     * 主线程Handler
     */
    private Handler mHandler;

    /**
     * 构造方法
     */
    public OSVFilePlayerCallbackAdapter(IOSVFilePlayerCallback callback) {
        // Captures the main looper, so every callback posted through this adapter runs on the UI
        // thread whichever thread calls it.
        mCallback = callback;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     *
     * 在主线程回调didFinishPlay方法
     */
    public void didFinishPlay(final OSVFilePlayer player) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the posted task runs, not when it is posted.
                if (mCallback != null) {
                    mCallback.didFinishPlay(player);
                }
            }
        });
    }

    /**
     *
     * 在主线程回调displayCallBack方法
     */
    public void displayCallBack(final OSVFilePlayer player) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.displayCallBack(player);
                }
            }
        });
    }
}
