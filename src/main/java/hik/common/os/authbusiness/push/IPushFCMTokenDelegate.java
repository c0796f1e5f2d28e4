package hik.common.os.authbusiness.push;

/**
 * Supplies the FCM token. The token is fetched only when none is cached.
 */
public interface IPushFCMTokenDelegate extends IPushTokenDelegate {
    /**
     * 获取token
     *
     * @param callback token结果回调
     */
    void getToken(IPushGetTokenFinishCallback callback);
}
