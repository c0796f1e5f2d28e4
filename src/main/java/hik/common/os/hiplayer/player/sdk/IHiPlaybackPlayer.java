package hik.common.os.hiplayer.player.sdk;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.stream.HiPlaybackStream;

/**
 * 回放接口
 */

public interface IHiPlaybackPlayer {
    /**
     * 设置回放回调
     *
     * @param callback 回放回调
     */
    void setHiPlaybackPlayerCallback(IHiPlaybackPlayerCallback callback);

    /**
     * 播放录像
     *
     * @param isStretch 是否拉伸
     * @param stream  回放播放属性
     */
    void start(boolean isStretch, HiPlaybackStream stream);

    /**
     * 播放录像
     *
     * @param paramList 配置参数列表
     * @param stream  回放播放属性
     */
    void start(HiPlayerConfigParam paramList, HiPlaybackStream stream);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 播放暂停
     */
    void pause();

    /**
     * 播放继续
     */
    void resume();

    /**
     * 获取当前的播放器状态
     */
    int getStatus();

    /**
     * 获取当前的播放倍速
     */
    int getPlaySpeed();

    /**
     * 修改播放倍速
     * @param mode 倍速模式
     */
    void changePlaySpeed(int mode);

    /**
     * 获取播放的码流
     */
    HiPlaybackStream getPlayingStream();

    /**
     * 回收播放器资源,须在stop之后调用
     */
    void recycle();

    /**
     * 获取播放显示对象
     */
    HiPlayerDisplayControl getDisplayControl();

    /**
     * 回放同步
     * @param iHiPlaybackPlayer
     */
    void openSynchronousPlayBack(IHiPlaybackPlayer iHiPlaybackPlayer);
    /**
     * Closes the group opened by openSynchronousPlayBack.
     */
    void closeSynchronousPlayBack();
    /**
     * Joins synchronized playback through a media handle rather than another player. The boolean
     * reports success, and errorCode follows the same HiPlayerError parameter pattern used by the
     * stream methods.
     */
    boolean openSynchronousPlayBackForMedia(int nMediaHandle, HiPlayerError errorCode);
    /**
     * Counterpart of openSynchronousPlayBackForMedia; call it only after that method has
     * succeeded.
     */
    void closeSynchronousPlayBackForMedia();
}
