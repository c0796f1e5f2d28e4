package hik.common.os.hiplayer.player.sdk;

import android.view.SurfaceView;

import hik.common.os.hiplayer.error.HiPlayerError;

/**
 * 本地文件播放回调抽象类
 */

public interface IHiFilePlayerCallback {
    /**
     * 播放回调
     *
     * @param hiFilePlayer
     * @param error   OK 停止播放
     *                NETWORK_RECV_FAIL 接收失败
     *                NETWORK_FORCE_CLOSE 强制关闭
     *                INVALID_URL  URL格式异常
     *                INVALID_AUTH  鉴权失败
     *                HIK_VIEW_STRAEM_PLAY_FAIL 萤石流播放失败
     */
    void didFinishPlay(HiFilePlayer hiFilePlayer, HiPlayerError error);

    /**
     * 视频区域绘制回调
     *
     * @param hiFilePlayer
     * @param surfaceView 视频播放所用surfaceview
     */
    void displayCallBack(HiFilePlayer hiFilePlayer, SurfaceView surfaceView);

    /**
     * 对讲存储录像
     *
     * @param hiFilePlayer
     * @param error
     */
    void recordErrorOccurred(HiFilePlayer hiFilePlayer, HiPlayerError error);

    /**
     * 调用方实现此方法获取录像保存的路径
     *
     * @param hiFilePlayer
     * @return
     */
    String recordNewFile(HiFilePlayer hiFilePlayer);


    /**
     * 查询磁盘剩余空间大小，单位byte
     *
     * @param hiFilePlayer
     * @return
     */
    long freeDiskSpace(HiFilePlayer hiFilePlayer);

}
