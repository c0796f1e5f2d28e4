package hik.business.os.HikcentralMobile.video.contract;

/**
 * Start and stop hooks for an ongoing action.
 */
public interface ActionContract {
    /**
     * 停止操作
     */
    void stopAction();

    /**
     * 开启操作
     */
    void startAction();
}
