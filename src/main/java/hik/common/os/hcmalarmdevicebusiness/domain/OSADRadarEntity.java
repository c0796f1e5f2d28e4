package hik.common.os.hcmalarmdevicebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 *  Description: 雷达设备信息对象
 *
 */
public class OSADRadarEntity implements IOSBLogicalResourceEntity {
    /**
     *  请求布防状态
     */
    public native boolean requestArmingStatus(XCError outError);

    /**
     *  获取布防状态
     */
    public native int getArmingStatus();

    /**
     *  获取当前雷达关联的摄像头
     */
    public native ArrayList<OSVCameraEntity> getCameras();

    /**
     *  强制布防
     */
    public native boolean enforceArming(XCError outError);

    /**
     *  是否有布防触发器
     */
    public native boolean hasArmTrigger();

    /**
     *  布防
     */
    public native boolean arming(XCError outError);

    /**
     *  撤防
     */
    public native boolean disarm();

    /**
     *  是否支持强制布防
     */
    public native boolean isSupportEnforceArming();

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
