package hik.common.os.hiplayer.player.sdk;

import android.view.SurfaceView;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.adapter.PlaybackPlayerCallbackAdapter;
import hik.common.os.hiplayer.player.stream.HiPlaybackStream;

/**
 * HiSDK播放库 - 回放播放器具体实现
 */
public class HiPlaybackPlayer implements IHiPlaybackPlayer {

    /** 显示控制 */
    private HiPlayerDisplayControl mDisplayControl;

    /** 回放播放器回调基类 */
    private PlaybackPlayerCallbackAdapter mCallbackAdapter;

    private HiPlaybackStream mStream;

    /**
     * HiPlaybackPlayer的构造函数
     *
     * @param svs 播放器显示控件<br> 普通播放和叠加播放时svs只包含一个Surface View，回放对比时svs包含两个Surface View
     */
    public HiPlaybackPlayer(SurfaceView[] svs) {
        initNative(svs);
        mDisplayControl = new HiPlayerDisplayControl();
    }

    @Override
    public void changePlaySpeed(int speed) {
        changePlaySpeedNative(speed);

    }

    @Override
    public void closeSynchronousPlayBack() {
        closeSynchronousPlayBackNative();
    }

    @Override
    public void closeSynchronousPlayBackForMedia() {
        closeSynchronousPlayBackForMediaNative();
    }

    @Override
    public HiPlayerDisplayControl getDisplayControl() {
        int status = getStatus();
        // Display control exists only while playing or paused; other states return null.
        if (status != HiPlayerSDKDefines.PLAY_STATUS_PLAYING && status != HiPlayerSDKDefines.PLAY_STATUS_PAUSED) {
            return null;
        }

        long nativePtr = getDisplayControlNative();
        if (nativePtr == 0) {
            return null;
        }
        mDisplayControl.setNativePtr(nativePtr);
        return mDisplayControl;
    }

    @Override
    public int getPlaySpeed() {
        return getPlaySpeedNative();
    }

    @Override
    public HiPlaybackStream getPlayingStream() {
        return getPlayingStreamNative();
    }

    @Override
    public int getStatus() {
        return getStatusNative();
    }

    @Override
    public void openSynchronousPlayBack(IHiPlaybackPlayer hiPlaybackPlayer) {
        // The argument is cast to HiPlaybackPlayer, so any other IHiPlaybackPlayer implementation
        // throws ClassCastException.
        openSynchronousPlayBackNative((HiPlaybackPlayer) hiPlaybackPlayer);
    }

    @Override
    public boolean openSynchronousPlayBackForMedia(int filePtr, HiPlayerError hiPlayerError) {
        return openSynchronousPlayBackForMediaNative(filePtr, hiPlayerError);
    }

    @Override
    public void pause() {
        pauseNative();
    }

    @Override
    public void recycle() {
        // Recycles the stream saved by the last start call.
        recycleNative(mStream);
    }

    @Override
    public void resume() {
        resumeNative();
    }

    @Override
    public void setHiPlaybackPlayerCallback(IHiPlaybackPlayerCallback callback) {
        // The adapter is registered with native once; later calls only replace its callback.
        if(null == mCallbackAdapter) {
            mCallbackAdapter = new PlaybackPlayerCallbackAdapter(callback);
            setPlaybackPlayerCallbackAdapterNative(mCallbackAdapter);
        }
        mCallbackAdapter.setCallback(callback);
    }

    @Override
    public void start(HiPlayerConfigParam hiPlayerConfigParam, HiPlaybackStream hiPlaybackStream) {
        // 保存播放的文件信息
        mStream = hiPlaybackStream;
        // mStream is saved first; this native start reports no result.
        startNative(hiPlayerConfigParam, hiPlaybackStream);
    }

    @Override
    public void start(boolean isHard, HiPlaybackStream hiPlaybackStream) {
        // 保存播放的文件信息
        mStream = hiPlaybackStream;
        startNative(new HiPlayerConfigParam(isHard, false), hiPlaybackStream);
    }

    @Override
    public void stop() {
        stopNative(mStream);
    }

    /**
     * 本地方法摘要
     */
    /** 初始化 */
    private native void initNative(SurfaceView[] svs);
    /** 取值播放状态*/
    private native int getStatusNative();
    /** 取值显示控制*/
    private native long getDisplayControlNative();
    /**设置回放播放器回调*/
    private native void setPlaybackPlayerCallbackAdapterNative(PlaybackPlayerCallbackAdapter
                                                            playbackPlayerCallbackAdapter);
    /** 开启回放。 */
    private native void startNative(HiPlayerConfigParam hiPlayerConfigParam,
                                    HiPlaybackStream hiPlaybackStream);
    /** 停止回放。 */
    private native void stopNative(HiPlaybackStream hiPlaybackStream);
    /** 资源回收*/
    private native void recycleNative(HiPlaybackStream hiPlaybackStream);
    /** 回放暂停*/
    private native void pauseNative();
    /**回放恢复*/
    private native void resumeNative();
    /**回放快放*/
    private native void changePlaySpeedNative(int speed);
    /** 关闭同步回放通道（关闭后端同步回放通道）*/
    private native void closeSynchronousPlayBackNative();
    /** 关闭同步回放通道（关闭Android端解码通道）*/
    private native void closeSynchronousPlayBackForMediaNative();
    /** 打开同步回放通道。*/
    private native void openSynchronousPlayBackNative(HiPlaybackPlayer playbackPlayer);
    /** 打开同步回放通道（打开Android端解码通道，用于用户自监听的解码） */
    private native boolean openSynchronousPlayBackForMediaNative(
            int pPMFilePtr, HiPlayerError pPlayerError);
    /** 取播放倍速*/
    private native int getPlaySpeedNative();
    /** 获取播放中的流信息*/
    private native HiPlaybackStream getPlayingStreamNative();
}
