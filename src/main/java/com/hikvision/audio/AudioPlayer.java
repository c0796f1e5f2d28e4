package com.hikvision.audio;

import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_AAC;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_AACLD;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_G711A;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_G711U;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_G722;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_G723;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_G726;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_G729;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_MPEG2;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_OPUS;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_PCM;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_CALLORDER;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_CREATE;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_DECODEFAIL;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_ERRORDATA;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_OVERFLOW;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_PARA;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_PRECONDITION;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_RESOURCE;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_WAVEPLAY;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_OK;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.hikvision.audio.AudioEngineCallBack.ErrorInfoCallBack;
import com.hikvision.audio.AudioEngineCallBack.PlayDataCallBack;

/*
 *  音频解码播放类
 */
class AudioPlayer {

    private final String TAG = "AudioPlayer";

    private final boolean DEBUG = false;

    /* Audio播放对象 */
    private AudioTrack mAudioPlayer = null;

    /* 音频编解码对象 */

    private AudioCodec mAudioCodec = null;

    /* 回调对象 */
    private PlayDataCallBack mDataCallBack = null;

    /* 解码输出缓存 */
    private byte[] mDecOutBuffer = null;

    /* 数据缓存 */
    private byte[] mDataBuffer = null;

    /* 音频解码输入缓存 */
    private byte[] mDecInBuffer = null;

    /* 去rtp包头缓存 */
    private byte[] mDemuxOutBuffer = null;

    /* 声道数 */
    private final int CHANNEL_CONFIG = AudioFormat.CHANNEL_CONFIGURATION_MONO;

    /* 量化精度 */
    private final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /* ADTS头长度，仅用于AAC解码 */
    private final int ADTS_LENGTH = 7;

    /* 音频播放状态 */

    private final int PLAY_STATUS_START = 0;

    private final int PLAY_STATUS_STOP = 1;

    private final int PLAY_STATUS_RELEASE = 2;

    /* 音频播放留存参数 */

    /* 音频类型 */
    private int mAudioType = 1;

    /* 音频采样率 */
    private int mSampleRateInHz = 8000;

    /* 数据缓存总大小 */
    private int mDataBufferSize = 8000;

    /* 音频解码输入缓存大小 */
    private int mDecInBufferSize = 320;

    /* 数据缓存头指针偏移 */
    private int mDataBufferOffset = 0;

    /* 解码后输出的最大缓存 */
    private int mDecOutSize = 640;

    /* 播放buffer大小 */
    private int mPlayBufferSize = 0;

    /* 当前播放状态 */
    private int mPlayState = PLAY_STATUS_RELEASE;

    /*是否RTP传输 true为RTP*/
    private boolean mbRTPType = false;

    public AudioPlayer(AudioCodec audioCodec) {

        mAudioCodec = audioCodec;
    }

    /**
     * [功能描述] 外部切换音频输出流
     * 
     * @param stream
     *            输出音频流
     * @return 调用成功返回0，错误返回id
     */
    public int changeSpeaker(int stream) {
        // This method only works while playing, because the new track is started at once.
        synchronized (this) {
            if (PLAY_STATUS_START != mPlayState) {
                return AUDIOENGINE_E_CALLORDER;
            }
            AudioTrack oldPlayer = mAudioPlayer;
            switch (stream) {
                case AudioEngine.SPEAKER_VOICE_CALL:
                    /* 听筒 */
                    try {
                        // The old track is released once the new one starts playing.
                        // mPlayBufferSize comes from the last startPlay.
                        mAudioPlayer = new AudioTrack(AudioManager.STREAM_VOICE_CALL, mSampleRateInHz,
                            AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, mPlayBufferSize,
                            AudioTrack.MODE_STREAM);
                    } catch (IllegalArgumentException e) {
                        Log.i(TAG, "new AudioTrack exception: " + e.toString());
                        return AUDIOENGINE_E_CREATE;
                    }

                    break;
                case AudioEngine.SPEAKER_MUSIC:
                    /* 扬声器 */
                    try {
                        mAudioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRateInHz,
                            AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, mPlayBufferSize,
                            AudioTrack.MODE_STREAM);
                    } catch (IllegalArgumentException e) {
                        Log.i(TAG, "new AudioTrack exception: " + e.toString());
                        return AUDIOENGINE_E_CREATE;
                    }

                    break;
                default:
                    return AUDIOENGINE_E_PARA;
            }

            try {
                mAudioPlayer.play();
            } catch (IllegalStateException e) {
                Log.i(TAG, "AudioTrack play exception: " + e.toString());
                mAudioPlayer.release();
                mAudioPlayer = oldPlayer;
                return AUDIOENGINE_E_WAVEPLAY;
            }

            if (null != oldPlayer) {
                oldPlayer.stop();
                oldPlayer.release();
            }

            return AUDIOENGINE_OK;
        }
    }

    /**
     * [功能描述] 关闭播放
     * 
     * @return 调用成功返回0，错误返回id
     */
    public synchronized int closePlay() {
        // Calling close twice returns a precondition error instead of releasing twice. Close is
        // allowed from both the started and the stopped state.
        if (PLAY_STATUS_RELEASE == mPlayState) {
            return AUDIOENGINE_E_PRECONDITION;
        }

        if (null != mAudioPlayer) {
            // Pending audio is flushed before stop, so closing ends playback right away instead of
            // draining it.
            mAudioPlayer.flush();
            mAudioPlayer.stop();
            mAudioPlayer.release();
            mAudioPlayer = null;
        }

        mDataCallBack = null;
        mDecOutBuffer = null;
        mDecInBuffer = null;
        mDataBuffer = null;
        mDataBufferOffset = 0;
        mDemuxOutBuffer = null;

        mPlayState = PLAY_STATUS_RELEASE;

        return AUDIOENGINE_OK;

    }

    /**
     * [功能描述] 音频格式初始化
     * 
     * @param type
     *            音频类型
     * @return true为成功
     */
    protected boolean initAudioFormat(int type) {
        // The input and output sizes set here decide the buffers that startPlay allocates. Types
        // 5, 6, 9 and 10 also enlarge the data buffer, and that larger size stays in place for
        // later sessions. An unknown type returns false, but startPlay ignores the result and
        // keeps the previous sizes.
        mAudioType = type;
        if ((AUDIO_TYPE_G711U == type) || (AUDIO_TYPE_G711A == type))
        {
            mDecInBufferSize = 160;
            mDecOutSize = 320;
        } else if (AUDIO_TYPE_G722 == type)
        {
            mDecInBufferSize = 80;
            mDecOutSize = 1280;
        } else if (AUDIO_TYPE_G723 == type)
        {
            mDecInBufferSize = 40;
            mDecOutSize = 480;
        } else if (AUDIO_TYPE_G726 == type)
        {
            mDecInBufferSize = 80;
            mDecOutSize = 640;
        } else if (AUDIO_TYPE_G729 == type)
        {
            mDecInBufferSize = 10;
            mDecOutSize = 160;
        } else if (AUDIO_TYPE_MPEG2 == type)
        {
            mDecInBufferSize = 144;
            mDecOutSize = 4608;
            mDataBufferSize = 115200;
        } else if ((AUDIO_TYPE_AAC == type) || (AUDIO_TYPE_OPUS == type) || (AUDIO_TYPE_AACLD == type))
        {
            mDecInBufferSize = 2048;
            mDecOutSize = 2048;
            mDataBufferSize = 102400;
        } else {
            return false;
        }

        return true;
    }

    /**
     * [功能描述] 发送解码数据
     * 
     * @param data
     *            解码的数据
     * @param nSize
     *            解码数据的大小
     * @return 调用成功返回0，错误返回id
     */
    public int inputData(byte[] data, int nSize) {
        int ret = AUDIOENGINE_OK;
        byte[] dataBuffer = null;
        synchronized (this) {
            
            if (PLAY_STATUS_START != mPlayState) {
                return AUDIOENGINE_E_CALLORDER;
            }

            if ((nSize <= 0) || (data == null)) {
                return AUDIOENGINE_E_PARA;
            }

            // The overflow check uses the raw input size. In RTP mode the demuxed size is what
            // gets copied, so the check holds only if demuxing never makes the data longer.
            if (mDataBufferOffset + nSize > mDataBuffer.length) {
                return AUDIOENGINE_E_OVERFLOW;
            }
            
            if (mbRTPType) {
                int demuxSize = mAudioCodec.demuxAudioData(data, nSize, mDemuxOutBuffer);
                // demuxSize is not checked before the copy. A negative or oversized result would
                // make arraycopy throw.
                System.arraycopy(mDemuxOutBuffer,0, mDataBuffer, mDataBufferOffset,demuxSize);
                nSize = demuxSize;
            }else{
                /* 数据拷贝到缓存 */
                System.arraycopy(data, 0, mDataBuffer, mDataBufferOffset, nSize);
            }
            
            mDataBufferOffset += nSize;
			
            /* 根据数据类型进行处理 */
            if (mAudioType == AUDIO_TYPE_AAC) {
                /* AAC格式数据 */
                int dataBufferOffsetTmp = 0;
                // The AAC path keeps a read cursor, dataBufferOffsetTmp, while mDataBufferOffset
                // counts the unread bytes after it. The loop runs while at least one 7-byte ADTS
                // header could be present.
                while (mDataBufferOffset >= ADTS_LENGTH) {
                    /* 查找音频数据头 */
                    int headPos = dataBufferOffsetTmp;
                    // The sync scan stops two bytes before the end so that headPos + 1 stays in
                    // range. A marker of 0xFF followed by 0xF1 or 0xF9 counts as a frame start.
                    while (headPos < dataBufferOffsetTmp + mDataBufferOffset - 2) {
                        if (mDataBuffer[headPos] == (byte) (0xff)
                            && (mDataBuffer[headPos + 1] == (byte) (0xf9) || mDataBuffer[headPos + 1] == (byte) (0xf1))) {
                            break;
                        }
                        headPos++;
                    }

                    // No sync word was found in the unread bytes, so the whole buffer is dropped
                    // rather than kept growing toward the overflow check.
                    if (headPos == dataBufferOffsetTmp + mDataBufferOffset - 2) {
                        /* 没有找到数据头，丢弃缓存数据 */
                        mDataBufferOffset = 0;
                        break;
                    }

                    /* 跳过数据头前的无效数据 */
                    mDataBufferOffset -= headPos - dataBufferOffsetTmp;

                    /* 获取音频数据长度 */
                    int aac_frame_length = ((int) (mDataBuffer[headPos + 3] & 0x03) << 11)
                        | ((int) (mDataBuffer[headPos + 4] & 0xFF) << 3)
                        | ((int) (mDataBuffer[headPos + 5] & 0xE0) >> 5);

                    // aac_frame_length is the 13-bit ADTS frame size, spread over the low 2 bits
                    // of byte 3, all 8 bits of byte 4 and the top 3 bits of byte 5. For example,
                    // bytes 0x01, 0x40, 0x20 give (1<<11)|(0x40<<3)|(1) = 2048+512+1 = 2561, which
                    // is over the 2048-byte input buffer, so it is rejected.
                    if ((aac_frame_length < ADTS_LENGTH) || (aac_frame_length > mDecInBufferSize)) {
                        /* 输入数据错误 */
                        mDataBufferOffset = 0;
                        return AUDIOENGINE_E_ERRORDATA;
                    }

                    // The frame is only partly buffered. The cursor stays at its header so the
                    // compaction below moves the partial frame to index 0 for the next call.
                    if (aac_frame_length > mDataBufferOffset) {
                        /* 数据不足一帧，等待后续数据 */
                        dataBufferOffsetTmp = headPos;
                        break;
                    }

                    System.arraycopy(mDataBuffer, headPos, mDecInBuffer, 0, aac_frame_length);

                    /* 解码数据 */
                    ret = mAudioCodec.decodeAudioData(mDecInBuffer, aac_frame_length, mDecOutBuffer);
                    if (ret < 0) {
                        ret = AUDIOENGINE_E_DECODEFAIL;
                        // 解码出错，清除缓冲区
                        mDataBufferOffset = 0;
                        return ret;
                    }

                    /* 数据输出回调 */
                    if (null != mDataCallBack && ret > 0) {
                        mDataCallBack.onPlayDataCallBack(mDecOutBuffer, ret);
                    }

                    /* 输出到播放设备 */
                    mAudioPlayer.write(mDecOutBuffer, 0, ret);
			         
                    mDataBufferOffset -= aac_frame_length;
                    // After a frame is consumed, the cursor moves past the whole frame, header
                    // included, because aac_frame_length counts the header.
                    dataBufferOffsetTmp = headPos + aac_frame_length;
                }

                /* 将数据回移到头 */
                System.arraycopy(mDataBuffer, dataBufferOffsetTmp, mDataBuffer, 0, mDataBufferOffset);
            } else if (mAudioType == AUDIO_TYPE_PCM) {
                /* 外部解码数据 */
                int nTemp = mAudioPlayer.write(mbRTPType ? mDemuxOutBuffer : data, 0, nSize);
                if (nTemp < 0) {
                    ret = AUDIOENGINE_E_DECODEFAIL;
                    // 播放出错，清除缓冲区
                    mDataBufferOffset = 0;
                    return ret;
                }
                mDataBufferOffset -= nTemp;
                /* 将数据回移到头 */
                System.arraycopy(mDataBuffer, nTemp, mDataBuffer, 0, mDataBufferOffset);
            } else if (AUDIO_TYPE_MPEG2 == mAudioType || AUDIO_TYPE_OPUS == mAudioType || AUDIO_TYPE_AACLD == mAudioType) {

                // Types 5, 9 and 10 decode only the bytes from this call, starting at index 0.
                // This relies on earlier calls leaving no remainder, so mDataBufferOffset returns
                // to 0 each time.
                ret = mAudioCodec.decodeAudioData(mDataBuffer, nSize, mDecOutBuffer);
                if (ret < 0) {
                    ret = AUDIOENGINE_E_DECODEFAIL;
                    // 解码出错，清除缓冲区
                    mDataBufferOffset = 0;
                    return ret;
                }

                /* 数据输出回调 */
                if (null != mDataCallBack) {
                    mDataCallBack.onPlayDataCallBack(mDecOutBuffer, ret);
                }

                /* 输出到播放设备 */
                mAudioPlayer.write(mDecOutBuffer, 0, ret);
                mDataBufferOffset -= nSize;
                System.arraycopy(mDataBuffer, nSize, mDataBuffer, 0, mDataBufferOffset);
            } else {
                dataBuffer = mDataBuffer;
                int dataBufferOffset = 0;
                // Fixed-size codecs are decoded in whole frames of mDecInBufferSize. For example,
                // 500 buffered bytes with a 160-byte frame give 3 frames, and the 20 bytes left
                // over are moved to the front.
                int frameCount = mDataBufferOffset / mDecInBufferSize;

                /* 循环播放 */
                for (int i = 0; i < frameCount; i++) {
                    // Frames are read from offset i * frameSize, which matches dataBufferOffset
                    // because both advance by the same step.
                    System.arraycopy(dataBuffer, i * mDecInBufferSize, mDecInBuffer, 0, mDecInBufferSize);

                    /* 解码数据 */
                    ret = mAudioCodec.decodeAudioData(mDecInBuffer, mDecInBufferSize, mDecOutBuffer);
                    if (ret < 0) {
                        ret = AUDIOENGINE_E_DECODEFAIL;
                        // 解码出错，清除缓冲区
                        mDataBufferOffset = 0;
                        return ret;
                    }

                    /* 数据输出回调 */
                    if (null != mDataCallBack) {
                        mDataCallBack.onPlayDataCallBack(mDecOutBuffer, ret);
                    }

                    /* 输出到播放设备 */
                    mAudioPlayer.write(mDecOutBuffer, 0, ret);

                    mDataBufferOffset -= mDecInBufferSize;
                    dataBufferOffset += mDecInBufferSize;
                }

                /* 将数据回移到头 */
                System.arraycopy(mDataBuffer, dataBufferOffset, mDataBuffer, 0, mDataBufferOffset);
            }

            return AUDIOENGINE_OK;
        }
    }

    /**
     * [功能描述] 设置数据回调
     * 
     * @param callback
     *            播放数据回调函数
     */
    public synchronized void setAudioDataCallBack(PlayDataCallBack callback) {
        mDataCallBack = callback;
    }

    /**
     * [功能描述] 配置播放参数
     * 
     * @param para
     *            音频编解码配置类
     */
    public void setAudioPlayParam(AudioCodecParam para) {
        // The sample rate only takes effect at the next startPlay from the released state.
        mSampleRateInHz = para.nSampleRate;
    }

    /**
     * [功能描述] 设置播放错误回调
     * 
     * @param callback
     *            播放错误回调函数
     */
    public synchronized void setErrorInfoCallBack(ErrorInfoCallBack callback) {
    }
    
    /**
     * [功能描述] 设置rtp还是ps流
     * 
     * @param bRTP rtp是true  ps流是false
     */
    public void setRTPType(boolean bRTP) {
        mbRTPType = bRTP;
    }

    /**
     * [功能描述] 开启播放
     * 
     * @param type
     *            音频类型
     * @return 调用成功返回0，错误返回id
     */
    public synchronized int startPlay(int type) {
        // This method is synchronized, like the other state changes. Resources are built
        // only from the released state. From the stopped state, the existing track is simply
        // resumed.
        if (PLAY_STATUS_START == mPlayState) {
            return AUDIOENGINE_E_CALLORDER;
        }

        if (PLAY_STATUS_RELEASE == mPlayState) {
            /* 初始化音频格式 */
            initAudioFormat(type);

            // Type 0 is external PCM, so no decoder is opened for it.
            if (AUDIO_TYPE_PCM != mAudioType) {
                int status = mAudioCodec.openAudioDecoder(type);
                if (AUDIOENGINE_OK != status) {
                    return status;
                }
            }

            /* 分配音频解码输入、输出缓存 */
            mDecInBuffer = new byte[mDecInBufferSize];
            mDecOutBuffer = new byte[mDecOutSize];
            mDataBuffer = new byte[mDataBufferSize];

            if (null == mDecInBuffer || null == mDecOutBuffer || null == mDataBuffer) {
                return AUDIOENGINE_E_RESOURCE;
            }
            
            mDemuxOutBuffer = new byte[10*1024];
            if (null == mDemuxOutBuffer) {
                return AUDIOENGINE_E_RESOURCE;
            }

            // 计算音频播放buffer大小
            mPlayBufferSize = AudioTrack.getMinBufferSize(mSampleRateInHz, CHANNEL_CONFIG, AUDIO_FORMAT);
            try {
                // MODE_STREAM 数据加载后一直处于等待状态直至播放完成
                // MODE_STATIC 数据在播放前一次性传送给系统，期间不需要在进行数据的传送，系统可以循环处理
                mAudioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRateInHz, CHANNEL_CONFIG,
                    AUDIO_FORMAT, mPlayBufferSize, AudioTrack.MODE_STREAM);
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "new AudioTrack exception: " + e.toString());
                return AUDIOENGINE_E_CREATE;
            }

            /* 设置声音等级 */
            mAudioPlayer.setStereoVolume(0.5f, 0.5f);
        }

        try {
            mAudioPlayer.play();
        } catch (IllegalStateException e) {
            Log.i(TAG, "AudioTrack play exception: " + e.toString());
            // If play fails, the track is released and the state returns to released, so a retry
            // builds a new track.
            mAudioPlayer.release();
            mAudioPlayer = null;
            mPlayState = PLAY_STATUS_RELEASE;
            return AUDIOENGINE_E_WAVEPLAY;
        }

        mPlayState = PLAY_STATUS_START;

        return AUDIOENGINE_OK;

    }

    /**
     * [功能描述] 暂停播放
     * 
     * @return 调用成功返回0，错误返回id
     */
    public synchronized int stopPlay() {
        if (PLAY_STATUS_START != mPlayState) {
            return AUDIOENGINE_E_CALLORDER;
        }

        if (null != mAudioPlayer) {
            mAudioPlayer.pause();
            mAudioPlayer.flush();
        }

        // Pausing throws away any partly buffered frame, so the next input after a restart begins
        // from a clean buffer.
        mDataBufferOffset = 0;
        mPlayState = PLAY_STATUS_STOP;

        return AUDIOENGINE_OK;
    }
}
