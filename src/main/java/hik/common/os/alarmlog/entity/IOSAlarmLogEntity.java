package hik.common.os.alarmlog.entity;

import hik.common.os.alarmlog.datatype.OSAlarmANPRInfo;
import hik.common.os.alarmlog.datatype.OSAlarmBehaviorVCAInfo;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.datatype.OSAlarmQueueInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmSysServiceInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;
import hik.common.os.alarmlog.datatype.OSAlarmUserLoginInfo;
import hik.common.os.alarmlog.datatype.OSAlarmVehicleInfo;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警日志实体类
 */

public class IOSAlarmLogEntity {
    //获取报警ID
    public native String getAlarmID();
    //获取事件类型
    public native int getEventType();
    //获取事件子类型
    public native int getEventSubType();
    //获取触发事件名称
    public native String getTriggerEventName();
    //获取触发源名称
    public native String getSourceName();
    //获取触发源类型
    public native int getEventSourceType();
    //获取触发源子类型
    public native int getEventSourceSubType();
    //获取触发源区域名称
    public native String getEventSourceAreaName();
    //获取目标类型
    public native int getTargetType();
    //获取报警发生时间, 返回XCTime的值
    public native XCTime getOccurTime();
    //判断是否为测试日志 true=是， false=否
    public native boolean isTestLog();
    //获取事件源逻辑资源
    public native IOSBLogicalResourceEntity getLogicalResourceEventSource();
    //获取报警名称国际化ID
    public native String getLocKey();
    //获取报警名称国际化变量
    public native List<String> getLocArgs();
    //报警确认, 失败时error返回原因
    public native boolean affirmAlarm(OSAlarmPriority priority, OSAlarmCategory category, byte[] comment, int len, XCError error);
    //获取报警关联图片
    public native ArrayList<IOSAlarmPictureEntity> getLinkedPictures();
    //判断是否有图片 true=有图片, false=没有图片
    public native boolean isLinkedPictures();
    //获取报警关联视频详细信息
    public native OSALAlarmLogFileEntity getLinkedVideo();
    //判断是否有视频 true=有视频, false=没有视频
    public native boolean isLinkedVideo();
    //获取指定摄像头的报警录像位置
    public native OSVRecordPositionEntity getRecordPosition(OSVCameraEntity referCam);
    //获取报警关联摄像头
    public native ArrayList<OSVCameraEntity> getLinkedCameras();
    //判断是否有关联摄像头 true=有关联, false=无关联
    public native boolean isLinkedCameras();
    //请求报警详细信息, 失败时error返回原因
    public native boolean requestAlarmInfo(XCError error);
    //获取报警备注
    public native byte[] getComment();
    //获取预录时间
    public native int getPreRecordTime();
    //修改报警标记  成功标记：success = true, 失败标记 success = false
    public native boolean editAlarmMark(boolean isMark, XCError error);
    //判断是否是报警确认 true=是, false=没有
    public native boolean isAffirmed();
    //获取报警确认用户名
    public native String getAffirmUserName();
    //获取 ANPR 信息类
    public native OSAlarmANPRInfo getANPRInfo();
    //获取报警行为类型信息
    public native OSAlarmBehaviorVCAInfo getAlarmBehaviorVCAInfo();
    //获取报警温度信息类
    public native OSAlarmTemperatureInfo getTemperatureInfo();
    //获取报警用户登录信息类
    public native OSAlarmUserLoginInfo getUserLoginInfo();
    //获取报警排队信息类
    public native OSAlarmQueueInfo getQueueInfo();
    //获取报警服务信息类
    public native OSAlarmSysServiceInfo getSysServiceInfo();
    //获取车辆报警信息类
    public native OSAlarmVehicleInfo getVehicleInfo();
    //获取报警级别信息类
    public native OSAlarmPriority getAlarmPriority();
    //获取报警人员信息类
    public native OSAlarmPersonInfo getPersonInfo();
    //获取报警类型信息类
    public native OSAlarmCategory getAlarmCategory();
    //获取报警名称
    public native String getAlarmName();
    //判断报警日志是否已标记
    public native boolean isMarked();
    //获取读卡器名称
    public native String getCardReaderName();
    //获取厂商名称
    public native String getManufacturerName();
    //获取报警关联的平台电子地图信息URL
    public native String getAlarmRelatedMapUrl();
    //获取报警资源组信息类
    public native OSAlarmResourceGroupInfo getResourceGroupInfo();
}
