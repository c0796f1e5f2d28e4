package hik.common.os.hcmalarmdevicebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

/**
 *  Description: 报警输入设备信息对象
 */
public class OSADAlarmInputEntity implements IOSBLogicalResourceEntity {
    /**
     * 获取区域类型
     * @return int
     */
    public native int getZoneType();

    /**
     * 获取设备类型
     * @return int
     */
    public native int getDeviceType();

    /**
     * 获取资源所属区域
     * @return OSBAreaEntity
     */
    @Override
    public native OSBAreaEntity getParentArea();

    /**
     * 是否在线
     * @return boolean 是否在线状态
     */
    @Override
    public native boolean isOnline();

    /**
     * 获取逻辑资源id
     * @return String
     */
    @Override
    public native String getID();

    /**
     * 获取逻辑资源名称
     * @return String
     */
    @Override
    public native String getName();

    /**
     * 获取逻辑资源类型
     * @return int
     */
    @Override
    public native int getLogicalResourceType();

    /**
     * 请求逻辑资源信息
     */
    @Override
    public native boolean requestLogicalResourceInfo(XCError outError);

    /**
     * 是否已收藏
     */
    @Override
    public native boolean isFavorite();

    /**
     * 编辑收藏状态
     */
    @Override
    public native boolean editFavoriteStatus(boolean isFavorite,
                                             XCError outError);

    /**
     * 是否在地图上关联了资源
     */
    @Override
    public native boolean isAddedToEmap();
}
