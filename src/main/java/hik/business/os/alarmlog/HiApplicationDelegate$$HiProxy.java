package hik.business.os.alarmlog;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {

    @Override
    public String getCanonicalName() {
        // Must match the fully qualified name of AlarmLogApplication so the framework can locate
        // the delegate by name.
        return "hik.business.os.alarmlog.AlarmLogApplication";
    }
}
