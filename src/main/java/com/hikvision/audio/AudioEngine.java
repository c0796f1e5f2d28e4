package com.hikvision.audio;

import static com.hikvision.audio.AudioCodecParam.AudioBitWidth.AUDIO_WIDTH_16BIT;
import static com.hikvision.audio.AudioCodecParam.AudioBitWidth.AUDIO_WIDTH_8BIT;
import static com.hikvision.audio.AudioCodecParam.AudioChannel.AUDIO_CHANNEL_MONO;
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
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_INVALIDTYPE;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_PARA;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_PRECONDITION;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_RESOURCE;
import static com.hikvision.audio.ErrorCode.AUDIOENGINE_E_SUPPORT;

import android.media.AudioManager;
import android.util.Log;

/**
 * Facade over one AudioCodec plus an AudioPlayer and/or AudioRecoder chosen by the construction
 * mode; every public call returns 0 on success or a negative int code, and the state flags below
 * gate which calls are allowed.
 */
public class AudioEngine
{
    public static final int PARAM_MODE_RECORDE = 1;
    public static final int PARAM_MODE_PLAY = 2;
    public static final int CAE_PLAY = 1;            // 播放
    public static final int CAE_RECORDE = 2;         // 录音
    public static final int CAE_INTERCOM = 3;        // 对讲，本地录音

    public static final int SPEAKER_VOICE_CALL = 0;    // 扬声器角色模式(语音通信)
    public static final int SPEAKER_MUSIC      = 1;    // 扬声器角色模(多媒体播放)

    public static final int RECORDE_DATA_CALLBACK = 2;
    public static final int CAPTURE_DATA_CALLBACK = 3;
    public static final int PLAY_DATA_CALLBACK = 1;
    public static final int ERROR_INFO_CALLBACK = 4;

    public static final int INTERCOM_PCMDATA_CALLBACK = 5;    // 对讲回调pcm+aecRefBuf数据

    private boolean isOpened = false;
    private boolean isParamSet = false;
    private boolean isParamCorrect = false;

    private int mMode = 0;

    private int mPlayCodecType = 1;
    private int mPlayBitWidth = 2;
    private int mPlaySampleRate = 8000;
    private int mPlayBitRate = 64000;
    private int mPlayChannel = 1;
    private float mPlayVolume = 0.5f;

    private int mRecordCodecType = 1;
    private int mRecordBitWidth = 2;
    private int mRecordSampleRate = 8000;
    private int mRecordBitRate = 64000;
    private int mRecordChannel = 1;

    private AudioRecoder mAudioRecoder = null;
    private AudioPlayer mAudioPlayer = null;
    private AudioCodec mAudioCodec = null;

    /**
     * An unknown mode leaves mMode at 0, so the object is built but open() then refuses it with
     * AUDIOENGINE_E_PARA.
     */
    public AudioEngine(int mode)
    {
        if(mode != CAE_PLAY && mode != CAE_RECORDE && mode != CAE_INTERCOM)
        { return; }

        mMode = mode;
    }

    public int open()
    {
        // Repeats the constructor's mode check because the constructor only ignores a bad mode and
        // never signals it.
        if(mMode != CAE_PLAY && mMode != CAE_RECORDE && mMode != CAE_INTERCOM)
        {
            return AUDIOENGINE_E_PARA;
        }
        else if(isOpened)
        {
            return AUDIOENGINE_E_PRECONDITION;
        }
        else
        {
            // The codec is created first and shared by player and recorder, so in intercom mode
            // both work on the same codec instance.
            this.mAudioCodec = new AudioCodec();
            switch (mMode)
            {
                case CAE_PLAY:
                    this.mAudioPlayer = new AudioPlayer(this.mAudioCodec);
                    break;
                case CAE_RECORDE:
                    this.mAudioRecoder = new AudioRecoder(this.mAudioCodec);
                    break;
                case CAE_INTERCOM:
                    this.mAudioPlayer = new AudioPlayer(this.mAudioCodec);
                    this.mAudioRecoder = new AudioRecoder(this.mAudioCodec);
                    break;
                default:
                    // Unreachable given the mode check above; it only releases the codec if a new
                    // mode value is added without its own case.
                    if (this.mAudioCodec != null)
                    {
                        this.mAudioCodec.release();
                        this.mAudioCodec = null;
                    }
                    return AUDIOENGINE_E_INVALIDTYPE;
            }
            isOpened = true;
            return 0;
        }
    }

    /**
     * Releases player, recorder and codec in that order and resets every flag, so the engine can
     * be opened again.
     */
    public int close()
    {
        if(!isOpened)
        {
            return AUDIOENGINE_E_PRECONDITION;
        }

        int errorCode = 0;
        if(mAudioPlayer != null)
        {
            // Each later release overwrites errorCode, so only the last nonzero or zero result is
            // returned and earlier failures are lost.
            errorCode = mAudioPlayer.closePlay();
            mAudioPlayer = null;
        }

        if(mAudioRecoder != null)
        {
            errorCode = mAudioRecoder.closeRecord();
            mAudioRecoder = null;
        }

        if(mAudioCodec != null)
        {
            errorCode = mAudioCodec.release();
            mAudioCodec = null;
        }
        // Clearing isParamSet lets the next open push parameters to the new player, recorder and
        // codec again.
        isParamCorrect = false;
        isParamSet = false;
        isOpened = false;
        return errorCode;
    }

    public int setSpeakerType(final AudioManager am, final int value)
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(mAudioPlayer == null)
        {return AUDIOENGINE_E_PRECONDITION;}

        // The player is switched first; the system audio mode is changed only when the player
        // accepted the new type.
        int errorCode = mAudioPlayer.changeSpeaker(value);
        if(errorCode == 0)
        {
            if (value == SPEAKER_VOICE_CALL)
            {
                am.setSpeakerphoneOn(false);
                am.setMode(android.media.AudioManager.MODE_IN_CALL);
            }
            else if (value == SPEAKER_MUSIC)
            {
                am.setSpeakerphoneOn(true);
                am.setMode(android.media.AudioManager.MODE_NORMAL);
            }
            else
            {
                // Reached only after the player already returned 0 for an unknown value, so the
                // player may have changed while the AudioManager did not.
                return AUDIOENGINE_E_PARA;
            }
        }
        return errorCode;
    }

    /**
     * Rejects a null or out-of-range parameter set; only mono, 16- or 8-bit samples, 4000 to 48000
     * Hz and a codec type 0 to 10 pass, then each codec type is checked for its own allowed rate
     * pairs.
     */
    private boolean checkParam(AudioCodecParam codecParma)
    {
        if(codecParma == null)
        { return false;}

        // 音频参数检测(codecType,bitwidth,channel,samplerate,bitrate,volume)
        // 编码类型
        if(codecParma.nCodecType < 0 || codecParma.nCodecType > 10)
        {return false;}

        // 音量范围
        if(codecParma.nVolume < 0 || codecParma.nVolume > 100)
        {return false;}

        // 通道数
        if(codecParma.nChannel != AUDIO_CHANNEL_MONO)
        {return false;}     // currently does not support stereo

        // 位宽(目前只支持 16bit 24bit)
        if(codecParma.nBitWidth != AUDIO_WIDTH_16BIT && codecParma.nBitWidth != AUDIO_WIDTH_8BIT)
        {return false;}

        // 采样率
        if(codecParma.nSampleRate < 4000 || codecParma.nSampleRate > 48000)
        { return false; }

        // 音频合法性比较
        if(codecParma.nCodecType == AUDIO_TYPE_PCM)
        {
            // 仅检查采样率
            if(codecParma.nSampleRate != 8000 && codecParma.nSampleRate != 16000 && codecParma.nSampleRate != 32000)
            { return false; }
        }
        else if(codecParma.nCodecType == AUDIO_TYPE_G711A || codecParma.nCodecType == AUDIO_TYPE_G711U)
        {
            // Types 1 and 2 share one rule: 8000 Hz with 16000 or 64000 bit/s.
            if(codecParma.nSampleRate != 8000)
            { return false; }
            if(codecParma.nBitRate != 16000 && codecParma.nBitRate != 64000)
            { return false; }
        }
        else if(codecParma.nCodecType == AUDIO_TYPE_G722)
        {
            if(codecParma.nSampleRate != 16000)
            { return false; }
            if(codecParma.nBitRate != 16000)
            { return false; }
        }
        // g723
        else if(codecParma.nCodecType == AUDIO_TYPE_G723)
        {
            if(codecParma.nSampleRate != 8000)
            { return false; }
            if(codecParma.nBitRate != 5300 && codecParma.nBitRate != 6300)
            { return false; }
        }
        else if(codecParma.nCodecType == AUDIO_TYPE_G726)
        {
            if(codecParma.nSampleRate != 8000)
            { return false; }
            if(codecParma.nBitRate != 16000)
            { return false; }
        }
        else if(codecParma.nCodecType == AUDIO_TYPE_G729)
        {
            if(codecParma.nSampleRate != 8000)
            { return false; }
            if(codecParma.nBitRate != 8000)
            { return false; }
        }
        // aac
        else if(codecParma.nCodecType == AUDIO_TYPE_AAC)
        {
            // For this type the allowed bit rates grow with the sample rate, from up to 32000 at
            // 8000 Hz to up to 128000 at 32000 Hz and above.
            if(codecParma.nSampleRate == 8000)
            {
                if(codecParma.nBitRate != 8000 && codecParma.nBitRate != 16000 && codecParma.nBitRate != 32000)
                { return false; }
            }
            else if(codecParma.nSampleRate == 16000)
            {
                if(codecParma.nBitRate != 8000 && codecParma.nBitRate != 16000 && codecParma.nBitRate != 32000 && codecParma.nBitRate != 64000)
                { return false; }
            }
            else if(codecParma.nSampleRate == 32000)
            {
                if(codecParma.nBitRate != 8000 && codecParma.nBitRate != 16000 && codecParma.nBitRate != 32000 && codecParma.nBitRate != 64000 && codecParma.nBitRate != 128000)
                { return false; }
            }
            else if(codecParma.nSampleRate == 48000 || codecParma.nSampleRate == 44100)
            {
                if(codecParma.nBitRate != 16000 && codecParma.nBitRate != 32000 && codecParma.nBitRate != 64000 && codecParma.nBitRate != 128000)
                { return false; }
            }
            else
            {
                return false;
            }
        }
        // mpeg2
        else if(codecParma.nCodecType == AUDIO_TYPE_MPEG2)
        {
            if(codecParma.nSampleRate == 16000)
            {
                if(codecParma.nBitRate != 8000
                        && codecParma.nBitRate != 16000
                        && codecParma.nBitRate != 24000
                        && codecParma.nBitRate != 32000
                        && codecParma.nBitRate != 40000
                        && codecParma.nBitRate != 48000
                        && codecParma.nBitRate != 56000
                        && codecParma.nBitRate != 64000
                        && codecParma.nBitRate != 80000
                        && codecParma.nBitRate != 96000
                        && codecParma.nBitRate != 112000
                        && codecParma.nBitRate != 128000
                        && codecParma.nBitRate != 144000
                        && codecParma.nBitRate != 160000)
                { return false; }
            }
            else
            {
                // Any rate other than 16000 must be 32000, 44100 or 48000 and uses a higher bit
                // rate set starting at 32000.
                if(codecParma.nSampleRate != 32000 && codecParma.nSampleRate != 44100 && codecParma.nSampleRate != 48000)
                { return false; }

                if(codecParma.nBitRate != 32000
                        && codecParma.nBitRate != 48000
                        && codecParma.nBitRate != 56000
                        && codecParma.nBitRate != 64000
                        && codecParma.nBitRate != 80000
                        && codecParma.nBitRate != 96000
                        && codecParma.nBitRate != 112000
                        && codecParma.nBitRate != 128000
                        && codecParma.nBitRate != 160000
                        && codecParma.nBitRate != 192000)
                { return false; }
            }
        }
        else if(codecParma.nCodecType == AUDIO_TYPE_OPUS)
        {
            if(codecParma.nSampleRate == 48000)
            {
                if(codecParma.nBitRate != 16000
                        && codecParma.nBitRate != 32000
                        && codecParma.nBitRate != 64000
                        && codecParma.nBitRate != 128000
                        && codecParma.nBitRate != 160000
                        && codecParma.nBitRate != 192000)
                { return false; }
            }
            else if(codecParma.nSampleRate != 8000 && codecParma.nSampleRate != 16000)
            {
                return false;
            }
            else
            {
                if(codecParma.nBitRate != 6000
                        && codecParma.nBitRate != 8000
                        && codecParma.nBitRate != 16000
                        && codecParma.nBitRate != 32000
                        && codecParma.nBitRate != 64000)
                { return false; }
            }
        }
        else if(codecParma.nCodecType == AUDIO_TYPE_AACLD)
        {
            if(codecParma.nSampleRate != 8000
                    && codecParma.nSampleRate != 16000
                    && codecParma.nSampleRate != 32000
                    && codecParma.nSampleRate != 44100
                    && codecParma.nSampleRate != 48000)
            { return false; }

            if(codecParma.nBitRate != 16000
                    && codecParma.nBitRate != 32000
                    && codecParma.nBitRate != 48000
                    && codecParma.nBitRate != 64000
                    && codecParma.nBitRate != 128000
                    && codecParma.nBitRate != 160000
                    && codecParma.nBitRate != 192000
                    && codecParma.nBitRate != 256000)
            { return false; }
        }

        // Codec types without their own branch here, such as 0 only checking rates, pass with any
        // bit rate.
        return true;
    }

    // 音量0-100
    public int setAudioParam(final AudioCodecParam codecParam, final int Mode)
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(Mode == PARAM_MODE_PLAY && mMode == CAE_RECORDE)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(Mode == PARAM_MODE_RECORDE && mMode == CAE_PLAY)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(!checkParam(codecParam))
        {
            Log.e("AudioEngine", "audio param error");
            return AUDIOENGINE_E_PARA;
        }
        // Set before the mode is checked, so an unknown Mode with otherwise valid fields still
        // marks parameters correct and lets start calls proceed.
        isParamCorrect = true;

        if (Mode == PARAM_MODE_PLAY)
        {
            mPlayCodecType = codecParam.nCodecType;
            // A zero field keeps the current default instead of overwriting it; for example
            // nVolume 0 leaves volume at 0.5 rather than muting.
            if(codecParam.nSampleRate != 0)
            {mPlaySampleRate = codecParam.nSampleRate;}

            if(codecParam.nBitRate != 0)
            {mPlayBitRate = codecParam.nBitRate;}

            if(codecParam.nChannel != 0)
            {mPlayChannel = codecParam.nChannel;}

            if(codecParam.nBitWidth != 0)
            {mPlayBitWidth = codecParam.nBitWidth;}

            // Maps 0..100 to 0.0..1.0; 50 gives 0.5.
            if(codecParam.nVolume != 0)
            {mPlayVolume = codecParam.nVolume * 1.0f / 100.0f;}
        }
        else if (Mode == PARAM_MODE_RECORDE)
        {
            mRecordCodecType = codecParam.nCodecType;
            if(codecParam.nSampleRate != 0)
            {mRecordSampleRate = codecParam.nSampleRate;}

            if(codecParam.nBitRate != 0)
            {mRecordBitRate = codecParam.nBitRate;}

            if(codecParam.nChannel != 0)
            {mRecordChannel = codecParam.nChannel;}

            if(codecParam.nBitWidth != 0)
            {mRecordBitWidth = codecParam.nBitWidth;}
        }
        else
        { return AUDIOENGINE_E_PARA; }

        // 要注意，两种mode只set一次参数
        if(!isParamSet)
        {
            if(mAudioRecoder != null)
            {
                mAudioRecoder.setAudioPlayParam(codecParam);
            }

            if(mAudioPlayer != null)
            {
                mAudioPlayer.setAudioPlayParam(codecParam);
            }

            mAudioCodec.setAudioParam(codecParam);
            isParamSet = true;
        }

        return 0;
    }

    public int setIntercomType(int value)
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(mAudioCodec == null)
        { return AUDIOENGINE_E_PRECONDITION;}

        return mAudioCodec.setIntercomType(value);
    }

    public int setWriteFile(boolean isWrite)
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(mAudioCodec == null)
        {return AUDIOENGINE_E_PRECONDITION;}

        return mAudioCodec.setWriteFile(isWrite);
    }

    // 单独设置volume
    public int setVolume(int value)
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(mAudioCodec == null)
        {return AUDIOENGINE_E_PRECONDITION;}

        return mAudioCodec.setVolume(value);
    }

    /* 麦克风灵敏度设置 */
    public int setMicroPhone(int micType)
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(mMode == CAE_PLAY)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(mAudioRecoder == null)
        {return AUDIOENGINE_E_PRECONDITION;}

        return mAudioRecoder.setMicroPhone(micType);
    }

    // 抗噪开关
    public int setFastDenoiseMode(boolean value)
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(mAudioCodec == null)
        {return AUDIOENGINE_E_PRECONDITION;}

        return mAudioCodec.setFastDenoiseMode(value);
    }

    // 采用AEC技术
    public int openAecHF()
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(this.mAudioCodec == null)
        {return AUDIOENGINE_E_PRECONDITION;}

        return this.mAudioCodec.openAecHF();
    }

    /**
     * Player-less or recorder-less modes are screened first, since the cases below call the player
     * or recorder without a null check.
     */
    public int setAudioCallBack(final AudioBaseCallBack dataCallback, final int Mode)
    {
        // Uses a different not-opened code from the other methods.
        if(!isOpened)
        {return AUDIOENGINE_E_RESOURCE;}

        if(Mode == PLAY_DATA_CALLBACK && mMode == CAE_RECORDE)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(mMode == CAE_PLAY && (Mode == RECORDE_DATA_CALLBACK || Mode == CAPTURE_DATA_CALLBACK || Mode == INTERCOM_PCMDATA_CALLBACK))
        {return AUDIOENGINE_E_PRECONDITION;}

        switch (Mode)
        {
            case PLAY_DATA_CALLBACK:
                this.mAudioPlayer.setAudioDataCallBack((AudioEngineCallBack.PlayDataCallBack)dataCallback);
                break;
            case RECORDE_DATA_CALLBACK:
                this.mAudioRecoder.setAudioDataCallBack((AudioEngineCallBack.RecordDataCallBack)dataCallback);
                break;
            case CAPTURE_DATA_CALLBACK:
                this.mAudioRecoder.setAudioDataCallBack((AudioEngineCallBack.CaptureDataCallBack)dataCallback);
                break;
            case ERROR_INFO_CALLBACK:
                // Error callbacks attach only to the player, so in record-only mode this returns 0
                // but registers nothing.
                if(this.mAudioPlayer != null)
                {this.mAudioPlayer.setErrorInfoCallBack((AudioEngineCallBack.ErrorInfoCallBack)dataCallback);}
                break;
            // Registering the intercom PCM callback also turns on the codec's AMer path as a side
            // effect.
            case INTERCOM_PCMDATA_CALLBACK:
                this.mAudioRecoder.setAudioDataCallBack((AudioEngineCallBack.AMerDataCallBack)dataCallback);
                if(this.mAudioCodec != null)
                {this.mAudioCodec.openAMer();}
                break;
            default:
                return AUDIOENGINE_E_PARA;
        }

        return 0;
    }

    public int inputData(final byte[] dataBuffer, final int bufferLen)
    {
        if(!isOpened || this.mAudioPlayer == null)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(this.mMode != CAE_PLAY && this.mMode != CAE_INTERCOM)
        {return AUDIOENGINE_E_SUPPORT;}

        return this.mAudioPlayer.inputData(dataBuffer, bufferLen);
    }

    public int startPlay()
    {
        if(!isOpened || this.mAudioPlayer == null)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(!isParamCorrect)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(this.mMode != CAE_PLAY && this.mMode != CAE_INTERCOM)
        {return AUDIOENGINE_E_SUPPORT;}

        return this.mAudioPlayer.startPlay(mPlayCodecType);
    }

    public int stopPlay()
    {
        if(!isOpened || this.mAudioPlayer == null)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(this.mMode != CAE_PLAY && this.mMode != CAE_INTERCOM)
        {return AUDIOENGINE_E_SUPPORT;}

        return this.mAudioPlayer.stopPlay();
    }

    public int getAudioParam(AudioCodecParam audioParam, final int Mode)
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(audioParam == null)
        {return AUDIOENGINE_E_PARA;}

        if(Mode == PARAM_MODE_PLAY && this.mMode == CAE_RECORDE)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(Mode == PARAM_MODE_RECORDE && this.mMode == CAE_PLAY)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(Mode == PARAM_MODE_PLAY)
        {
            audioParam.nCodecType = mPlayCodecType;
            audioParam.nBitRate = mPlayBitRate;
            audioParam.nBitWidth = mPlayBitWidth;
            audioParam.nChannel = mPlayChannel;
            audioParam.nSampleRate = mPlaySampleRate;
            // Truncates when converting back; a volume of 0.57f can read back as 56 instead of 57.
            audioParam.nVolume = (int) (100 * mPlayVolume);
        }
        else if(Mode == PARAM_MODE_RECORDE)
        {
            audioParam.nCodecType = mRecordCodecType;
            audioParam.nBitRate = mRecordBitRate;
            audioParam.nBitWidth = mRecordBitWidth;
            audioParam.nChannel = mRecordChannel;
            audioParam.nSampleRate = mRecordSampleRate;
        }
        else
        { return AUDIOENGINE_E_PARA; }

        return 0;
    }

    public int startRecord()
    {
        if(!isOpened || this.mAudioRecoder == null)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(!isParamCorrect)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(this.mMode != CAE_RECORDE && this.mMode != CAE_INTERCOM)
        {return AUDIOENGINE_E_SUPPORT;}
        // Never reached because the same flag was already checked above with a different code.
        if(!isParamCorrect)
        {return AUDIOENGINE_E_RESOURCE;}

        return this.mAudioRecoder.startRecord(this.mRecordCodecType);
    }

    public int stopRecord()
    {
        if(!isOpened || this.mAudioRecoder == null)
        {return AUDIOENGINE_E_PRECONDITION;}
        if(this.mMode != CAE_RECORDE && this.mMode != CAE_INTERCOM)
        {return AUDIOENGINE_E_SUPPORT;}

        return this.mAudioRecoder.stopRecord();
    }

    public int getVersion()
    {
        // Constant version number; it does not depend on engine state.
        return 50398247;
    }

    // rtp 他路传输模式
    public int setRTPIntercom(boolean value)
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(mAudioCodec == null)
        {return AUDIOENGINE_E_PRECONDITION;}

        // The RTP flag goes to player and recorder before the codec, and the codec's result is the
        // one returned.
        if(mAudioPlayer!=null)
        {
            mAudioPlayer.setRTPType(value);
        }
        if(mAudioRecoder != null)
        {
            mAudioRecoder.setRTPType(value);
        }

        return mAudioCodec.setRTPIntercom(value);
    }

    // 设置回声消除参数
    public int setAECParam(int index)
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(mAudioCodec == null)
        {return AUDIOENGINE_E_PRECONDITION;}

        return mAudioCodec.setAecRefIndex(index);
    }

    public int openAGC()
    {
        if(!isOpened)
        {return AUDIOENGINE_E_PRECONDITION;}

        if(mAudioCodec == null)
        {return AUDIOENGINE_E_PRECONDITION;}

        return mAudioCodec.openAGC();
    }
}
