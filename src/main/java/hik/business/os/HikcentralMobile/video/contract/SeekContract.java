package hik.business.os.HikcentralMobile.video.contract;

/**
 * Seek and speed control for playback. seekTo takes a time and a float speed, while
 * setPlaybackSpeed takes an int.
 */
public interface SeekContract {
    /**
     * 跳转视频
     */
    void seekTo(long time, float speed);

    /**
     * 停止游览
     */
    void stopSeek();

    /**
     * 播放速度
     */
    void setPlaybackSpeed(int speed);
}
