package hik.common.os.acsintegratemoudle;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {

    @Override
    public String getCanonicalName() {
        // This must stay the same as the fully qualified name of HCMACSApplicationDelegate, or the
        // framework will not find the delegate.
        return "hik.common.os.acsintegratemoudle.HCMACSApplicationDelegate";
    }
}
