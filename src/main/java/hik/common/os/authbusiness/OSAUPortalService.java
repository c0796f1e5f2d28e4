package hik.common.os.authbusiness;

import hik.common.os.xcfoundation.XCError;

/**
 * UI会话服务
 */
public class OSAUPortalService  {

    /**
     * 会话保活
     *
     * @param err 保活结果
     * @return 是否成功
     */
    public native static boolean keepAlive(XCError err);

    /**
     * 重新登录
     *
     * @param err 登录结果
     * @return 登录结果
     */
    public native static boolean reLogin(XCError err);

    /**
     * 登录
     *
     * @param portalIp        Portal IP
     * @param portalPort      Portal 端口
     * @param autoLogin       是否自动登录
     * @param userName        用户名
     * @param password        密码
     * @param verifyCode      验证码
     * @param cloudServerAddr 平台服务器地址
     * @param fixedInfo       固化信息
     * @param retryCount      重试次数
     * @param timeout         超时时间
     * @param devList         导入设备编号列表
     * @param err             登录错误信息
     * @return 是否登录成功
     */
    public native static boolean login(String portalIp, int portalPort, boolean autoLogin, String userName, String password, String verifyCode, String cloudServerAddr, String fixedInfo, int retryCount, int timeout, boolean devList, XCError err);

    /**
     * 根据类型请求验证码
     *
     * @param type     验证码类型
     * @param userName 用户名
     * @param err      错误信息
     * @return byte[] 验证码二进制图片
     */
    public native static byte[] requestVerifyCode(String type, String userName, XCError err);

    /**
     * 修改密码
     *
     * @param oldPsw 旧密码
     * @param newPsw 新密码
     * @param err    错误
     * @return 是否成功
     */
    public native static boolean changePassword(String oldPsw, String newPsw, XCError err);

    /**
     * Ends the session; it takes no error holder, so failures are not reported to the caller.
     */
    public native static void logout();

    /**
     * 判断密码是否合法
     *
     * @param pwd 待检测的密码
     * @return 是否合法
     */
    public native static boolean isPasswordValid(String pwd);

    /**
     * 获取密码最小长度
     *
     * @return 最小长度
     */
    public native static int getMinPassWordLength();

    /**
     * 获取密码最大长度
     *
     * @return 最大长度
     */
    public native static int getMaxPassWordLength();

    /**
     * 获取登录错误信息，重试次数
     *
     * @return 重试次数
     */
    public native static int getRetryCount();

    /**
     * 获取服务端地址
     *
     * @return 服务端地址
     */
    public native static String getServerInfo();

    /**
     * 获取服务端证书状态
     *
     * @return 服务端证书状态
     */
    public native static String getCertificate();


    /**
     * 0 means foreground and 1 means background, as set by AuthApplicationDelegate.
     */
    public native static void setApplicationState(int state);


    /**
     * 注册推送平台
     *
     * @param provider 平台ID
     * @param appId    平台应用ID
     * @param token    平台应用令牌
     * @param platform APP平台
     * @param err      错误信息
     * @return 是否注册成功
     */
    public native static boolean registerPush(String provider, String appId, String token, int platform, XCError err);

    /**
     * 反注册推送平台
     *
     * @param provider 平台ID
     * @param err      错误信息
     * @return 是否反注册成功
     */
    public native static boolean unregisterPush(String provider, XCError err);

    /**
     * 获取密码强度校验
     *
     * @return 密码强度
     */
    public native static int getPasswordStrength();

    /**
     * 设置事件回调，可用于监听登录、登出进度
     */
    public native static void setEventDelegate(IAUEventDelegate delegate);


    /**
     * 设置登录失效事件的回调
     */
    public native static void setLoginInvalidDelegate(ILoginInvalidDelegate delegate);
}
