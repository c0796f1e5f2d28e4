package hik.common.os.hiplayer.player.sdk;

import android.view.SurfaceView;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.stream.HiLiveViewStream;

/**
 * 直播回调
 */

public interface IHiLiveViewPlayerCallback {

    /**
     * @param hiLiveViewPlayer 直播播放器
     * @param surfaceView      直播surface
     * @param error            错误（OK为成功）
     *                         NETWORK_RECV_FAIL 接收失败
     *                         NETWORK_FORCE_CLOSE 强制关闭
     *                         INVALID_URL  URL格式异常
     *                         INVALID_AUTH  鉴权失败
     *                         HIK_VIEW_STRAEM_PLAY_FAIL 萤石流播放失败
     *                         INVALID_PARAM 无效参数
     * @function 码流回调
     */
    void didFinishStreamChanged(HiLiveViewPlayer hiLiveViewPlayer, HiLiveViewStream srcStream, SurfaceView surfaceView, HiPlayerError error);

    /**
     * @param hiLiveViewPlayer 直播播放器
     * @param surfaceView      直播surface
     * @param error            错误（OK为成功）
     *                         NETWORK_RECV_FAIL 接收失败
     *                         NETWORK_FORCE_CLOSE 强制关闭
     *                         INVALID_URL  URL格式异常
     *                         INVALID_AUTH  鉴权失败
     *                         HIK_VIEW_STRAEM_PLAY_FAIL 萤石流播放失败
     *                         INVALID_PARAM 无效参数
     * @function 启动回调
     */
    void didFinishStart(HiLiveViewPlayer hiLiveViewPlayer, SurfaceView surfaceView, HiPlayerError error);

    /**
     * @param hiLiveViewPlayer 直播播放器
     * @param error            错误（OK为成功）
     *                         NETWORK_RECV_FAIL 接收失败
     *                         NETWORK_FORCE_CLOSE 强制关闭
     *                         INVALID_URL  URL格式异常
     *                         INVALID_AUTH  鉴权失败
     *                         HIK_VIEW_STRAEM_PLAY_FAIL 萤石流播放失败
     *                         INVALID_PARAM 无效参数
     * @function 播放结束回调
     */
    void didFinishPlay(HiLiveViewPlayer hiLiveViewPlayer, HiPlayerError error);

    /**
     * @param hiLiveViewPlayer 直播播放器
     * @function 录像存储失败（录像目录不存在或者磁盘空间不足
     */
    void recordErrorOccurred(HiLiveViewPlayer hiLiveViewPlayer, HiPlayerError error);

    /**
     * @param hiLiveViewPlayer 直播播放器
     * @function 调用方实现此方法获取录像保存的路径
     */
    String recordNewFile(HiLiveViewPlayer hiLiveViewPlayer);

    /**
     * @param hiLiveViewPlayer 直播播放器
     * @function 查询磁盘剩余空间大小，单位byte
     */
    long freeDiskSpace(HiLiveViewPlayer hiLiveViewPlayer);

}
