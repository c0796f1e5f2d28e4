package hik.business.os.HikcentralMobile.core.model.control;

import hik.common.os.alarmlog.datatype.OSAlarmSysServiceInfo;

/**
 * SYS服务报警私有数据的Item
 */
public class AlarmSysServiceItem extends OSAlarmSysServiceInfo {

    /**
     * Only delegates to the parent.
     */
    @Override
    public String getServiceName() {
        return super.getServiceName();
    }
}
