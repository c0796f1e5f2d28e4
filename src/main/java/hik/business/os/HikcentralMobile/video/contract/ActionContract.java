package hik.business.os.HikcentralMobile.video.contract;

/**
 * Actions of the playback tag toolbar handled by the page.
 */
public interface ActionContract {

    void onFullScreenRequested();

    void onSpeedRequested();
}
