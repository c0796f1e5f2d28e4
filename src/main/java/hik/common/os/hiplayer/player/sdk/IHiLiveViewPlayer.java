package hik.common.os.hiplayer.player.sdk;

import hik.common.os.hiplayer.player.stream.HiLiveViewStream;

/**
 * 直播播放器接口
 */

public interface IHiLiveViewPlayer {

    /**
     * @function 设置直播回调
     */
    void setHiLiveViewPlayerCallback(IHiLiveViewPlayerCallback callback);

    /**
     * @function 启动设备直播
     */
    void start(boolean isStretch, HiLiveViewStream stream);

    /**
     * @function 启动设备直播
     */
    void start(HiPlayerConfigParam paramList, HiLiveViewStream stream);

    /**
     * @function 停止直播
     */
    void stop();

    /**
     * @function 码流切换
     */
    void changeStreamSmooth(boolean isStretch, HiLiveViewStream stream);

    /**
     * @function 码流切换
     */
    void changeStreamSmooth(HiPlayerConfigParam paramList, HiLiveViewStream stream);

    /**
     * @function 获取设备直播状态
     */
    int getStatus();

    /**
     * @function 获取当前播放的码流
     */
    HiLiveViewStream getPlayingStream();

    /**
     * @function 回收直播资源,须在stop之后调用
     */
    void recycle();

    /**
     * @function 获取播放显示对象
     */
    HiPlayerDisplayControl getDisplayControl();

}
