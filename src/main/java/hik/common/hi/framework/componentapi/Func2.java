package hik.common.hi.framework.componentapi;

/**
 * Func2
 */
public interface Func2<T1, T2, R> extends Function {

    /**
     * @param param1 输入1
     * @param param2 输入2
     */
    R call(T1 param1, T2 param2);
}
