package hik.common.os.auth;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {

    @Override
    public String getModuleName() {
        // Must match the moduleName in the HiModuleAnnotation on AuthApplicationDelegate.
        return "c_os_hcmauthbusiness";
    }

    @Override
    public String getModulePackage() {
        return "hik.common.os.auth";
    }

    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        // This module adds no menu entries, so a fresh empty list is returned.
        return new ArrayList<MenuProxyInfo>();
    }
}
