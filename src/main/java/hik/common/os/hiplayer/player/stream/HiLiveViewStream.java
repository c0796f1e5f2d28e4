package hik.common.os.hiplayer.player.stream;

/**
 * 直播播放码流
 */

public class HiLiveViewStream extends HiStream {

    public HiLiveViewStream() {
        super();
    }


    /**
     * 直播播放码流
     */
    public HiLiveViewStream(int channelNo, int streamType, String secrectKey) {
    }

    /**
     * 获取直播码流类型
     */
    public int getStreamQuality() {
        // Always 0 in this class, whatever the constructor received.
        return 0;
    }



}
