package hik.common.os.acsintegratemoudle;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {

    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        List<MenuProxyInfo> list = new ArrayList<>();
        // These entries must match menuKey and the images in the @HiModuleAnnotation on
        // HCMACSApplicationDelegate, in the same order.
        list.add(new MenuProxyInfo("acsphone_resource", "os_hcm_tab_door_resource_selector", "os_hcm_tab_door_resource_selector"));
        list.add(new MenuProxyInfo("acsphone_person", "os_hcm_tab_view_selector", "os_hcm_tab_view_selector"));
        return list;
    }

    @Override
    public String getModuleName() {
        // The module name must equal the moduleName in the annotation, which MeItemViewDelegate
        // also checks.
        return "B_OS_ACSIntegrateModule";
    }

    @Override
    public String getModulePackage() {
        return "hik.common.os.acsintegratemoudle";
    }
}
