package hik.business.os.HikcentralMobile.video.contract;

/**
 * Turns a toggle on or off.
 */
public interface ToggleContract {
    /**
     * 禁用切换
     */
    void disable();

    /**
     * 启用切换
     */
    void enable();
}
