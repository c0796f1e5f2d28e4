package hik.common.os.hiplayer.player.sdk;

import android.view.SurfaceView;

import hik.common.os.hiplayer.player.adapter.LiveViewPlayerCallbackAdapter;
import hik.common.os.hiplayer.player.stream.HiLiveViewStream;

/**
 * HiSDK播放库 - 实时预览播放器具体实现
 */
public class HiLiveViewPlayer implements IHiLiveViewPlayer {
    private HiPlayerDisplayControl mDisplayControl;
    private LiveViewPlayerCallbackAdapter mCallbackAdapter;
    private HiLiveViewStream mStream;

    /**
     * HiLiveViewPlayer的构造函数
     *
     * @param svs 播放器显示控件<br> 普通播放和叠加播放时svs只包含一个Surface View，回放对比时svs包含两个Surface View
     */
    public HiLiveViewPlayer(SurfaceView[] svs) {
        initNative(svs);
        mDisplayControl = new HiPlayerDisplayControl();
    }
    /**
     * 本地方法摘要
     */
    private native void initNative(SurfaceView[] svs);
    private native int getStatusNative();
    private native long getDisplayControlNative();
    private native void setLiveViewPlayerCallbackAdapterNative(
            LiveViewPlayerCallbackAdapter liveViewCallbackAdapter);
    private native void startNative(HiPlayerConfigParam hiPlayerConfigParam,
                                    HiLiveViewStream hiPreviewStream);
    private native void changeStreamSmoothNative(HiPlayerConfigParam hiPlayerConfigParam,
                                                 HiLiveViewStream hiPreviewStream);
    private native void recycleNative(HiLiveViewStream hiPreviewStream);
    private native HiLiveViewStream getPlayingStreamNative();
    private native void stopNative(HiLiveViewStream hiPreviewStream);

    @Override
    public HiLiveViewStream getPlayingStream() {
        return getPlayingStreamNative();
    }

    @Override
    public HiPlayerDisplayControl getDisplayControl() {

        int status = getStatus();
        // Unlike file and playback players, live view gives display control only in the playing
        // state; paused returns null.
        if (status != HiPlayerSDKDefines.PLAY_STATUS_PLAYING) {
            return null;
        }

        long nativePtr = getDisplayControlNative();
        // Zero from native means no display control; the shared wrapper is left untouched in that
        // case.
        if (nativePtr == 0) {
            return null;
        }
        mDisplayControl.setNativePtr(nativePtr);
        return mDisplayControl;
    }

    @Override
    public int getStatus() {
        return getStatusNative();
    }

    @Override
    public void setHiLiveViewPlayerCallback(IHiLiveViewPlayerCallback callback) {
        // Registers the adapter with native only on the first call; later callbacks replace the
        // one inside the same adapter.
        if(null == mCallbackAdapter) {
            mCallbackAdapter = new LiveViewPlayerCallbackAdapter(callback);
            setLiveViewPlayerCallbackAdapterNative(mCallbackAdapter);
        }
        mCallbackAdapter.setCallback(callback);
    }

    @Override
    public void start(HiPlayerConfigParam hiPlayerConfigParam, HiLiveViewStream hiPreviewStream) {
        // 保存播放的文件信息
        mStream = hiPreviewStream;
        // Live view start returns nothing, so failures are not reported here; mStream is set first
        // regardless.
        startNative(hiPlayerConfigParam, hiPreviewStream);
    }

    @Override
    public void start(boolean isHard, HiLiveViewStream hiPreviewStream) {
        // 保存播放的文件信息
        mStream = hiPreviewStream;
        startNative(new HiPlayerConfigParam(isHard, false), hiPreviewStream);
    }

    @Override
    public void changeStreamSmooth(HiPlayerConfigParam hiPlayerConfigParam,
                                   HiLiveViewStream hiPreviewStream) {
        // Switches stream without touching mStream, so stop and recycle still use the stream from
        // start unless setCurrentStream is called.
        changeStreamSmoothNative(hiPlayerConfigParam, hiPreviewStream);
    }

    @Override
    public void changeStreamSmooth(boolean isHard, HiLiveViewStream hiPreviewStream) {
        changeStreamSmoothNative(new HiPlayerConfigParam(isHard, false), hiPreviewStream);
    }

    @Override
    public void stop() {
        stopNative(mStream);
    }

    @Override
    public void recycle() {
        recycleNative(mStream);
    }

    /**
     * Lets the caller update the stream that stop and recycle will use, for instance after
     * changeStreamSmooth.
     */
    public void setCurrentStream(HiLiveViewStream hiPreviewStream) {
        mStream = hiPreviewStream;
    }
}
