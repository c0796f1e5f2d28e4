package hik.common.os.acsbusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * 梯控楼层实体
 */
public class OSACFloorEntity {

    /**
     * 获取楼层名称
     *
     * @return 楼层名称信息
     */
    public native String getName();

    /**
     * 获取楼层ID
     *
     * @return 楼层ID
     */
    public native String getID();

    /**
     * 单层开门
     *
     * @param error 请参考XCError错误码表
     * @return 操作结果
     */
    public native boolean openFloor(final XCError error);

    /**
     * 单层锁门
     *
     * @param error 请参考XCError错误码表
     * @return 操作结果
     */
    public native boolean closeFloor(final XCError error);

    /**
     * 单层软开，设置单层常开状态
     *
     * @param error 请参考XCError错误码表
     * @return 操作结果
     */
    public native boolean alwaysOpenFloor(final XCError error);

    /**
     * 单层软关，关闭单层常开状态
     *
     * @param error 请参考XCError错误码表
     * @return 操作结果
     */
    public native boolean alwaysCloseFloor(final XCError error);

    /**
     * 获取楼层锁状态
     *
     * @return 楼层状态信息
     * <ul>
     * <li>OSBConstants.DOOR_OFF 关闭</li>
     * <li>OSBConstants.DOOR_ON 开启</li>
     * <li>OSBConstants.DOOR_REMAIN_OPEN 常开</li>
     * <li>OSBConstants.DOOR_REMAIN_CLOSE 常关</li>
     * <li>OSBConstants.DOOR_UNKNOWN 未知</li>
     * </ul>
     */
    public native int getLockState();

    /**
     * 获取楼层策略状态
     *
     * @return 楼层状态信息<br/>
     * <ul>
     * <li>OSBConstants.DISABLE 禁用</li>
     * <li> OSACConstants.ENABLE 启用</li>
     * </ul>
     */
    public native int getPolicyState();

    /**
     * 根据权限控制类型获取是否具有该权限
     *
     * @param permissionType 权限控制类型<br/>
     *          <ul>
     *              <li>OSBConstants.ELEVATOR 楼层权限</li>
     *          </ul>
     *
     * @return 启用/不启用
     */
    public native boolean getPermission(final int permissionType);
}
