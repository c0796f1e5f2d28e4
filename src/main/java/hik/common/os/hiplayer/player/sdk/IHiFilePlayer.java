package hik.common.os.hiplayer.player.sdk;

import hik.common.os.hiplayer.player.stream.HiFileStream;

/**
 * 本地文件播放器接口
 */

public interface IHiFilePlayer {

    /**
     * 获取本地文件播放器状态
     */
    int getStatus();

    /**
     * 开始播放
     *
     * @param isStretch 是否拉伸
     * @return 播放开始状态, true 开始播放成功 false 开始播放失败(可能状态异常)
     */
    boolean start(boolean isStretch, HiFileStream stream);

    /**
     * 开始播放
     *
     * @param paramList 配置参数列表
     * @param stream  需要播放的文件
     * @return 播放开始状态, true 开始播放成功 false 开始播放失败(可能状态异常)
     */
    boolean start(HiPlayerConfigParam paramList, HiFileStream stream);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 获取播放中的文件码流
     */
    HiFileStream getPlayingStream();

    /**
     * 暂停
     */
    boolean pause();

    /**
     * 恢复播放
     */
    boolean resume();

    /**
     * 回收播放器资源,须在stop之后调用
     */
    void recycle();

    /**
     * 获取显示大小及偏移的对象
     */
    HiPlayerDisplayControl getDisplayControl();

    /**
     * set播放回调
     *
     * @param callback 播放回调
     */
    void setHiFilePlayerCallback(IHiFilePlayerCallback callback);

    /**
     * Moves playback to position. Like start, pause and resume, it returns whether the player
     * accepted the request.
     */
    boolean seek(int position);


}
