package com.hikvision.netsdk;

/**
 * Describe text is held as raw bytes in a sixteen-byte buffer.
 */
public class NET_DVR_PROTO_TYPE {
    public int     dwType;
    public byte[]  byDescribe = new byte[16];
}
