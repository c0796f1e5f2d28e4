package com.hikvision.netsdk;

/**
 * 解码回调
 */
public interface cbPlayDataCallBack {

    /**
     * Receives decoded data for a play port. dataType tells how to interpret the first bufSize
     * bytes.
     */
    void fPlayDataCallback(int iPlayPort, int dataType, byte[] dataBuffer, int bufSize);
}
