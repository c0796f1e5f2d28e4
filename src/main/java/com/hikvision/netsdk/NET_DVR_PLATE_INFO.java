package com.hikvision.netsdk;

/**
 * Plate text is held as raw bytes in a fixed sixteen-byte buffer.
 */
public class NET_DVR_PLATE_INFO {
    public byte[] sLicense = new byte[16];
    public byte   byColor;
}
