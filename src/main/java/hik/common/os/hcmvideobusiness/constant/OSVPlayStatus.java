package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：播放状态
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPlayStatus {
    /**
     * Zero means stopped, so an unset int field reads as stopped.
     */
    int PLAY_STATUS_STOPPED = 0;
    int PLAY_STATUS_STARTING = 1;
    int PLAY_STATUS_STOPPING = 2;
    int PLAY_STATUS_PLAYING = 3;
    int PLAY_STATUS_PAUSED = 4;
}
