package com.hikvision.netsdk;

public class NET_DVR_WEP_KEY_CFG {

    /**
     * Fixed at 32 bytes; a key longer than the array cannot be stored, so callers copy at most
     * this many bytes.
     */
    public byte[] csWEPKey = new byte[32];
    public byte byRes[] = new byte[64];
}
