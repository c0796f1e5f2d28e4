package com.hikvision.netsdk;

/**
 * 标准码流回调
 */
public interface StdDataCallBack {

    /**
     * Receives standard stream data for a real-time handle. Only the first bufSize bytes of
     * dataBuffer are to be read.
     */
    void fStdDataCallback(int lRealHandle, int dataType, byte[] dataBuffer, int bufSize);
}
