package hik.common.os.auth;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

/**
 * Tells the framework which class to create as this module's application delegate.
 */
public class  HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {

    @Override
    public String getCanonicalName() {
        // Must stay equal to the fully qualified name of AuthApplicationDelegate, or that delegate
        // will not be found.
        return "hik.common.os.authbusiness.AuthApplicationDelegate";
    }
}
