package hik.common.os.authbusiness.push;

/**
 * Reports the end of a push operation: errorString is empty on success and holds the message on
 * failure.
 */
public interface IPushEventFinishCallback {
    /**
     * 事件结束回调
     *
     * @param errorString 错误信息
     */
    void onEventFinish(String errorString);
}
