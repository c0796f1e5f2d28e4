package com.hikvision.hikcentralmobile;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the host module named "app"; it must match moduleName in the annotation on
 * HostApplicationDelegateImpl.
 */
public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {

    @Override
    public String getModuleName() {
        return "app";
    }

    @Override
    public String getModulePackage() {
        return "com.hikvision.hikcentralmobile";
    }

    /**
     * The host module contributes no menu entries, so an empty list is returned on every call.
     */
    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        return new ArrayList<>();
    }
}
