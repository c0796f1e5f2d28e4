package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * 站点信息，内部处理了站点信息未拉取完全的情况
 */
public class OSBSiteEntity {
    /**
     * 站点ID
     */
    public native String getID();

    /**
     * 站点名称
     */
    public native String getName();

    /**
     * 是否是远程站点
     */
    public native boolean isRemoteSite();

    /**
     * 站点所在时区
     */
    public native int getTimeZone();

    /**
     * 根区域
     *
     * @return 根区域Entity
     */
    public native OSBAreaEntity getRootArea();

    /**
     * 服务器软件版本号(用于判断对应功能是否可用)
     */
    public native String getVersion();

    /**
     * 请求站点信息
     *
     * @param error 请求错误
     * @return 是否成功
     */
    public native boolean requestSiteInfo(XCError error);
}
