package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;

/**
 * HCM服务器类
 */
public class OSBServer {
    /**
     * 获取服务器类型
     *
     * @return 服务器类型，参考{@link OSBServerType}
     */
    public static native int getServerType();

    /**
     * 获取软件类型
     *
     * @return 软件类型，参考{@link OSBSoftwareType}
     */
    public static native int getSoftwareType();

    /**
     * 获取软件版本
     *
     * @return 软件版本
     */
    public static native String getSoftwareVersion();

    /**
     * 获取协议版本
     *
     * @return 协议版本
     */
    public static native String getProtocolVersion();

    /**
     * 获取服务器显示版本
     *
     * @return 服务器版本
     */
    public static native String getDisplayVersion();

    /**
     * HC产品名
     *
     * @return 产品名
     */
    public static native String getProductName();

    /**
     * 服务器产品类型
     *
     * @return 服务器产品类型
     */
    public static native int getProductType();

    /**
     * 获取访问类型
     *
     * @return 服务器访问类型，参考{@link OSBAccessType}
     */
    public static native int getAccessType();

    /**
     * 服务器IP地址
     *
     * @return IP地址
     */
    public static native String getHostAddress();

    /**
     * 获取HCM服务器端口
     *
     * @return HCM服务器端口
     */
    public static native int getHostPort();

    /**
     * 获取第三方系统是否激活
     *
     * @return 第三方系统是否激活，取值true/false
     */
    public static native boolean getThirdPartyEnable();

    /**
     * 获取License详细信息
     *
     * @return License详细信息
     */
    public static native OSBLicenseDetails getLicenseDetails();

    /**
     * 获取登录用户信息
     */
    public static native OSBUserEntity getLoginUser();
}
