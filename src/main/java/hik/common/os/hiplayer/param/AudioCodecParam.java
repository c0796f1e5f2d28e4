package hik.common.os.hiplayer.param;

/**
* 音频解码参数
*/

public class AudioCodecParam {
	public int enAudioEncodeType;    /**<音频编码类型*/
	public int nChannel;             /**<音频通道数*/
	public int nBitWidth;            /**<音频解码位宽*/
	public int nSampleRate;          /**<音频采样率*/
	public int nBitRate;			 /**<音频编码码率*/
	/**
	 * Fixed at four entries, so code reading it can rely on that length.
	 */
	public int reserved[] = new int[4];        /**<预留*/

}
