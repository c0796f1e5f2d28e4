package com.hikvision.audio;

/**
 * 音频编解码参数
 */
public class AudioCodecParam
{
	/** 音频AEC采集类型 */
	public static class AudioMicType
	{
		/** 默认 */
		public static final int DEFAULT = 0;
		/** 采用Open SL ES方式采集音频 */
		public static final int AUDIO_MIC = 1;
		/** 采用Media framework方式采集音频 */
		public static final int AUDIO_CAMCORDER = 2;
	}

	/**
	 * Takes one of the AudioEncodeType values.
	 */
	public int nCodecType;
	public int nChannel;	  //通道数（数值为1或者2）
	/**
	 * This field takes AudioBitWidth codes, so 2 means 16-bit and 3 means 8-bit. Those codes are
	 * not the 8 or 16 bit counts.
	 */
	public int nBitWidth;	  //位宽（8或者16）
	/**
	 * Given in Hz as one of the AudioSampleRate values, for example 44100 for 44.1 kHz.
	 */
	public int nSampleRate;	  //采样率（8000，16000，32000，44100，48000）
	/**
	 * Given in bits per second, for example AUDIO_BITRATE_63 is 6300, which is 6.3 kbps.
	 */
	public int nBitRate;	  //编码码率
	public int nVolume=0;	  //音量

	/** 对讲类型 */
	public static class IntercomType
	{
		/** 半双工  */
		public final static int HALF_DUPLEX	    = 0;
		/** 全双工  */
		public final static int FULL_DUPLEX		= 1;
	}

	/** 通道 */
	public static class AudioChannel
	{
		/**
		 * The stored value is the channel count itself: 1 for mono, 2 for stereo.
		 */
		public static final int AUDIO_CHANNEL_MONO      = 1;    // 单声道
		public static final int AUDIO_CHANNEL_STEREO    = 2;    // 立体声
	}

	/** 位宽 */
	public static class AudioBitWidth
	{
		/**
		 * These are enum codes passed to native code, not bit widths; 16-bit is encoded as 2 and
		 * 8-bit as 3.
		 */
		public static final int AUDIO_WIDTH_16BIT       = 2;    // 16位
		public static final int AUDIO_WIDTH_8BIT        = 3;    // 8位
	}

	/** 采样率 */
	public static class AudioSampleRate
	{
		public static final int AUDIO_SAMPLERATE_8K     = 8000;  // 8khz
		public static final int AUDIO_SAMPLERATE_16K    = 16000; // 16Khz
		public static final int AUDIO_SAMPLERATE_32K    = 32000; // 32Khz
		public static final int AUDIO_SAMPLERATE_44K    = 44100; // 44.1Khz
		public static final int AUDIO_SAMPLERATE_48K    = 48000; // 48Khz
	}

	/** 编码码率*/
	public static class AudioBitRate
    {
		/**
		 * The suffix shows the rate in hundreds of bits per second: 63 means 6300 bps and 53 means
		 * 5300 bps. The other names use kbps.
		 */
		public static final int AUDIO_BITRATE_63        = 6300;     //6.3kbps
		public static final int AUDIO_BITRATE_53        = 5300;     //5.3kbps
		public static final int AUDIO_BITRATE_6K        = 6000;     //6kbps
		public static final int AUDIO_BITRATE_8K        = 8000;     //8kbps
		public static final int AUDIO_BITRATE_16K       = 16000;    //16kbps
		public static final int AUDIO_BITRATE_24K       = 24000;    //24kbps
		public static final int AUDIO_BITRATE_32K       = 32000;    //32kbps
		public static final int AUDIO_BITRATE_40K       = 40000;    //40kbps
		public static final int AUDIO_BITRATE_48K       = 48000;    //48kbps
		public static final int AUDIO_BITRATE_56K       = 56000;    //56kbps
		public static final int AUDIO_BITRATE_64K       = 64000;    //64kbps
		public static final int AUDIO_BITRATE_80K       = 80000;    //80kbps
		public static final int AUDIO_BITRATE_96K       = 96000;    //96kbps
		public static final int AUDIO_BITRATE_112K      = 112000;   //112kbps
		public static final int AUDIO_BITRATE_128K      = 128000;   //128kbps
		public static final int AUDIO_BITRATE_144K      = 144000;   //144kbps
		public static final int AUDIO_BITRATE_160K      = 160000;   //160kbps
		public static final int AUDIO_BITRATE_192K      = 192000;   //192kbps
		public static final int AUDIO_BITRATE_256K      = 256000;   //256kbps
    }

	/** 编码格式 */
	public static class AudioEncodeType
	{
		/**
		 * The codes run from 0 to 10 without gaps; native code receives them through nCodecType
		 * and openAudioEncoder/openAudioDecoder.
		 */
		public static final int AUDIO_TYPE_PCM          = 0;
		public static final int AUDIO_TYPE_G711A        = 1;
		public static final int AUDIO_TYPE_G711U        = 2;
		public static final int AUDIO_TYPE_G722         = 3;
		public static final int AUDIO_TYPE_G726         = 4;
		/**
		 * MPEG2 and AAC both produce AAC data, but MPEG2 uses ADTS framing and AAC uses raw
		 * streams.
		 */
		public static final int AUDIO_TYPE_MPEG2        = 5;     // 根据AAC的ADTS格式编码
		public static final int AUDIO_TYPE_AAC          = 6;     // 根据AAC的RAW流编码
		public static final int AUDIO_TYPE_G723         = 7;
		public static final int AUDIO_TYPE_G729         = 8;
		public static final int AUDIO_TYPE_OPUS         = 9;
		public static final int AUDIO_TYPE_AACLD        = 10;
	}
}
