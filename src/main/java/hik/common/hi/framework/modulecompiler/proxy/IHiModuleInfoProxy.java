package hik.common.hi.framework.modulecompiler.proxy;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;

import java.util.List;

/**
 * Generated modules expose package, name and menu list through this interface.
 */
public interface IHiModuleInfoProxy {

    /**
     * Suffix constant; any code building names with it must keep the leading dot.
     */
    String SUFFIX = ".Hi";

    /**
     * Fixed generated-class name; must match whatever the generator emits.
     */
    String PROXY_NAME = "HiModuleInfo$$HiProxy";

    /**
     * 获取模块包名
     *
     * @return 模块包名
     */
    String getModulePackage();

    /**
     * 获取模块名称
     *
     * @return 模块名称
     */
    String getModuleName();

    /**
     * 获取模块菜单信息
     *
     * @return 菜单Proxy列表
     */
    List<MenuProxyInfo> getMenuProxyInfoList();
}
