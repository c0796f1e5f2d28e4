package hik.common.hi.framework.componentapi;

/**
 * Function
 */
public interface Function {

    /**
     * 获取操作名称
     */
    String getKey();
}
