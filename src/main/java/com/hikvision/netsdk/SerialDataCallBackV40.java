package com.hikvision.netsdk;

/**
 * 透明通道数据回调支持V40的外部接口
 */
public interface SerialDataCallBackV40 {

    /**
     * Receives data from a transparent serial channel. Only the first dwBufSize bytes of pBuffer
     * should be read.
     */
    void fSerialDataCallBackV40(int iSerialHandle, int lTransparentChannel, byte[] pBuffer, int dwBufSize);
}
