package hik.common.os.authbusiness.push;

/**
 * Common token source shared by the FCM, GCM and UMeng delegates.
 */
interface IPushTokenDelegate {
    /**
     * 获取token
     * @param callback token结果回调
     */
    void getToken(IPushGetTokenFinishCallback callback);
}
