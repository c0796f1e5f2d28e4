package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * 门禁点实体
 */
public class OSACDoorEntity implements IOSBLogicalResourceEntity {
    /**
     * 锁门
     *
     * @param leader         是否为首卡开门
     * @param error          请参考XCError错误码表
     * @return 操作结果
     */
    public native boolean closeDoor(final int leader, final XCError error);

    /**
     * 开门
     *
     * @param leader         是否为首卡开门
     * @param error          请参考XCError错误码表
     * @return 操作结果
     */
    public native boolean openDoor(final int leader, final XCError error);

    /**
     * 软关-关闭常开状态
     *
     * @param leader         是否为首卡开门
     * @param error          请参考XCError错误码表
     * @return 操作结果
     */
    public native boolean alwaysCloseDoor(final int leader, final XCError error);

    /**
     * 软开-设置常开状态
     *
     * @param leader         是否为首卡开门
     * @param error          请参考XCError错误码表
     * @return 操作结果
     */
    public native boolean alwaysOpenDoor(final int leader, final XCError error);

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
    public native boolean requestLogicalResourceInfo(final XCError error);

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
     * 收藏或取消收藏门禁点
     *
     * @param isFavoritePerson 是否收藏
     * @param error            请参考XCError错误码表
     * @return 操作结果
     */
    @Override
    public native boolean editFavoriteStatus(final boolean isFavoritePerson, final XCError error);

    /**
     * 获取门的磁感状态
     *
     * @return 门锁运行状态<br/>
     * <ul>
     * <li>OSBConstants.DOOR_OFF 关闭</li>
     * <li>OSBConstants.DOOR_ON 开启</li>
     * <li>OSBConstants.DOOR_REMAIN_OPEN 常开</li>
     * <li>OSBConstants.DOOR_REMAIN_CLOSE 常关</li>
     * <li>OSBConstants.DOOR_UNKNOWN 未知</li>
     * </ul>
     */
    public native int getDoorMagNetStatus();

    /**
     * 获取门的电控锁状态
     *
     * @return 门锁运行状态<br/>
     * <ul>
     * <li>OSBConstants.DOOR_OFF 关闭</li>
     * <li>OSBConstants.DOOR_ON 开启</li>
     * <li>OSBConstants.DOOR_REMAIN_OPEN 常开</li>
     * <li>OSBConstants.DOOR_REMAIN_CLOSE 常关</li>
     * <li>OSBConstants.DOOR_UNKNOWN 未知</li>
     * </ul>
     */
    public native int getDoorLockStatus();

    /**
     * 获取入口方向控制方式状态
     *
     * @return 方向控制状态<br/>
     * <ul>
     * <li> OSACConstants.POLICY_CLOSE 关闭</li>
     * <li> OSACConstants.POLICY_OPEN 开启</li>
     * </ul>
     */
    public native int getPolicyInStatus();

    /**
     * 获取出口方向控制方式状态
     *
     * @return 方向控制状态<br/>
     * <ul>
     * <li> OSACConstants.POLICY_CLOSE 关闭</li>
     * <li> OSACConstants.POLICY_OPEN 开启</li>
     * </ul>
     */
    public native int getPolicyOutStatus();

    /**
     * 获取门禁设备类型
     *
     * @return 设备类型
     */
    public native int getDeviceType();

    /**
     * 获取门禁接入类型
     *
     * @return 门禁接入类型<br/>
     * <ul>
     * <li> OSBConstants.RESOURCE_CARD_READER 门禁刷卡点类型</li>
     * <li> OSBConstants.RESOURCE_FLOOR 梯控楼层</li>
     * </ul>
     */
    public native int getOSACDeviceType();

    /**
     * 获取关联的摄像机集合
     *
     * @return 摄像机集合
     */
    public native List<OSVCameraEntity> getCameras();

    /**
     * 根据权限控制类型获取是否具有该权限
     *
     * @param permissionType 权限控制类型<br/>
     * <ul>
     * <li> OSBConstants.DOORCAM 门锁权限</li>
     * <li> OSBConstants.MONITOR 监控权限</li>
     * </ul>
     *
     * @return 启用/不启用
     */
    public native boolean getPermission(final int permissionType);

    /**
     * 返回设备支持的门禁类型列表
     *
     * @return  门禁类型
     *          <ul>
     *          <li> OSBConstants.EVENT_DOOR 门事件类</li>
     *          <li> OSBConstants.EVENT_ELEVATOR 门禁事件类</li>
     *          <li> OSBConstants.EVENT_ATTENDANCE 考勤事件类</li>
     *          </ul>
     */
    public native int[] getAccessControlTypes();
}
