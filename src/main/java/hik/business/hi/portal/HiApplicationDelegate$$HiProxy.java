package hik.business.hi.portal;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

/**
 * hik.business.hi.portal 模块APP先启化代理实现
 */
public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {
    @Override
    public String getCanonicalName() {
        // The delegate is named by its fully qualified class name as a string, so renaming or
        // moving that class breaks the lookup without a compile error.
        return "hik.business.hi.portal.module.PortalApplicationDelegate";
    }
}
