package hik.business.hi.portal.config.analysis;

/**
 * Description: 状态切换监听
 */
public interface SwitchChangeListener {

    /**
     * Description: 状态回调
     *
     * @param isChecked           开关状态
     * @param loginResultListener 登录结果回调
     */
    void onSwitchChange(boolean isChecked, LoginResultListener loginResultListener);
}
