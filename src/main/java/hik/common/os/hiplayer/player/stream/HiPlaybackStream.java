package hik.common.os.hiplayer.player.stream;

import hik.common.os.hiplayer.error.HiPlayerError;

import java.util.Calendar;

/**
 * 回放播放码流
 */

public class HiPlaybackStream extends HiStream {

    public HiPlaybackStream() {
        super();
    }

    public HiPlaybackStream(int channelNo, Calendar startTime, Calendar endTime, int streamQuality, String secrectKey) {
    }


    /**
     * pause, resume and seek here always return true and never touch error.
     */
    public boolean pause(HiPlayerError error) {
        return true;
    }

    public boolean resume(HiPlayerError error) {
        return true;
    }

    public boolean seek(Calendar seekTime, HiPlayerError error) {
        return true;
    }

    public int getStreamQuality() {
        return 0;
    }
}
