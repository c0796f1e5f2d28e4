package hik.common.os.alarmlog.datatype;

/**
 * 报警资源组信息类
 */

public class OSAlarmResourceGroupInfo {
    //获取资源组的当前人数
    public native int getPeopleCount();
    //获取资源组的上限阈值
    public native int getThresholdUpperLimit();
    //获取资源组的下限阈值
    public native int getThresholdLowerLimit();
}
