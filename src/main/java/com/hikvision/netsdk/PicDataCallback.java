package com.hikvision.netsdk;

public interface PicDataCallback {
    /**
     * Only dwBufSize bytes of pBuffer hold data; dwDataType takes values from PICPREVIEW_DATATYPE.
     */
    void fPicDataCallback(int lHandle, int dwDataType, byte[] pBuffer, int dwBufSize);
}
