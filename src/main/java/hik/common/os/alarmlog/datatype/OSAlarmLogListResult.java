package hik.common.os.alarmlog.datatype;

import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;

import java.util.ArrayList;

/**
 * 报警日志实体类集合类
 */

public class OSAlarmLogListResult {
    //返回报警日志实体类对象
    public native ArrayList<IOSAlarmLogEntity> getAlarmLogList();
    //判断是否有下一页 true=有, false=没有
    public native boolean hasMore();
}
