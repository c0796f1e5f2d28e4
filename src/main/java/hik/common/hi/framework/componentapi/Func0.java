package hik.common.hi.framework.componentapi;

/**
 * Func0
 */
public interface Func0<R> extends Function {

    /**
     * 执行
     */
    R call();
}
