package hik.business.os.alarmlog.entry;

/**
 * <p>
 * 主要负责从业务组件提供给ui组件的接口,使用src目录开发
 *
 */

public interface IOSAVideoIntercomBusiness {
    /**
     * 可视对讲告警呼叫状态界面
     *
     * @param alarmInfo OSAlarmInfo
     * @param type      操作类型
     */
    void affirmCall(Object alarmInfo, int type);
}
