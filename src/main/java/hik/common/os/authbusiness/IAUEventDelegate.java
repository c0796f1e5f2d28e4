package hik.common.os.authbusiness;

/**
 * auth 事件 回调代理
 */
public interface IAUEventDelegate {

    /**
     * 登录之前
     */
    void onBeforeLogin();

    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 登录失败
     */
    void onLoginFailed();

    /**
     * 退出之前
     */
    void onBeforeLogout();

    /**
     * 退出完成
     */
    void onLogoutFinish();

}
