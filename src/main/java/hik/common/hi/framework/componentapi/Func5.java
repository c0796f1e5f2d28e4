package hik.common.hi.framework.componentapi;

/**
 * Func5
 */
public interface Func5<T1, T2, T3, T4, T5, R> extends Function {

    /**
     * @param param1 输入1
     * @param param2 输入2
     * @param param3 输入3
     * @param param4 输入4
     * @param param5 输入5
     */
    R call(T1 param1, T2 param2, T3 param3, T4 param4, T5 param5);
}
