package hik.common.os.hiplayer.player.stream;

import hik.common.os.hiplayer.error.HiPlayerError;

/**
 * 播放器码流
 */

public class HiStream {

    protected boolean open() {
        return true;
    }

    protected void close() {
    }

    /**
     * The default accepts every chunk by returning true. Subclasses override it to consume the
     * data.
     */
    protected boolean reveivedData(byte[] data, int length, int dataType, HiPlayerError error) {
        return true;
    }

    protected void errorOccurred(HiPlayerError error) {
    }

    /**
     * 获取秘钥
     */
    public String getSecrectKey() {
        return null;
    }

    /**
     * 获取流量
     */
    public long getByteTraffic() {
        return 0;
    }

    /**
     * 是否已打开
     */
    public boolean isOpen() {
        return false;
    }

    /**
     * 获取超时信息，单位S
     */
    public int getStreamTimeOut() {
        // The default timeout is 10 seconds. Subclasses override it to change this.
        return 10;
    }

}
