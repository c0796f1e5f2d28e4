package com.hikvision.netsdk;

/**
 * Address holder with fixed-size byte buffers for the IPv4 and IPv6 forms of an address, 16 and
 * 128 bytes long.
 */
public class U_IN_ADDR {
    /**
     * IPv4地址
     */
    public byte v4[] = new byte[16];
    /**
     * IPv6地址
     */
    public byte v6[] = new byte[128];
}
