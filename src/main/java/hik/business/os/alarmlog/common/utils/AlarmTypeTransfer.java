package hik.business.os.alarmlog.common.utils;

import hik.business.os.HikcentralMobile.core.util.ListUtils;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.alarmtypes.AlarmType;
import hik.common.os.alarmtypes.OSAlarmTypes;

public class AlarmTypeTransfer {

    /**
     * 告警type描述转换
     *
     * @return 描述
     */
    public static String alarmType(int alarmType) {
        // The type is dereferenced without a check, so the code must resolve to a type.
        AlarmType type = OSAlarmTypes.getAlarmTypeWithCode(alarmType);
        LogUtil.log("名字","  eventType "+alarmType);
        // The localized text is looked up by the type's mobile key through the application
        // context.
        return ListUtils.getString(HiModuleManager.getInstance().getApplicationContext(), type.getMobileKey());
    }

    /**
     * 告警type描述的key
     *
     * @return mobileKey
     */
    public static String getAlarmTypeMobileKey(int alarmType) {
        AlarmType type = OSAlarmTypes.getAlarmTypeWithCode(alarmType);
        return type.getMobileKey();
    }

}
