package com.hikvision.audio;

/**
 * 音频编解码
 */
class AudioCodec
{
	/************ 初始化音频lib库 ************/

	static
	{
		// The native library loads once, when the class is first used, so every native method
		// below is bound before any instance can call it.
		System.loadLibrary("AudioEngine");
	}

	private static final String TAG = "AudioCodec";

	/**
	 * The value stays -1 until the constructor stores the port returned by GetPort. Every wrapper
	 * passes this port to native code, so each instance drives exactly one native port.
	 */
	private int mPort = -1;

	/**
	 * This class has the same fields as AudioCodecParam, but setAudioParam only accepts
	 * AudioCodecParam.
	 */
	public static class AudioParamDown
	{
		public int nCodecType;
		public int nChannel;      //通道数（数值为1或者2）
		public int nBitWidth;     //位宽（8或者16）
		public int nSampleRate;   //采样率（8000，16000，32000，44100，48000）
		public int nBitRate;      //编码码率
		public int nVolume=0;       //音量
	}

	/** 编解码数据帧大小 */
	public final static int G711_DEC_SIZE       = 320;
	/**
	 * The decode and encode sizes differ per codec: G711 is 320 to 160 (2:1), G722 is 1280 to 80
	 * (16:1), and G729 is 160 to 10 (16:1). AACLD and OPUS use 2048 for both.
	 */
	public final static int G711_ENC_SIZE       = 160;
	public final static int G722_DEC_SIZE       = 1280;
	public final static int G722_ENC_SIZE       = 80;
	public final static int G723_DEC_SIZE       = 480;
	public final static int G723_ENC_SIZE       = 40;
	public final static int G726_DEC_SIZE       = 640;
	public final static int G726_ENC_SIZE       = 80;
	public final static int MPEG2_DEC_SIZE      = 4608;
	public final static int MPEG2_ENC_SIZE      = 144;
	public final static int AACLD_DEC_SIZE      = 2048;
	public final static int AACLD_ENC_SIZE      = 2048;
	public final static int G729_DEC_SIZE       = 160;
	public final static int G729_ENC_SIZE       = 10;
	public final static int OPUS_DEC_SIZE       = 2048;
	public final static int OPUS_ENC_SIZE       = 2048;
    /**
     * AAC is the only codec here whose encode size (640) is larger than its decode size (320).
     */
    public final static int AAC_DEC_SIZE        = 320;
    public final static int AAC_ENC_SIZE        = 640;

	/************************************* 统一封装音频解封装解码接口 *************************************/

	public AudioCodec()
	{
		// The port is requested once per instance and is never re-requested, even after release().
		mPort = GetPort();
	}

	private native int GetPort();

	/**
	 * 设置音频启用相关参数
	 * @param pParam 参数
	 */
	private native int SetAudioParam(int nPort, AudioCodecParam pParam);
	/**
	 * This should be called on the port before opening an encoder or decoder, so the native side
	 * knows the channel count, width, rate and bitrate.
	 */
	public int setAudioParam(AudioCodecParam pParam)
	{
		return SetAudioParam(mPort, pParam);
	}

	/**
	 * 设置对讲模式
	 * @param nIntercomType 对讲类型
	 * @see AudioCodecParam.IntercomType
	 */
	private native int SetIntercomType(int nPort, int nIntercomType);
	public int setIntercomType(int nIntercomType)
	{
		return SetIntercomType(mPort, nIntercomType);
	}

	/**
	 * 初始化AEC参考
	 * @return < 0表示失败
	 */
	private native int SetAecBufRefIndex(int nPort, int nnRefIndex);
	/**
	 * Native code returns a value below 0 on failure. The caller must check it, because nothing
	 * here throws.
	 */
	public int setAecRefIndex(int nRefIndex)
	{
		return SetAecBufRefIndex(mPort, nRefIndex);
	}

	/**
	 *	打开AEC ==> echo 回音消除模式
	 * @return < 0表示失败
	 */
	private native int OpenAecHF(int nPort);
	public int openAecHF()
	{
		return OpenAecHF(mPort);
	}

	/**
	 * 打开或关闭快速降噪
	 */
	private native int FastDenoiseMode(int nPort, boolean bOpen);
	public int setFastDenoiseMode(boolean bOpen)
	{
		return FastDenoiseMode(mPort, bOpen);
	}

	/**
	 *	打开AER ==> 呼叫模式
	 * @return < 0表示失败
	 */
	private native int OpenAMer(int nPort);
	public int openAMer()
	{
		return OpenAMer(mPort);
	}

	/**
	 *	打开AGC ==> 增益
	 * @return < 0表示失败
	 */
	private native int OpenAGC(int nPort);
	public int openAGC()
	{
		return OpenAGC(mPort);
	}

	/**
	 * 编码音频数据
	 * @pInputBuf 输入音频
	 * @nSize 输入大小
	 * @pOutBuf 输出音频
	 */
	private native int EncodeAudioData(int nPort, byte[] pInputBuf, int nSize, byte[] pOutBuf);
	/**
	 * The caller owns pOutBuf and must size it for the chosen codec; the *_ENC_SIZE and *_DEC_SIZE
	 * constants above give the frame sizes.
	 */
	public int encodeAudioData(byte[] pInputBuf, int nSize, byte[] pOutBuf)
	{
		return EncodeAudioData(mPort, pInputBuf, nSize, pOutBuf);
	}

	/**
	 * 解码音频数据
	 * @pInputBuf 输入解码数据
	 * @nSize 输入大小
	 * @pOutBuf 解码后的音频数据
	 */
	private native int DecodeAudioData(int nPort, byte[] pInputBuf, int nSize, byte[] pOutBuf);
	public int decodeAudioData(byte[] pInputBuf, int nSize, byte[] pOutBuf)
	{
		return DecodeAudioData(mPort, pInputBuf, nSize, pOutBuf);
	}

	/**
	 *	打开音频编码器
	 *	@return < 0表示失败
	 */
	private native int OpenAudioEncoder(int nPort, int nCodeType);
	public int openAudioEncoder(int nCodeType)
	{
		return OpenAudioEncoder(mPort, nCodeType);
	}

	/**
	 *	关闭音频编码器
	 *	@return < 0表示失败
	 */
	private native int CloseAudioEncoder(int nPort);

	/**
	 *	打开音频解码器
	 *	@return < 0表示失败
	 */
	private native int OpenAudioDecoder(int nPort, int nCodeType);
	public int openAudioDecoder(int nCodeType)
	{
		return OpenAudioDecoder(mPort, nCodeType);
	}

	/**
	 *	关闭音频解码器
	 *	@return < 0表示失败
	 */
	private native int CloseAudioDecoder(int nPort);

	/** 音量 */
	private native int SetVolume(int nPort, int nVolume);
	public int setVolume(int nVolume)
	{
		return SetVolume(mPort, nVolume);
	}

	/** 设置是否写入WAV **/
	private native int SetWriteFile(int nPort, boolean bSwitch);
	public int setWriteFile(boolean bSwitch)
	{
		return SetWriteFile(mPort, bSwitch);
	}

	/**
	 *	压缩音频数据
	 *	@return < 0表示失败
	 */
	private native int MuxAudioData(int nPort, byte[] pInputBuf, int nInputSize, byte[] pOutBuf);
	public int muxAudioData(byte[] pInputBuf, int nInputSize, byte[] pOutBuf)
	{
		return MuxAudioData(mPort, pInputBuf, nInputSize, pOutBuf);
	}

	/**
	 *	解压音频数据
	 *	@return < 0表示失败
	 */
	private native int DemuxAudioData(int nPort, byte[] pInputBuf, int nInputSize, byte[] pOutBuf);
	public int demuxAudioData(byte[] pInputBuf, int nInputSize, byte[] pOutBuf)
	{
		return DemuxAudioData(mPort, pInputBuf, nInputSize, pOutBuf);
	}

	/**
	 *	是否启用安防模拟设备对讲
	 *	@return < 0表示失败
	 */
	private native int SetRTPIntercom(int nPort, boolean bRtpIntercom);
	public int setRTPIntercom(boolean bRtpIntercom)
	{
		return SetRTPIntercom(mPort, bRtpIntercom);
	}

	/** 释放Port */
	private native int FreePort(int nPort);
	/**
	 * This frees the native port, but mPort keeps its old value, so any call on this instance
	 * after release() still passes the freed port.
	 */
	public int release()
	{
		return FreePort(mPort);
	}
}
