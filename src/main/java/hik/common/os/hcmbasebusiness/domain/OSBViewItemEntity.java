package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.xcfoundation.XCRect;

/**
 * 视图项模型类
 */
public class OSBViewItemEntity {
    /**
     * 窗口索引号
     */
    public native int getWindowNo();

    /**
     * 是否存在预置点
     */
    public native boolean existPresetPointIndex();

    /**
     * 预置点索引
     */
    public native int getPresetPointIndex();

    /**
     * 是否存在巡航
     */
    public native boolean existCruiseIndex();

    /**
     * 巡航索引
     */
    public native int getCruiseIndex();

    /**
     * 是否存在轨迹
     */
    public native boolean existTrackIndex();

    /**
     * 轨迹索引
     */
    public native int getTrackIndex();

    /**
     * 是否存在电子放大
     */
    public native boolean existElectricZoom();

    /**
     * 电子放大
     */
    public native XCRect getElectricZoom();

    /**
     * 码流类型
     */
    public native int getStreamType();

    /**
     * 逻辑资源信息
     */
    public native IOSBLogicalResourceEntity getLogicalResource();
}
