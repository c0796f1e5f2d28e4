package hik.common.os.authbusiness.push;

/**
 * Result of enabling or disabling UMeng push. The code and msg are not used on failure.
 */
public interface IPushUMCallback {
    /**
     * 成功回调
     */
    void onSuccess();
    
    /**
     * 失败回调
     *
     * @param code 错误码
     * @param msg  错误msg
     */
    void onFailure(String code, String msg);
}
