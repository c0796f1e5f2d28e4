package com.hikvision.hikcentralmobile;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

/**
 * Returns the class name as a string, so renaming HostApplicationDelegateImpl needs this literal
 * updated too.
 */
public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {

    @Override
    public String getCanonicalName() {
        return "com.hikvision.hikcentralmobile.HostApplicationDelegateImpl";
    }

}
