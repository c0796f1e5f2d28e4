package hik.common.os.hiplayer.player.stream;

/**
 * 对讲码流
 */

public class HiWalkieStream extends HiStream {
    public HiWalkieStream() {
        super();
    }

    public HiWalkieStream(int sampleType, String secrectKey) {
    }

    /**
     * Audio encoding codes 0 to 8, matched by value wherever an encoding type is passed as an int.
     */
    public static final int PCM = 0;
    public static final int G711A = 1;
    public static final int G711U = 2;
    public static final int G722 = 3;
    public static final int G726 = 4;
    public static final int MPEG2 = 5;
    public static final int AAC = 6;
    public static final int G723 = 7;
    public static final int G729 = 8;

    public void sendAudioData(byte[] pucBuf, int ulLen) {
    }

    public int getAudioEncodeType() {
        // The default encoding reported is PCM.
        return PCM;
    }
}
