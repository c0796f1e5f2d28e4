package hik.business.os.alarmlog;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {
    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        List<MenuProxyInfo> proxyInfoList = new ArrayList<>();
        // Registers one tab menu entry for the alarm module; the last two arguments name the same
        // selector resource.
        proxyInfoList.add(new MenuProxyInfo("hcmphone_alarm", "os_hcm_tab_alarm_selector", "os_hcm_tab_alarm_selector"));
        return proxyInfoList;
    }

    @Override
    public String getModuleName() {
        // Module name and package that identify this module to the framework.
        return "b-os-alarmlog";
    }

    @Override
    public String getModulePackage() {
        return "hik.business.os.alarmlog";
    }
}
