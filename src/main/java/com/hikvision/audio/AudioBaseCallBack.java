package com.hikvision.audio;

/**
 * 音频回调接口
 */
public interface AudioBaseCallBack
{
}
