package com.hikvision.audio;

import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_AAC;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_AACLD;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_MPEG2;
import static com.hikvision.audio.AudioCodecParam.AudioEncodeType.AUDIO_TYPE_OPUS;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_CALLORDER;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_CAPTURE;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_CREATE;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_PARA;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_RESOURCE;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_OK;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioRecord.OnRecordPositionUpdateListener;
import android.media.MediaRecorder;
import android.util.Log;

import com.hikvision.audio.AudioEngineCallBack.AMerDataCallBack;
import com.hikvision.audio.AudioEngineCallBack.CaptureDataCallBack;
import com.hikvision.audio.AudioEngineCallBack.RecordDataCallBack;

/*
 *  音频录像类
 */
class AudioRecoder implements OnRecordPositionUpdateListener {

    private final String TAG = "AudioRecoder";

    /* 回调对象 */
    private RecordDataCallBack mDataCallBack = null;

    /* 语音采集回调对象 */
    private CaptureDataCallBack mCapDataCallBack = null;
    /* 录像buffer */
    private byte[] mAudioBuffer = null;

    /* 音频编码输出缓存 */
    private byte[] mEncOutBuffer = null;
    
    /* 添加rtp头的缓存 */
    private byte[] mMuxOutBuffer = null;

    /* 声道数 */
    private final int CHANNEL_CONFIG = AudioFormat.CHANNEL_CONFIGURATION_MONO;

    /* 量化精度 */
    private final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /* 录音输入源 */
    private int mMic = MediaRecorder.AudioSource.MIC;

    /* 音频采样率 */
    private int mSampleRateInHz = 8000;

    /* 每次读数据个数 */
    private int mPeriodInFrames = mSampleRateInHz / 25 * 1;

    /* 每次读取容量 */
    private int mBuffLen = mPeriodInFrames * (AudioFormat.ENCODING_PCM_16BIT == AUDIO_FORMAT ? 2 : 1);

    /* 音频编码输出缓存大小 */
    private int mEncOutBufferSize = mBuffLen;

    /* 音频录制状态 */

    private final int RECORD_STATUS_START = 0;

    private final int RECORD_STATUS_STOP = 1;

    private final int RECORD_STATUS_RELEASE = 2;

    /* 当前录制状态 */
    private int mRecordState = RECORD_STATUS_RELEASE;

    private AudioCodec mAudioCodec = null;

    private AudioRecord mAudioRecorder = null;
    
    /**
     * This callback is static, so the last one set is shared by every recorder instance.
     */
    private static AMerDataCallBack mAMerDataCallBack = null; 
    
    private boolean mbRTPType = false;

    private int mMinBufferSize = 0;

    public AudioRecoder(AudioCodec audioCodec) {
        mAudioCodec = audioCodec;
    }

    private void mixAudio(byte[] pEncOutBuffer,int encDataSize)
    {
        // This test uses ||, so a null buffer with a positive size still reaches the callback.
        if(null != pEncOutBuffer || encDataSize > 0)
        {
            if (null != mAMerDataCallBack) {
                mAMerDataCallBack.onAMerDataCallBack(pEncOutBuffer,encDataSize);
            }	
        } 
    }
    
    private void rtpAudio(byte[] pEncOutBuffer,int encDataSize)
    {
        if(null != pEncOutBuffer || encDataSize > 0)
        {
            if (null != mAMerDataCallBack) {
                mAMerDataCallBack.onAMerDataCallBack(pEncOutBuffer,encDataSize);
            }	
        } 
    }
    /**
     * [功能描述] 关闭录像
     * 
     * @return 调用成功返回0，错误返回id
     */
    public synchronized int closeRecord() {
        if (RECORD_STATUS_RELEASE == mRecordState) {
            return AUDIOENGINE_E_RESOURCE;
        }

        if (null != mAudioRecorder) {
            // Stop comes before the listener is cleared and the recorder released. The PCM buffer
            // is kept, and the next startRecord allocates a new one.
            mAudioRecorder.stop();
            mAudioRecorder.setRecordPositionUpdateListener(null);
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
        mDataCallBack = null;
        mEncOutBuffer = null;
        mMuxOutBuffer = null;
        Log.i(TAG, "close record");

        mRecordState = RECORD_STATUS_RELEASE;

        return AUDIOENGINE_OK;
    }

    /**
     * [功能描述] 格式初始化
     * 
     * @param type
     *            音频类型
     * @return true初始化成功
     */
    protected boolean initAudioFormat(int type) {

        /* 根据不同的数据类型，设置每次取出的数据大小（定义buffer空间） */
        mBuffLen = 320;
        // The notification period is counted in 16-bit mono frames, so it is half the byte length.
        // For example, 640 bytes gives 320 frames.
        mPeriodInFrames = mBuffLen / 2;
        mEncOutBufferSize = 320;
        // Types outside these branches keep the 320-byte defaults. This method always returns
        // true.
        if ((AUDIO_TYPE_AAC == type || AUDIO_TYPE_MPEG2 == type || AUDIO_TYPE_AACLD == type))
        {
            mEncOutBufferSize = 2048;
            mBuffLen = 640;

            mPeriodInFrames = mBuffLen / 2;
        } else if (AUDIO_TYPE_OPUS == type)
        {
            mEncOutBufferSize = 1280;
            mBuffLen = 960;

            mPeriodInFrames = mBuffLen / 2;
        } else {
            return true;
        }

        return true;
    }

    /**
     * [功能描述] 系统录像监听回调
     * 
     * @param audiorecord
     *            录像对象
     */
    @Override
    public void onMarkerReached(AudioRecord audiorecord) {
    }

    /**
     * [功能描述] 系统录像监听回调
     * 
     * @param audiorecord
     *            录像对象
     */
    @Override
    public void onPeriodicNotification(AudioRecord audiorecord) {
        synchronized (this) {
            if (RECORD_STATUS_START != mRecordState) {
                return;
            }
            if (null == audiorecord) {
                Log.i(TAG, "record obj is null");
                return;
            }

            int recorderReadBytes = audiorecord.read(mAudioBuffer, 0, mAudioBuffer.length);
            // Captured audio is dropped when no record callback is set, even if a capture callback
            // exists.
            if (recorderReadBytes <= 0 || null == mDataCallBack) {
                Log.i(TAG, "read bytes is 0");
                return;
            }
            if (mCapDataCallBack != null) {
                mCapDataCallBack.onCaptureDataCallBack(mAudioBuffer, recorderReadBytes);
            }
            int ret = 0;

            /* 每次编码320字节，剩余数据回移到头 */
            do {
                // Each pass encodes a fixed 320 bytes of PCM, which is 160 16-bit samples. For
                // type 9 a 960-byte read gives three passes. A final remainder shorter than 320 is
                // still passed in as 320 bytes, and its tail is left from the earlier data.
                ret = mAudioCodec.encodeAudioData(mAudioBuffer, 320, mEncOutBuffer);
                if (ret > 0) {
                    if (mbRTPType) {
                        // In RTP mode the encoded frame is wrapped into the 3 KB mux buffer, and
                        // the wrapped size is what gets delivered.
                        int muxSize = mAudioCodec.muxAudioData(mEncOutBuffer, ret, mMuxOutBuffer);
                        mDataCallBack.onRecordDataCallBack(mMuxOutBuffer, muxSize);
                    } else {
                        mDataCallBack.onRecordDataCallBack(mEncOutBuffer, ret);
                    }
                    
                }

                // The unread PCM is moved to the front so the next pass can again start at index
                // 0.
                recorderReadBytes -= 320;
                if (recorderReadBytes > 0) {
                    System.arraycopy(mAudioBuffer, 320, mAudioBuffer, 0, recorderReadBytes);
                }
            } while (0 < recorderReadBytes);
        }
    }

    /**
     * [功能描述] 设置数据回调
     * 
     * @param callback
     *            录像数据回调函数
     */
    public synchronized void setAudioDataCallBack(RecordDataCallBack callback) {
        mDataCallBack = callback;
    }

    /**
     * [功能描述] 设置语音采集数据回调
     * 
     * @param callback
     *            语音采集数据回调
     */
    public synchronized void setAudioDataCallBack(CaptureDataCallBack callback) {
        mCapDataCallBack = callback;
    }
    
    /**
     * [功能描述] 设置数据回调
     * 
     * @param callback
     *            语音数据回调函数
     */
    public synchronized void setAudioDataCallBack(AMerDataCallBack callback) {
        mAMerDataCallBack = callback;
    }
    /**
     * [功能描述] 配置录像参数
     * 
     * @param para
     *            音频编解码配置类
     */
    public void setAudioPlayParam(AudioCodecParam para) {
        mSampleRateInHz = para.nSampleRate;
    }

    /**
     * [功能描述] 设置麦克风
     * 
     * @param nSource
     *            输入源
     * @return 调用成功返回0，错误返回id
     */
    int setMicroPhone(int nSource) {
        // The input source can only change while released, because it is read only when the
        // recorder is built.
        if (RECORD_STATUS_RELEASE != mRecordState) {
            return AUDIOENGINE_E_CALLORDER;
        }

        switch (nSource) {
            case AudioCodecParam.AudioMicType.DEFAULT:
                mMic = MediaRecorder.AudioSource.DEFAULT;
                break;
            case AudioCodecParam.AudioMicType.AUDIO_MIC:
                mMic = MediaRecorder.AudioSource.MIC;
                break;
            case AudioCodecParam.AudioMicType.AUDIO_CAMCORDER:
                mMic = MediaRecorder.AudioSource.CAMCORDER; 
                break;
            default:
                return AUDIOENGINE_E_PARA;
        }


        return AUDIOENGINE_OK;
    }
     
    public void setRTPType(boolean bRTP) {
        mbRTPType = bRTP;
    }
    /**
     * [功能描述] 开始录像
     * 
     * @param type
     *            音频类型
     * @return 调用成功返回0，错误返回id
     */
    public int startRecord(int type) {
        if (RECORD_STATUS_START == mRecordState) {
            return AUDIOENGINE_E_CALLORDER;
        }

        try {
            if (RECORD_STATUS_RELEASE == mRecordState) {
                // MediaRecorder.AudioSource.MIC 表示从手机硬件获取
                mMinBufferSize = AudioRecord.getMinBufferSize(mSampleRateInHz, CHANNEL_CONFIG, AUDIO_FORMAT);
                mAudioRecorder = new AudioRecord(mMic, mSampleRateInHz, CHANNEL_CONFIG, AUDIO_FORMAT, mMinBufferSize);
                if (null == mAudioRecorder) {
                    return AUDIOENGINE_E_CREATE;
                }
			
                if (AudioRecord.STATE_UNINITIALIZED == mAudioRecorder.getState()) {
                    Log.i(TAG, "AudioRecord STATE_UNINITIALIZED");
                    mAudioRecorder.release();
                    mAudioRecorder = null;
                    return AUDIOENGINE_E_CREATE;
                }

                /* 初始化音频格式 */
                initAudioFormat(type);

                mAudioBuffer = new byte[mBuffLen];
                if (null == mAudioBuffer) {
                    mAudioRecorder = null;
                    return AUDIOENGINE_E_RESOURCE;
                }

                /* 设置开启录像监听回调函数 */
                mAudioRecorder.setRecordPositionUpdateListener(this);

                /* 设置读取数据的大小 当到达设置的大小，则说明buffer已填满数据 */
                if (mAudioRecorder.setPositionNotificationPeriod(mPeriodInFrames) < 0) {
                    mAudioRecorder.setRecordPositionUpdateListener(null);
                    mAudioRecorder.release();
                    mAudioRecorder = null;
                    return AUDIOENGINE_E_CREATE;
                }

                /* 配置编码格式 */
                int status = mAudioCodec.openAudioEncoder(type);
                if (AUDIOENGINE_OK != status) {
                    mAudioRecorder.setRecordPositionUpdateListener(null);
                    mAudioRecorder.release();
                    mAudioRecorder = null;
                    return status;
                }

                /* 分配音频输出缓存 */
                mEncOutBuffer = new byte[mEncOutBufferSize];
                if (null == mEncOutBuffer) {
                    mEncOutBuffer = null;
                    return AUDIOENGINE_E_RESOURCE;
                }
                
                mMuxOutBuffer = new byte[3*1024];
                if (null == mMuxOutBuffer) {
                	mMuxOutBuffer = null;
                    return AUDIOENGINE_E_RESOURCE;
                }
            }
            /* 开始录像 */
            mAudioRecorder.startRecording();
        } catch (Exception e) {
            Log.i(TAG, "AudioRecord record exception: " + e.toString());
            mAudioRecorder = null;
            return AUDIOENGINE_E_CAPTURE;
        }

        /* 首次读入buffer数据 */
        int nTemp = mAudioRecorder.read(mAudioBuffer, 0, mAudioBuffer.length);
        if (0 > nTemp) {
            mRecordState = RECORD_STATUS_START;
            closeRecord();
            return AUDIOENGINE_E_CAPTURE;
        }
        // The state is set before the check above so that closeRecord does not reject the call as
        // already released.
        mRecordState = RECORD_STATUS_START;

        // If the recorder did not actually enter recording, everything is torn down through
        // closeRecord, which needs the state to be started first.
        if (AudioRecord.RECORDSTATE_RECORDING != mAudioRecorder.getRecordingState()) {
            closeRecord();
            Log.e(TAG, "AudioRecord RECORDSTATE_STOPPED");
            return AUDIOENGINE_E_CAPTURE;
        }

        return AUDIOENGINE_OK;
    }

    /**
     * [功能描述] 停止录像
     * 
     * @return 调用成功返回0，错误返回id
     */
    public synchronized int stopRecord() {
        if (RECORD_STATUS_START != mRecordState) {
            return AUDIOENGINE_E_CALLORDER;
        }

        if (null != mAudioRecorder) {
            // Stopped recorders keep their buffers and listener. startRecord from this state only
            // calls startRecording again.
            mAudioRecorder.stop();
        }
        Log.i(TAG, "stop record");
        mRecordState = RECORD_STATUS_STOP;
        return AUDIOENGINE_OK;
    }
}
