package hik.common.os.hcmbasebusiness.domain;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.delegate.IOSBMessageParseDelegate;
import hik.common.os.hcmbasebusiness.domain.delegate.IOSBMessageSubscriptionDelegate;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息订阅管理
 */
public class OSBMessageSubscriptionService {

    /**
     * 设置消息上限，每一种消息缓存{@code messageCount}条数据
     *
     * @param messageCount 消息上限
     */
    public static native void setMaxMessageCount(int messageCount);

    /**
     * 设置消息解析代理
     *
     * @param delegate - 消息解析代理
     */
    public static native void setMessageParseDelegate(IOSBMessageParseDelegate delegate);

    /**
     * 设置服务代理
     *
     * @param delegate - 服务代理
     */
    public static native void setDelegate(IOSBMessageSubscriptionDelegate delegate);

    /**
     * 订阅消息
     *
     * @param pairsList - 订阅的逻辑资源和错误信息列表
     * @return 是否成功
     */
    public static native boolean subscribeMessages(ArrayList<Pair<IOSBLogicalResourceEntity, XCError>> pairsList);

    /**
     * 退订消息
     *
     * @param pairsList - 退订的逻辑资源和错误信息列表
     * @return 是否成功
     */
    public static native boolean unsubscribeMessages(ArrayList<Pair<IOSBLogicalResourceEntity, XCError>> pairsList);

    /**
     * 获取全部订阅的消息列表
     *
     * @return 消息列表, 若无, 返回为空
     */
    public static native List<IOSBMessageEntity> getAllMessages();
}
