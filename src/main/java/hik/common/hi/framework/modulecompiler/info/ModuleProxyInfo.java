package hik.common.hi.framework.modulecompiler.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块信息Proxy
 */
public class ModuleProxyInfo {

    /**
     * 模块包名
     */
    public String packageName;

    /**
     * 模块名称
     */
    public String moduleName;

    /**
     * 菜单信息数组
     */
    public List<MenuProxyInfo> menuInfo = new ArrayList<MenuProxyInfo>();
}
