package hik.business.hi.portal.delegate;

/**
 * Description: 登录生命周期。
 *
 */
public interface LifecycleCallback {

    /**
     * 生命周期：准备阶段
     */
    void onPrepare();

    /**
     * 生命周期：完成阶段
     */
    void onFinish();

    /**
     * 生命周期：取消登录
     */
    void onCancel();

}
