package hik.common.os.hiplayer.player.sdk;

import hik.common.os.hiplayer.error.HiPlayerError;

/**
 * 对讲播放器回调
 */

public interface IHiWalkieCallback {

    /**
     * 开启对讲后，音频数据的回调 (steam模式)
     * @param walkie
     * @param error 播放器错误类型
     *              OK 对讲开始成功
     *              PLAYER_WALKIE_IS_OPEN 对讲已打开
     *              INVALID_URL          URL格式异常
     *              INVALID_AUTH         鉴权失败
     */
    void didFinishStart(HiWalkie walkie, HiPlayerError error);

    /**
     * 停止对讲后回调
     * @param walkie
     * @param error 播放器错误类型
     *              OK 对讲结束
     *              NETWORK_RECV_FAIL    接收失败
     *              NETWORK_FORCE_CLOSE  强制关闭
     *              INVALID_URL          URL格式异常
     *              INVALID_AUTH         鉴权失败
     */
    void didFinishStop(HiWalkie walkie, HiPlayerError error);
}
