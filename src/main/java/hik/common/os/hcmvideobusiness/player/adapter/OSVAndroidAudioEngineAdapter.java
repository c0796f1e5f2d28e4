package hik.common.os.hcmvideobusiness.player.adapter;

import com.hikvision.audio.AudioCodecParam;
import com.hikvision.audio.AudioCodecParam.AudioBitWidth;
import com.hikvision.audio.AudioEngine;
import com.hikvision.audio.AudioEngineCallBack;

import hik.common.os.hcmvideobusiness.param.OSVAudioCodecParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps AudioEngine calls for the native layer and returns int status codes. Recorded audio goes
 * to native code, and playback data goes through a queue thread.
 */
public class OSVAndroidAudioEngineAdapter {

    private static final String TAG = "AndroidAudioEngineAdapter";
    private AudioEngineCallBack.RecordDataCallBack mRecordDataCallBack;
    private InputDataThread mInputDataThread;
    private static long lastTime = 0;

    public OSVAndroidAudioEngineAdapter() {
        init();
    }

    private void init() {
        // Each recorded buffer is passed straight to native code on the engine's callback thread.
        mRecordDataCallBack = new AudioEngineCallBack.RecordDataCallBack() {
            @Override
            public void onRecordDataCallBack(byte[] data, int len) {
                onNativePlayDataCallBack(data, len);
            }
        };
        createDeviceNativeCallBackBridge();
    }

    /**
     * 停止播放线程并关闭音频引擎
     *
     * @param pAudioEngine
     */
    public int Close(AudioEngine pAudioEngine) {
        // Stop the feeder thread before closing the engine, so queued data stops flowing to a
        // closing engine.
        if (mInputDataThread != null) {
            mInputDataThread.stopInputDataThread();
            // The feeder calls the engine outside its lock, so wait for its last call to return.
            try {
                mInputDataThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mInputDataThread = null;
        }
        return pAudioEngine.close();
    }

    public AudioEngine createCAudioEngine(int mFormat) {
        AudioEngine aEngine = new AudioEngine(mFormat);
        return aEngine;
    }

    /**
     * 未实现，始终返回0
     *
     * @param pAudioEngine 音频引擎
     * @param isOpenAes0OrNot 是否开启AEC
     */
    public int OpenAEC(AudioEngine pAudioEngine, boolean isOpenAes0OrNot) {
        return 0;
    }

    /**
     * 未实现，始终返回0
     *
     * @param micOrNot  是否是本地对讲
     * @param chatOrNot 是否是对讲
     */
    public int SetChatMic(AudioEngine pAudioEngine, boolean micOrNot, boolean chatOrNot) {
        return 0;
    }

    /**
     * 开启RecordDataCallBack回调
     *
     * @param pAudioEngine 音频引擎
     */
    public int SetAudioDataCallBack(AudioEngine pAudioEngine, int emMediaType) {
        pAudioEngine.setAudioCallBack(mRecordDataCallBack, emMediaType);
        return 0;
    }

    /**
     * 打开音频引擎及播放线程
     *
     * @param pAudioEngine 音频引擎
     */
    public int Open(AudioEngine pAudioEngine) {
        // Any previous feeder is signalled to stop but not joined. Its unsent buffers are dropped
        // and a fresh queue starts.
        if (mInputDataThread != null) {
            mInputDataThread.stopInputDataThread();
        }

        mInputDataThread = new InputDataThread(pAudioEngine);
        mInputDataThread.start();

        return pAudioEngine.open();
    }

    /**
     * 开始录音
     *
     * @param pAudioEngine 音频引擎
     */
    public int StartRecord(AudioEngine pAudioEngine) {
        return pAudioEngine.startRecord();
    }

    /**
     * 设置音频参数
     *
     * @param pAudioEngine 音频引擎
     * @param audioParm    音频参数
     * @param emMediaType  播放源设备类型
     */
    public int SetAudioParam(AudioEngine pAudioEngine, OSVAudioCodecParam audioParm, int emMediaType) {
        // A media type of 1 sets the playing parameters. Every other value sets the recording ones.
        int paramMode = AudioEngine.PARAM_MODE_RECORDE;
        if (emMediaType == 1) {
            paramMode = AudioEngine.PARAM_MODE_PLAY;
        }
        AudioCodecParam audioCodecParam = new AudioCodecParam();
        audioCodecParam.nBitRate = audioParm.nBitRate;
        // Bits become the engine's width codes: 16 is AUDIO_WIDTH_16BIT, any other (8, 24) AUDIO_WIDTH_8BIT.
        audioCodecParam.nBitWidth = (audioParm.nBitWidth == 16) ? AudioBitWidth.AUDIO_WIDTH_16BIT : AudioBitWidth.AUDIO_WIDTH_8BIT;
        audioCodecParam.nChannel = audioParm.nChannel;
        audioCodecParam.nCodecType = audioParm.enAudioEncodeType;
        audioCodecParam.nSampleRate = audioParm.nSampleRate;

        return pAudioEngine.setAudioParam(audioCodecParam, paramMode);
    }

    /**
     * 开始播放
     *
     * @param pAudioEngine 音频引擎
     */
    public int StartPlay(AudioEngine pAudioEngine) {
        return pAudioEngine.startPlay();
    }

    /**
     * 停止录音
     *
     * @param pAudioEngine 音频引擎
     */
    public int StopRecord(AudioEngine pAudioEngine) {
        return pAudioEngine.stopRecord();
    }

    /**
     * 停止播放
     *
     * @param pAudioEngine 音频引擎
     */
    public int StopPlay(AudioEngine pAudioEngine) {
        return pAudioEngine.stopPlay();
    }

    /**
     * 空实现，不做任何释放
     *
     * @param pAudioEngine 音频引擎
     */
    public void releaseCAudioEngine(AudioEngine pAudioEngine) {
        return;
    }

    /**
     * 添加数据到播放线程
     *
     * @param pAudioEngine 音频引擎
     * @param data         数据
     * @param dataLength   数据长度
     */
    public void InputData(AudioEngine pAudioEngine, byte[] data, int dataLength) {
        if (null == pAudioEngine) {
            return;
        }

        // Data that arrives before Open or after Close is silently dropped.
        if (null != mInputDataThread) {
            mInputDataThread.inputData(data, dataLength);
        }
    }

    /**
     * 获取headphone状态信息，当前始终返回false
     */
    public boolean getHasHeadPhone() {
        return false;
    }

    private class InPutData {
        private byte[] mData;
        private int mLength;

        public InPutData(byte[] data, int length) {
            this.mData = data;
            this.mLength = length;
        }

        public byte[] getData() {
            return mData;
        }

        public int getLength() {
            return mLength;
        }


    }

    /**
     * Feeds queued buffers to the engine one at a time, in arrival order. The list and the flag
     * are only touched under mLock.
     */
    private class InputDataThread extends Thread {
        private AudioEngine mAudioEngine;
        private List<InPutData> mInPutDataList = new ArrayList<>();
        private boolean mStartFlag = false;
        private Object mLock = new Object();

        public InputDataThread(AudioEngine audioEngine) {
            super();
            this.mAudioEngine = audioEngine;
            // The flag is set here, so a stop request made before start() makes run() exit at
            // once.
            mStartFlag = true;
        }

        public void inputData(byte[] data, int dataLength) {
            synchronized (mLock) {
                // The queue is unbounded and keeps the caller's array by reference, so that array
                // must not be reused after the call.
                mInPutDataList.add(new InPutData(data, dataLength));
                mLock.notifyAll();
            }
        }

        @Override
        public void run() {
            // The lock is held only while a buffer is taken from the queue; each engine call runs
            // outside it so producers do not wait for it.
            while (true) {
                InPutData inPutData;
                synchronized (mLock) {
                    if (mInPutDataList.isEmpty()) {
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Checked again after waking, so a stop takes effect at once and leaves the
                    // remaining buffers unsent.
                    if (!mStartFlag) {
                        return;
                    }

                    inPutData = mInPutDataList.remove(0);
                }
                if (null == inPutData) {
                    continue;
                }
                mAudioEngine.inputData(inPutData.getData(), inPutData.getLength());
            }
        }

        /**
         * 停止播放线程
         */
        public void stopInputDataThread() {
            synchronized (mLock) {
                // Setting the flag and notifying under the lock wakes a waiting run() so it can
                // see the stop.
                mStartFlag = false;
                mLock.notifyAll();
            }
        }
    }

    private native void createDeviceNativeCallBackBridge();

    private native void onNativePlayDataCallBack(byte[] data, int length);
}
