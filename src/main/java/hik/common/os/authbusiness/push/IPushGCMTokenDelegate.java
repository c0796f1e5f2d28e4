package hik.common.os.authbusiness.push;

/**
 * Supplies the GCM registration id. It is used only when the server is not FCM-capable.
 */
public interface IPushGCMTokenDelegate extends IPushTokenDelegate {
    /**
     * 获取token
     *
     * @param callback token结果回调
     */
    void getToken(IPushGetTokenFinishCallback callback);
}
