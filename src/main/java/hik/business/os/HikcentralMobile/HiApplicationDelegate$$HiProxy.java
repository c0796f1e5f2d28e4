package hik.business.os.HikcentralMobile;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

/**
 * Tells the framework which class to load as this module's application delegate; the name must
 * match HiApplicationDelegateImpl exactly.
 */
public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {

    @Override
    public String getCanonicalName() {
        return "hik.business.os.HikcentralMobile.HiApplicationDelegateImpl";
    }
}
