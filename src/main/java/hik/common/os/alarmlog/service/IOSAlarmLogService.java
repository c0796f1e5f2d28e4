package hik.common.os.alarmlog.service;

import android.util.Pair;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.param.AlarmSourceInfo;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询 报警记录 服务相关管理类。
 */
public class IOSAlarmLogService {

    /**
     * 请求报警列表
     * 
     * @param pageNo      页数
     * @param startReportTime     开始时间
     * @param endReportTime       结束时间
     * @param pageSize    每页总数
     * @param hasNoAffirmed  是否只查询未确认的报警
     * @param priority    报警等级
     * @param category    报警类别
     * @param sources     报警源
     * @param ruleTypeID  自定义事件id
     * @param err         返回错误信息
     * @return          请求报警列表的结果
     */
    public native OSAlarmLogListResult requestAlarmLogList(int pageNo, XCTime startReportTime, XCTime endReportTime, int pageSize, int hasNoAffirmed, OSAlarmPriority priority, OSAlarmCategory category, List<AlarmSourceInfo> sources, int ruleTypeID, XCError err);

    /**
     * 请求报警详情
     * 
     * @param alarmID 报警ID
     * @param err     返回错误信息
     * @return        报警详细信息
     */
    public native IOSAlarmLogEntity requestAlarmLogEntity(String alarmID, XCError err);

    /**
     * 报警等级列表查询
     * 
     * @param err 错误码
     * @return 结果 报警等级列表
     */
    public native List<OSAlarmPriority> requestAlarmPriorityList(XCError err);

    /**
     * 请求报警类别列表
     * 
     * @param err 错误描述
     * @return    报警类别列表(OSAlarmCategory)
     */
    public native List<OSAlarmCategory> requestAlarmCategoryList(XCError err);

    /**
     * 确认报警信息
     * 
     * @param alarms    报警列表
     * @param priority  报警等级
     * @param category  报警类型
     * @param remark    备注信息
     * @param err       错误描述
     * @return          确认结果列表 Pair<alertEntity, err>
     */
    public native ArrayList<Pair<IOSAlarmLogEntity, XCError>> affirmAlarms(ArrayList<IOSAlarmLogEntity> alarms, OSAlarmPriority priority, OSAlarmCategory category, String remark, XCError err);
}
