package hik.common.os.hiplayer.player.sdk;

import hik.common.os.hiplayer.player.stream.HiWalkieStream;

/**
 * 对讲播放器
 */

public interface IHiWalkie {

    /**
     * 设置对讲播放器回调
     *
     * @param callback 对讲播放器回调
     */
    void setHiWalkieCallback(IHiWalkieCallback callback);

    /**
     * 发送本地数据，码流为设备可接收格式，例如G711A（接口不会进行采集和格式编码）
     *
     *
     * @param stream 对讲属性
     */
    void start(HiWalkieStream stream);

    /**
     * 停止发送
     */
    void stop();

    /**
     * 获取播放器状态
     */
    boolean isOpen();

    /**
     * 回收播放器资源,须在stop成功后调用
     */
    void recycle();

}
