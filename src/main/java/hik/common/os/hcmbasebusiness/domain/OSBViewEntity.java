package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * 视图模型类，内部处理了视图模型未拉取完全的情况
 */
public class OSBViewEntity {
    /**
     * 视图ID
     */
    public native String getID();

    /**
     * 视图名称
     */
    public native String getName();

    /**
     * 视图分割方式
     */
    public native int getSpliteType();

    /**
     * 视图项数据列表
     */
    public native List<OSBViewItemEntity> getViewItems();

    /**
     * 请求页面数据信息
     *
     * @param error 请求错误
     */
    public native boolean requestViewInfo(XCError error);
}
