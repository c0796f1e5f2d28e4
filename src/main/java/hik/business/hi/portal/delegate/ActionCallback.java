package hik.business.hi.portal.delegate;

/**
 * A single action with no arguments, run on demand.
 */
public interface ActionCallback {

    /**
     * 执行
     */
    void execute();
}
