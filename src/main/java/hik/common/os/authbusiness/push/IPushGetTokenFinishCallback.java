package hik.common.os.authbusiness.push;

/**
 * Receives a fetched token. An empty token is treated as a push-open failure.
 */
public interface IPushGetTokenFinishCallback {
    /**
     * 获取token结果回调
     *
     * @param token 推送token
     */
    void onFinish(String token);
}
