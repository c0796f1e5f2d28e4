package hik.common.os.hcmvideobusiness.player.adapter;

import android.os.Handler;
import android.os.Looper;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.IOSVPTZCallback;
import hik.common.os.xcfoundation.XCError;

/**
 * Descrp: 切入主线程
 */
public class OSVPTZCallBackAdapter {

    private static final String TAG = "OSVPTZCallBackAdapter";
    private IOSVPTZCallback mCallback;
    private Handler mHandler;

    /**
     * No callback is set at construction time. Results posted before setCallback are dropped.
     */
    public OSVPTZCallBackAdapter(){
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 请求结果回调
     *
     * @param camera 摄像机
     * @param error  结果错误
     */
    public void didFinishPtzOperation(final OSVCameraEntity camera, final XCError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the task runs, so a callback set or replaced after posting but before
                // delivery still receives the result.
                if (mCallback != null){
                    mCallback.didFinishPtzOperation(camera, error);
                }
            }
        });
    }

    /**
     * 设置回调
     *
     * @param callback 回调
     */
    public void setCallback(IOSVPTZCallback callback) {
        mCallback = callback;
    }
}
