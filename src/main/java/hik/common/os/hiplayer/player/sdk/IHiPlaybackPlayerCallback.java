package hik.common.os.hiplayer.player.sdk;

import android.view.SurfaceView;

import hik.common.os.hiplayer.error.HiPlayerError;

/**
 * 回放回调
 */

public interface IHiPlaybackPlayerCallback {

    /**
     * 播放回调
     * @param hiPlaybackPlayer
     * @param sufaceView 回调SurfaceView
     * @param error   OK 停止播放
     *                NETWORK_RECV_FAIL 接收失败
                      NETWORK_FORCE_CLOSE 强制关闭
                      INVALID_URL  URL格式异常
                      INVALID_AUTH  鉴权失败
                      HIK_VIEW_STRAEM_PLAY_FAIL 萤石流播放失败
                      INVALID_PARAM 无效参数
     */
    void didFinishStart(HiPlaybackPlayer hiPlaybackPlayer,
                        SurfaceView sufaceView, HiPlayerError error);

    /**
     * 播放回调
     * @param hiPlaybackPlayer
     * @param error   OK 停止播放
    NETWORK_RECV_FAIL 接收失败
    NETWORK_FORCE_CLOSE 强制关闭
    INVALID_URL  URL格式异常
    INVALID_AUTH  鉴权失败
    HIK_VIEW_STRAEM_PLAY_FAIL 萤石流播放失败
    INVALID_PARAM 无效参数
     */
    void didFinishPlayBack(HiPlaybackPlayer hiPlaybackPlayer,
                      HiPlayerError error);
    /**
     * 暂停回调
     * @param hiPlaybackPlayer
     * @param error   OK 表示暂停成功
     *                NETWORK_RECV_FAIL 接收失败
    NETWORK_FORCE_CLOSE 强制关闭
    INVALID_URL  URL格式异常
    INVALID_AUTH  鉴权失败
    HIK_VIEW_STRAEM_PLAY_FAIL 萤石流播放失败
    INVALID_PARAM 无效参数
     */
    void didFinishPause(HiPlaybackPlayer hiPlaybackPlayer, HiPlayerError error);

    /**
     * 播放继续回调
     * @param hiPlaybackPlayer
     * @param error   OK 表示继续成功
    NETWORK_RECV_FAIL 接收失败
    NETWORK_FORCE_CLOSE 强制关闭
    INVALID_URL  URL格式异常
    INVALID_AUTH  鉴权失败
    HIK_VIEW_STRAEM_PLAY_FAIL 萤石流播放失败
    INVALID_PARAM 无效参数
     */
    void didFinishResume(HiPlaybackPlayer hiPlaybackPlayer, HiPlayerError error);

    /**
     * 倍速改变回调
     * @param hiPlaybackPlayer
     */

    void didFinishChangeSpeed(HiPlaybackPlayer hiPlaybackPlayer, HiPlayerError error);

    /**
     * 对讲存储录像
     * @param hiPlaybackPlayer
     * @param error
     */
    void recordErrorOccurred(HiPlaybackPlayer hiPlaybackPlayer, HiPlayerError error);

    /**
     * 调用方实现此方法获取录像保存的路径
     * @param hiPlaybackPlayer
     * @return
     */
    String recordNewFile(HiPlaybackPlayer hiPlaybackPlayer);


    /**
     * 查询磁盘剩余空间大小，单位byte
     * @param hiPlaybackPlayer
     * @return
     */
    long freeDiskSpace(HiPlaybackPlayer hiPlaybackPlayer);

    /**
     * Result of opening a synchronized playback group. error is OK on success, and sufaceView is
     * the view used for display. Other error values follow the list given for didFinishStart.
     */
    void didFinishOpenSycGroup(HiPlaybackPlayer hiPlaybackPlayer, SurfaceView sufaceView, HiPlayerError error);

    /**
     * Called when the synchronized group is closed. It carries no error, so closing reports no
     * failure through this callback.
     */
    void didFinishCloseSycGroup(HiPlaybackPlayer hiPlaybackPlayer);
}
