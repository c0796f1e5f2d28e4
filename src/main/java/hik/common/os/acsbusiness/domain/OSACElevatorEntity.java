package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 电梯实体类
 */
public class OSACElevatorEntity implements IOSBLogicalResourceEntity {

    /**
     * 获取电梯层信息
     *
     * @return 电梯层列表
     */
    public native ArrayList<OSACFloorEntity> getFloors();

    /**
     * 是否收藏
     *
     * @return 是/不是
     */
    @Override
    public native boolean isFavorite();

    /**
     * 是否已添加到电子地图
     *
     * @return 是/不是
     */
    @Override
    public native boolean isAddedToEmap();

    /**
     * 设备是否在线
     *
     * @return 是/不是
     */
    @Override
    public native boolean isOnline();

    /**
     * 请求逻辑资源实体信息
     *
     * @param error error 请参考XCError错误码表
     * @return 操作结果
     */
    @Override
    public native boolean requestLogicalResourceInfo(XCError error);

    /**
     * 获取逻辑资源类型
     *
     * @return 逻辑资源类型 具体请参考OSBConstants定义的常量
     */
    @Override
    public native int getLogicalResourceType();

    /**
     * 获取逻辑资源ID
     *
     * @return 逻辑资源ID
     */
    @Override
    public native String getID();

    /**
     * 获取业务逻辑资源名称
     *
     * @return 名称
     */
    @Override
    public native String getName();

    /**
     * 获取所属区域
     *
     * @return 所属区域
     */
    @Override
    public native OSBAreaEntity getParentArea();

    /**
     * 获取摄像机
     *
     * @return 摄像机列表
     */
    public native ArrayList<OSVCameraEntity> getCameras();

    /**
     * 收藏或取消收藏电梯
     *
     * @param isFavoritePerson 是否收藏
     * @param error            请参考XCError错误码表
     * @return 操作结果
     */
    @Override
    public native boolean editFavoriteStatus(boolean isFavoritePerson, XCError error);
}
