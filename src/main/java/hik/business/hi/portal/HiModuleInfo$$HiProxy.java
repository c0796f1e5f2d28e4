package hik.business.hi.portal;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * hik.business.hi.portal 模块信息代理
 */
public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {

    @Override
    public String getModulePackage() {
        return "hik.business.hi.portal";
    }

    @Override
    public String getModuleName() {
        return "b-hi-portal";
    }

    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        List<MenuProxyInfo> list = new ArrayList<>();
        // This is the only menu entry the module registers; the key "hi_portal_kMy" is the same
        // one PortalConfig appends to the main and secondary key lists.
        list.add(new MenuProxyInfo("hi_portal_kMy", "hi_portal_my_selector", "hi_portal_tab_my_selector"));
        return list;
    }
}
