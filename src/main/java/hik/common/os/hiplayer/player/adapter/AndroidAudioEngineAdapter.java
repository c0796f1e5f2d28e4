package hik.common.os.hiplayer.player.adapter;

import com.hikvision.audio.AudioEngine;
import com.hikvision.audio.AudioEngineCallBack;

import hik.common.os.hiplayer.log.SDKLog;
import hik.common.os.hiplayer.param.AudioCodecParam;

import java.util.LinkedList;
import java.util.List;

/**
 * Bridges native audio calls onto AudioEngine; input data is queued and fed to the engine on a
 * background thread so the caller does not block.
 */
public class AndroidAudioEngineAdapter {

    private static final String TAG = "AndroidAudioEngineAdapt";

    /**
     * 录音数据回调
     */
    private AudioEngineCallBack.RecordDataCallBack mRecordDataCallBack;


    public AndroidAudioEngineAdapter() {
        init();
    }

    private void init() {
        // Recorded data from the engine is passed straight to native code through
        // onNativePlayDataCallBack.
        mRecordDataCallBack = new AudioEngineCallBack.RecordDataCallBack() {

            @Override
            public void onRecordDataCallBack(byte[] data, int size) {
                onNativePlayDataCallBack(data, size);
            }
        };
    }


    private native void onNativePlayDataCallBack(byte[] data, int size);


    /**
     * Stops the feeder thread before closing the engine so no queued data is pushed into a closed
     * engine.
     */
    public int Close(AudioEngine audioEngine) {
        SDKLog.e(TAG,"Close");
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
        return audioEngine.close();
    }


    /**
     * Data arriving before Open, or after Close, is dropped because no feeder thread exists.
     */
    public void InputData(AudioEngine audioEngine, byte[] data, int size) {
        if (audioEngine == null) {
            return;
        }
        if (mInputDataThread != null) {
            mInputDataThread.inputData(data,size);
        }
    }


    /**
     * Any previous feeder thread is stopped first so only one thread ever feeds the engine.
     */
    public int Open(AudioEngine audioEngine) {
        SDKLog.e(TAG,"Open");
        if (mInputDataThread != null) {
            mInputDataThread.stopInputDataThread();
        }
        mInputDataThread = new InputDataThread(audioEngine);
        mInputDataThread.start();
        return audioEngine.open();
    }


    public int OpenAEC(AudioEngine audioEngine, boolean useMic) {
        return 0;
    }


    /**
     * Always reports 0; the engine call's outcome is not checked.
     */
    public int SetAudioDataCallBack(AudioEngine audioEngine, int dataType) {
        SDKLog.e(TAG,"SetAudioDataCallBack");
        audioEngine.setAudioCallBack(mRecordDataCallBack, dataType);
        return 0;
    }



    private static long lastTime = 0;

    public int SetAudioParam(AudioEngine audioEngine, AudioCodecParam audioParam, int type) {
        // Mode is inverted for the engine: 1 maps to 2, and every other value, including 0, maps
        // to 1.
        if (type == 1) {
            type = 2;
        } else {
            type = 1;
        }
        com.hikvision.audio.AudioCodecParam param = new com.hikvision.audio.AudioCodecParam();
        param.nBitRate = audioParam.nBitRate;
        // 参数translate
        param.nBitWidth = audioParam.nBitWidth == 16 ? 2 : 3;
        param.nChannel = audioParam.nChannel;
        param.nCodecType = audioParam.enAudioEncodeType;
        param.nSampleRate = audioParam.nSampleRate;
        SDKLog.e(TAG,"mode = " + type);
        SDKLog.e(TAG,"para.nBitRate = " + param.nBitRate);
        SDKLog.e(TAG,"para.nBitWidth = " + param.nBitWidth);
        SDKLog.e(TAG,"para.nChannel = " + param.nChannel);
        SDKLog.e(TAG,"para.nCodecType = " + param.nCodecType);
        SDKLog.e(TAG,"para.nSampleRate = " + param.nSampleRate);

        int ret = audioEngine.setAudioParam(param,type);
        return ret;
    }


    public int SetChatMic(AudioEngine audioEngine, boolean left, boolean right) {
        return 0;
    }


    public int StartPlay(AudioEngine audioEngine) {
        SDKLog.e(TAG,"StartPlay");
        return audioEngine.startPlay();
    }


    public int StartRecord(AudioEngine audioEngine) {
        int value = audioEngine.startRecord();
        SDKLog.e(TAG,"StartRecord = " + value);
        return value;
    }


    public int StopPlay(AudioEngine audioEngine) {
        SDKLog.e(TAG,"StopPlay");
        return audioEngine.stopPlay();
    }


    public int StopRecord(AudioEngine audioEngine) {
        SDKLog.e(TAG,"StopRecord");
        return audioEngine.stopRecord();
    }


    public AudioEngine createCAudioEngine(int para) {
        return new AudioEngine(para);
    }


    public boolean getHasHeadPhone() {
        return false;
    }


    public void releaseCAudioEngine(AudioEngine audioEngine) {

    }

    private InputDataThread mInputDataThread;

    /**
     * Queues buffers and hands them to the engine in arrival order; one instance per Open.
     */
    private class InputDataThread extends Thread {

        private AudioEngine mAudioEngine;
        private List<InPutData> mInPutDataList = new LinkedList<InPutData>();
        private boolean mStartFlag = false;

        public InputDataThread(AudioEngine audioEngine) {
            mAudioEngine = audioEngine;
            mStartFlag = true;
        }


        /**
         * The array is queued by reference, so the caller must not reuse it until the engine has
         * consumed it.
         */
        public void inputData(byte[] data, int size) {
            synchronized (mLock) {
                mInPutDataList.add(new InPutData(data,size));
                mLock.notifyAll();
            }
        }

        private final Object mLock = new Object();

        @Override
        public void run() {
            // The lock is held only while a buffer is taken from the queue; each
            // engine.inputData call runs outside the lock so producers do not wait for it.
            while (true) {
                InPutData inputData;
                synchronized (mLock) {
                    if (mInPutDataList.isEmpty()) {
                        try {
                            // Also woken by stopInputDataThread; the flag check below handles that
                            // case.
                            mLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Checked after waking so a stop request exits before another buffer is taken;
                    // buffers still queued are discarded.
                    if (mStartFlag == false) {
                        return;
                    }
                    // After a spurious wakeup or interrupt the list can still be empty, and
                    // remove(0) then throws, ending the thread.
                    inputData = mInPutDataList.remove(0);
                }
                if (inputData != null) {
                    mAudioEngine.inputData(inputData.getData(),inputData.getLength());
                }
            }
        }

        /**
         * Only signals the thread and does not join it; the thread exits after its current engine
         * call returns.
         */
        public void stopInputDataThread() {
            // 唤醒等待中的线程以便其退出
            synchronized (mLock) {
                mStartFlag = false;
                mLock.notifyAll();
            }
        }
    }

    private class InPutData {

        private byte[] mData;
        private int mLength;

        public InPutData(byte[] data, int length) {
            mData = data;
            mLength = length;
        }

        public byte[] getData() {
            return mData;
        }

        public int getLength() {
            return mLength;
        }
    }
}
