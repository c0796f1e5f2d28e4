package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;
import hik.common.os.xcfoundation.XCError;

/**
 * 用户类，SDK只需要保证用户ID和用户权限，用户名，密码等需要App管理
 */
public class OSBUserEntity {
    /**
     * 用户ID
     */
    public native int getUserID();

    /**
     * 用户名
     */
    public native String getUserName();

    /**
     * 用户类型
     */
    public native int getUserType();

    /**
     * 私钥
     */
    public native String getPrivateAESKey();

    /**
     * 用户的时区
     */
    public native int getTimeZone();

    /**
     * 请求远程站点的sessionInfo
     * @param site 远程站点信息
     * @param error 错误信息
     * @return sessionInfo
     */
    public native OSBSessionInfo requestRemoteSiteSessionInfo(OSBSiteEntity site, XCError error);

    /**
     * 用户的根区域
     */
    public native OSBAreaEntity getRootArea();

    /**
     * 用户的根人员组（目前只支持普通人员组，访问组，访客组不支持）
     */
    public native OSBPersonGroupEntity getRootPersonGroup(int personGroupType);

    /**
     * 获取所属站点的SessionInfo
     */
    public native OSBSessionInfo getSessionInfo();
}
