package com.hikvision.netsdk;

/**
 * Plain data holder; byRes stays seven bytes long so the whole block keeps its fixed size.
 */
public class NET_DVR_OPTICAL_DEHAZE {
    public byte byEnable;               // 0:Disable，1:Enable
    public byte[] byRes = new byte[7];  // 保留，置为0
}
