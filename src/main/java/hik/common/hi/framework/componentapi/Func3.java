package hik.common.hi.framework.componentapi;

/**
 * Func3
 */
public interface Func3<T1, T2, T3, R> extends Function {

    /**
     * @param param1 输入1
     * @param param2 输入2
     * @param param3 输入3
     */
    R call(T1 param1, T2 param2, T3 param3);
}
