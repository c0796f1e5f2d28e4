package hik.business.os.alarmlog.entry;

public interface ICustomEventView {
    /**
     * isPhone lets one view serve both the phone and tablet entries.
     */
    void show(boolean show,boolean isPhone);
    void onScreenOrientationChanged(boolean isFullScreen);
    void destroy();
}
