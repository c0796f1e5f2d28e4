package hik.common.hi.framework.modulecompiler.proxy;

/**
 * Only a constant class name and one accessor; the name is used to refer to a generated class.
 */
public interface IHiApplicationDelegateProxy {

    /**
     * Fixed name of the generated class; changing it breaks lookups that expect this exact string.
     */
    String PROXY_NAME = "HiApplicationDelegate$$HiProxy";

    /**
     * 获取接入类的名称
     *
     * @return 接入类名
     */
    String getCanonicalName();
}
