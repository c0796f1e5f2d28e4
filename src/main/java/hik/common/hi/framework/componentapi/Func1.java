package hik.common.hi.framework.componentapi;

/**
 * Func1
 */
public interface Func1<T1, R> extends Function {

    /**
     * @param param1 输入1
     */
    R call(T1 param1);
}
