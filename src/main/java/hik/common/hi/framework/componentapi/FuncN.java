package hik.common.hi.framework.componentapi;

/**
 * FuncN,N个参数
 */
public interface FuncN<R> extends Function {

    /**
     * @param params 可变个数参数
     */
    R call(Object... params);
}
