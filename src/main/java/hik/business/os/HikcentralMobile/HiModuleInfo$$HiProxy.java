package hik.business.os.HikcentralMobile;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the module to the framework; the name and menu list mirror the annotations on
 * HiApplicationDelegateImpl.
 */
public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {

    /**
     * 模块名称
     */
    @Override
    public String getModuleName() {
        return "B_OS_HCPIntegrateModule";
    }

    /**
     * 模块的包名前缀
     */
    @Override
    public String getModulePackage() {
        return "hik.business.os.HikcentralMobile";
    }

    /**
     * 获取菜单{@link MenuProxyInfo}集合
     *
     * @return 菜单{@link MenuProxyInfo}集合
     */
    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        // List order is tab order. Each entry pairs a menu key with its normal image and tab
        // selector, and every key must also be handled by HiMenuDelegateImpl.
        List<MenuProxyInfo> menuProxyInfoList = new ArrayList<>();
        MenuProxyInfo item;
        item = new MenuProxyInfo("hcpphone_resource", "os_hcm_tab_resource_n", "os_hcm_tab_resource_selector");
        menuProxyInfoList.add(item);
        item = new MenuProxyInfo("hcpphone_view", "os_hcm_tab_view_n", "os_hcm_tab_view_selector");
        menuProxyInfoList.add(item);
        item = new MenuProxyInfo("hcpphone_person", "os_hcm_addperson_n", "os_hcm_tab_person_selector");
        menuProxyInfoList.add(item);
        item = new MenuProxyInfo("hcpphone_invertigation", "oc_hcm_investigation_n", "os_hcm_tab_investigation_selector");
        menuProxyInfoList.add(item);
        item = new MenuProxyInfo("hcpphone_videoanalysis", "os_hcm_videoanlysis_n", "os_hcm_tab_video_analysis_selector");
        menuProxyInfoList.add(item);
        return menuProxyInfoList;
    }

}
