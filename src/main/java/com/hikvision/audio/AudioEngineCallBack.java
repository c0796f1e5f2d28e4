package com.hikvision.audio;

/**
 * Holder for the callback interfaces that setAudioCallBack casts to; the Mode passed there must
 * match the interface type or the cast fails.
 */
public class AudioEngineCallBack
{
    public interface RecordDataCallBack extends AudioBaseCallBack
    {
        public void onRecordDataCallBack(final byte[] data, final int dataLength);
    }

    public interface CaptureDataCallBack extends AudioBaseCallBack
    {
        public void onCaptureDataCallBack(final byte[] data, final int dataLength);
    }

    public interface PlayDataCallBack extends AudioBaseCallBack
    {
        public void onPlayDataCallBack(final byte[] data, final int dataLength);
    }

    public interface ErrorInfoCallBack extends AudioBaseCallBack
    {
        public void onErrorInfo(String TAG, String errInfo);
    }

    // 对讲pcm回调，需要传入数据给外部使用
    public interface AMerDataCallBack extends AudioBaseCallBack
    {
        public void onAMerDataCallBack(final byte[] data, final int data_len);
    }
}
