package hik.business.os.HikcentralMobile.video.contract;

/**
 * Seek and speed control for playback. seekTo takes a time and a float speed, while
 * setPlaybackSpeed takes an int.
 */
public interface SeekContract {

    void setProgress(int index);

    void onTimeScaleChanged(long time, float scale);

    void refreshView();
}
