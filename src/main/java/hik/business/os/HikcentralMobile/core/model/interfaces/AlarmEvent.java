package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.common.os.alarmlog.datatype.OSAlarmBehaviorVCAInfo;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.datatype.OSAlarmQueueInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

public interface AlarmEvent {
    /**
     *
     * @return 报警id
     */
    String getAlarmId();

    /**
     *
     * @return 获取备注
     */
    String getRemark();

    /**
     * Kind of event source; read together with getSourceId and getSourceName.
     */
    EVENT_SOURCE_TYPE getEventSourceType2();

    /**
     *
     * @return 报警源id
     */
    String getSourceId();

    /**
     *
     * @return 报警优先级
     */
    int getAlarmLevel();

    /**
     *
     * @return 报警状态
     */
    int getAlarmStatus();

    /**
     *
     * @return 报警标题
     */
    String getAlarmTitle();

    /**
     *
     * @return 报警描述
     */
    String getAlarmDescription();

    /**
     *
     * @return 报警时间
     */
    long getAlarmTime();

    /**
     * Face snapshots attached to this alarm.
     */
    ArrayList<FaceSnap> getFaceSnaps();

    /**
     * Face comparison result, with matched person and similarity.
     */
    FaceMatch getFaceInfo();

    /**
     * Client type and IP linked with the alarm.
     */
    ClientInfo getClientInfo();

    /**
     *
     * @return 报警来源名字
     */
    String getSourceName();

    /**
     *
     * @return 获取事件名字
     */
    String getTriggerEventName();

    /**
     *
     * @return 触发报警的资源
     */
    List<Resource> getResources();

    /**
     * 是否处理过
     * @return true/false
     */

    boolean isAffirmed2();

    /**
     * 是否被读取
     * @return
     */
    boolean isRead();

    /**
     * Whether recording is available for this alarm.
     */
    boolean isRecorded();
    /**
     *万物智联.车辆详细信息， 无则返回null
     * @return
     */
    VehicleDetail getVehicleInfo2();

    /**
     *
     * @param captureCamera 触发的相机。
     * @return 录像位置。
     */
    IUIRecordPosition getRecordPosition3(CameraResource captureCamera);

    /**
     * 获取报警图片返回
     * @return
     */
    Bitmap getPicture();

    /**
     * 获取报警图片列表
     * @return
     */
    ArrayList<Bitmap> getImages();

    /**
     * 获取报警图片地址
     * @return
     */
    String getPictureUrl();

    /**
     * 获取报警行为分析
     * @return
     */
    OSAlarmBehaviorVCAInfo getAlarmBehaviorVCAInfo();

    /**
     * 获取报警类型
     * @return
     */
    OSAlarmCategory getAlarmCategory();

    /**
     * 是否有图片
     * @return
     */
    boolean hasPictures();

    /**
     * 返回是否被选中
     * @return
     */
    boolean isSelected();

    /**
     * 获取处理人用户名
     * @return
     */
    String getAffirmUserName();

    /**
     * 获取报警优先级
     * @return
     */
    OSAlarmPriority getAlarmPriority();

    /**
     * 获取电子地图URL
     * @return
     */
    String getAlarmRelatedMapUrl();

    /**
     *
     * @return 获取locKey
     */
    String getLocKey();

    /**
     * 获取触发行为报警的逻辑资源
     * @return
     */
    IOSBLogicalResourceEntity getLogicalResourceEventSource();

    /**
     * 得到厂商名称
     * @return
     */
    String getManufacturerName();

    /**
     * 获取预录像大小
     * @return
     */
    int getPreRecordTime();

    /**
     * 设置备注
     * @param remark 备注
     */
    void setRemark(String remark);

    /**
     * Queue, resource-group and temperature details from the alarm log library types.
     */
    OSAlarmQueueInfo getQueueInfoItem();

    OSAlarmResourceGroupInfo getResourceGroupItem();

    OSAlarmTemperatureInfo getTemperatureInfoItem();

    /***
     * 设置是否选中
     * @param selected 是否选中
     */
    void setSelected(boolean selected);

    /**
     * Affirms the alarm with priority, category, remark and pending status; the boolean reports
     * success and the passed XCError receives the failure detail, so pass a fresh one.
     */
    boolean affirmAlarm2(OSAlarmPriority priority, OSAlarmCategory category, String remark,
                        int pendingStatus, XCError error);
}
