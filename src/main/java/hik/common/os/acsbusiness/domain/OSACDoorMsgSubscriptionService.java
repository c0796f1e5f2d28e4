package hik.common.os.acsbusiness.domain;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁消息订阅相关类
 */
public class OSACDoorMsgSubscriptionService {
    /**
     * 订阅门实体消息
     *
     * @param doors 门实体
     * @return 操作结果
     */
    public static native boolean subscribeDoorMsg(final List<Pair<IOSBLogicalResourceEntity, XCError>> doors);

    /**
     * 退订门实体消息
     *
     * @param doors 门实体
     * @return 操作结果
     */
    public static native boolean unSubscribeDoorMsg(final List<Pair<IOSBLogicalResourceEntity, XCError>> doors);

    /**
     * 订阅所有门的消息
     *
     * @return 操作结果
     */
    public static native boolean subscribeAllDoorMsg();

    /**
     * 退订所有门的消息
     *
     * @return 操作结果
     */
    public static native boolean unSubscribeAllDoorMsg();

    /**
     * 订阅事件大类消息
     *
     * @param eventTypeList 事件大类消息<br/>
     * <ul>
     * <li>OSACConstants.ACCESS_ACCESS_CONTROLLER_EVENT 门锁主机事件</li>
     * <li>OSACConstants.ACCESS_ALARM_HOST_EVENT 报警主机事件</li>
     * <li>OSACConstants.ACCESS_CARD_READER_EVENT 读卡器事件</li>
     * <li>OSACConstants.ACCESS_CASE_SENSOR_EVENT 门禁事件源类型事件</li>
     * <li>OSACConstants.ACCESS_DOOR_EVENT 门禁主机事件</li>
     * <li>OSACConstants.ACCESS_ELEVATOR_EVENT 梯控主机事件</li>
     * <li>OSACConstants.ACCESS_ESCALATOR_EVENT 扶梯主机事件</li>
     * <li>OSACConstants.ACCESS_RS485_BUS_EVENT 485事件</li>
     * </ul>
     * @return 操作结果
     */
    public static native boolean subscribeEventMainTypes(final ArrayList<Pair<Integer, XCError>> eventTypeList);
    /**
     * 退订订阅事件大类消息
     *
     * @param eventTypeList 事件大类消息<br/>
     * <ul>
     * <li>OSACConstants.ACCESS_ACCESS_CONTROLLER_EVENT 门锁主机事件</li>
     * <li>OSACConstants.ACCESS_ALARM_HOST_EVENT 报警主机事件</li>
     * <li>OSACConstants.ACCESS_CARD_READER_EVENT 读卡器事件</li>
     * <li>OSACConstants.ACCESS_CASE_SENSOR_EVENT 门禁事件源类型事件</li>
     * <li>OSACConstants.ACCESS_DOOR_EVENT 门禁主机事件</li>
     * <li>OSACConstants.ACCESS_ELEVATOR_EVENT 梯控主机事件</li>
     * <li>OSACConstants.ACCESS_ESCALATOR_EVENT 扶梯主机事件</li>
     * <li>OSACConstants.ACCESS_RS485_BUS_EVENT 485事件</li>
     * </ul>
     * @return 操作结果
     */
    public static native boolean unsubscribeEventMainTypes(final ArrayList<Pair<Integer, XCError>> eventTypeList);
}
