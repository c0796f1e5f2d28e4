package hik.business.hi.portal.config.analysis;

/**
 * @description 登录结果回调
 */
public interface LoginResultListener {
    /**
     * @description 查看当前是否需要登录
     * @param isNeedLogin 是否需要登录
     * @param errorTips 错误提示
     */
    void onLoginResult(boolean isNeedLogin, String errorTips);
}
