package hik.business.hi.portal.delegate;

/**
 * Description: 结果回调。
 *
 */
public interface ResultCallback {

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     */
    void onFailure();
}
