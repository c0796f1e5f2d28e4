package hik.common.os.hcmvideobusiness.player;

import hik.common.os.xcfoundation.XCError;

/**
 * 语音对讲回调接口类
 */
public interface IOSVWalkieCallback {

    /**
     * 开启对讲完成回调
     *
     * @param walkeType   对讲实例
     * @param error   操作结果
     */
    public void didFinishStart(OSVWalkie walkeType, XCError error);

    /**
     * 停止对讲完成回调
     *
     * @param walkeType   对讲实例
     * @param error   操作结果
     */
    public void didFinishStop(OSVWalkie walkeType, XCError error);
}
