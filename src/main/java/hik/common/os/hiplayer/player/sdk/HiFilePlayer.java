package hik.common.os.hiplayer.player.sdk;

import android.view.SurfaceView;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.adapter.FilePlayerCallbackAdapter;
import hik.common.os.hiplayer.player.stream.HiFileStream;

/**
 * HiSDK播放库 - 文件播放器具体实现
 *
 */
public class HiFilePlayer implements IHiFilePlayer {

    /** 最后一个错误信息 */
    private HiPlayerError mError = new HiPlayerError();

    /** 显示控制接口 */
    private HiPlayerDisplayControl mDisplayControl;

    /** 播放器回调 */
    private FilePlayerCallbackAdapter mCallbackAdapter;

    /** 正在播放的文件信息 */
    private HiFileStream mStream;

    /**
     * HiFilePlayer的构造函数
     *
     * @param svs 播放器显示控件<br>普通播放和叠加播放时svs只包含一个Surface View，回放对比时svs包含两个Surface View
     */
    public HiFilePlayer(SurfaceView[] svs) {
        // The native player is set up before the display-control wrapper exists; the wrapper holds
        // no handle until getDisplayControl fills one in.
        initNative(svs);
        mDisplayControl = new HiPlayerDisplayControl();
    }

    /**
     * 本地方法摘要
     */
    private native void initNative(SurfaceView[] svs);
    private native long getDisplayControlNative();
    private native int getStatusNative();
    private native boolean resumeNative(HiPlayerError error);
    private native boolean seekNative(int time, HiPlayerError error);
    private native void setHiFilePlayerCallbackAdapterNative(FilePlayerCallbackAdapter callbackAdapter);
    private native boolean startNative(HiPlayerConfigParam hiPlayerConfigParam, HiFileStream hiFileStream,
                                       HiPlayerError error);
    private native void stopNative(HiFileStream hiFileStream);
    private native void recycleNative(HiFileStream hiFileStream);
    private native HiFileStream getPlayingStreamNative();
    private native boolean pauseNative(HiPlayerError error);

    @Override
    public boolean pause() {
        return pauseNative(mError);
    }

    /**
     * The same error object is filled in by every native call that takes it, so it reflects only
     * the most recent failing call.
     */
    public HiPlayerError getLastError() {
        return mError;
    }

    @Override
    public HiPlayerDisplayControl getDisplayControl() {

        // Display control is handed out only while playing or paused; any other status, including
        // starting and stopping, yields null.
        int status = getStatus();
        if (status != HiPlayerSDKDefines.PLAY_STATUS_PLAYING && status != HiPlayerSDKDefines.PLAY_STATUS_PAUSED) {
            return null;
        }

        long nativePtr = getDisplayControlNative();
        // A zero handle from native means no display control is available, so null is returned
        // rather than a wrapper over a zero pointer.
        if (nativePtr == 0) {
            return null;
        }
        // The same wrapper instance is reused and re-pointed on every call, so an earlier returned
        // reference follows the latest handle.
        mDisplayControl.setNativePtr(nativePtr);
        return mDisplayControl;
    }

    @Override
    public int getStatus() {
        return getStatusNative();
    }

    @Override
    public boolean resume() {
        return resumeNative(mError);
    }

    @Override
    public boolean seek(int time) {
        return seekNative(time, mError);
    }

    @Override
    public void setHiFilePlayerCallback(IHiFilePlayerCallback callback) {
        // The adapter is created and registered with native only once; later calls just swap the
        // callback inside it, so native keeps one adapter for the player's life.
        if(null == mCallbackAdapter) {
            mCallbackAdapter = new FilePlayerCallbackAdapter(callback);
            setHiFilePlayerCallbackAdapterNative(mCallbackAdapter);
        }
        mCallbackAdapter.setCallback(callback);
    }

    @Override
    public boolean start(HiPlayerConfigParam hiPlayerConfigParam, HiFileStream hiFileStream) {
        // 保存播放的文件信息
        mStream = hiFileStream;
        // mStream is saved before the native start, so it is kept even when start returns false;
        // stop and recycle then act on it.
        boolean result = startNative(hiPlayerConfigParam, hiFileStream, mError);
        return result;
    }

    @Override
    public boolean start(boolean isHard, HiFileStream hiFileStream) {
        // 保存播放的文件信息
        mStream = hiFileStream;
        boolean result = startNative(new HiPlayerConfigParam(isHard, false), hiFileStream,
                                     mError);
        return result;
    }

    @Override
    public void stop() {
        // Stops the stream saved by the last start, which is null if start was never called.
        stopNative(mStream);
    }

    @Override
    public void recycle() {
        recycleNative(mStream);
    }

    @Override
    public HiFileStream getPlayingStream() {
        return getPlayingStreamNative();
    }
}
