package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * 区域信息模型类，内部处理了区域信息没有完全返回的情况
 */
public class OSBAreaEntity {
    /**
     * 区域ID
     */
    public native String getID();

    /**
     * 区域名称
     */
    public native String getName();

    /**
     * 是否有子区域
     */
    public native boolean hasSubArea();

    /**
     * 获取区域所在的站点
     *
     * @return 站点Entity对象
     */
    public native OSBSiteEntity getSite();

    /**
     * 获取父区域
     *
     * @return 父区域Entity，注意：有可能返回null
     */
    public native OSBAreaEntity getParentArea();

    /**
     * 请求区域信息
     *
     * @param error 错误信息
     */
    public native boolean requestAreaInfo(XCError error);
}
