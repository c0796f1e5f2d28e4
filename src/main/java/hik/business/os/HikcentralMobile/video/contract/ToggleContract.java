package hik.business.os.HikcentralMobile.video.contract;

/**
 * Turns a toggle on or off.
 */
public interface ToggleContract {

    /**
     * Talk with the device (index 0) or with the channel (index 1).
     */
    void onDeviceTalk();

    void onChannelTalk();
}
