package hik.common.hi.core.function.action;

/**
 * 多个操作串联时，对执行方式处理
 */
public interface Action {
    /**
     * Called at most once per batch, and only for the last action added.
     */
    void execute();

    /**
     * Compared between the first and last actions of a batch.
     */
    int getOperationType();
}
