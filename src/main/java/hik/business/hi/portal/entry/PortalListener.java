package hik.business.hi.portal.entry;

/**
 * @ClassName: PortalListener
 * @Description: 门户内部消息通知
 */
public interface PortalListener {
    /**
     * 进入登录前的通知.
     */
    void portalBeforeLogin();

    /**
     * 登录成功的通知.
     */
    void portalLoginSuccess();

    /**
     * 登录失败的通知.
     */
    void portalLoginFailed();

    /**
     * 退出登录前通知.
     */
    void portalBeforeLogout();

    /**
     * 退出登录完成通知.
     */
    void portalReLogoutFinish();

    /**
     * 更换用户成功
     */
    void changeUserSucess();
}
