package hik.common.os.hcmvideobusiness.param;

/**
 * The reserved array always starts as four zeros.
 */
public class OSVAudioCodecParam {
    public int enAudioEncodeType;
    public int nSampleRate;
    public int nBitWidth;
    public int nBitRate;
    public int nChannel;
    public int[] reserved = new int[4];

    public OSVAudioCodecParam() {
    }
}
