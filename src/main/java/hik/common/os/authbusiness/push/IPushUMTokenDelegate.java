package hik.common.os.authbusiness.push;

/**
 * A UMeng token is cached only after enable reports success; disable clears the cached token only
 * on success.
 */
public interface IPushUMTokenDelegate extends IPushTokenDelegate {
    /**
     * 启动推送
     * @param callback 启动回调
     */
    void enable(IPushUMCallback callback);
    
    /**
     * 禁用推送
     * @param callback 禁用回调
     */
    void disable(IPushUMCallback callback);
    
    /**
     * 获取token
     *
     * @param callback token结果回调
     */
    void getToken(IPushGetTokenFinishCallback callback);
}
