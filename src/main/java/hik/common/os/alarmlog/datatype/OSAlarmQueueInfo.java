package hik.common.os.alarmlog.datatype;

/**
 * 报警排队信息类
 */

public class OSAlarmQueueInfo {
    //获取队列名称
    public native String getQueueName();
}
