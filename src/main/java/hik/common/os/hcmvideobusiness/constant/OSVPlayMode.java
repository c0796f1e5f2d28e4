package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：播放模式
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPlayMode {
    //实况模式
    int PLAY_MODE_LIVEVIEW = 0;
    //录像回放
    int PLAY_MODE_PLAYBACK = 1;
    //未知模式
    int PLAY_MODE_UNKNOWN = 0xFF;

}
