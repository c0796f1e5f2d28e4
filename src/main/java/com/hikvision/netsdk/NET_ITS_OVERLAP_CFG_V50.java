package com.hikvision.netsdk;

public class NET_ITS_OVERLAP_CFG_V50 extends NET_DVR_CONFIG
{
    /**
     * Overlay settings are in effect only when this byte is nonzero.
     */
    public byte byEnable;
    public byte[] byRes1 = new byte[3];
    /**
     * Both nested blocks are created with the holder, so reading or writing them never hits null.
     */
    public NET_ITS_OVERLAP_ITEM_PARAM_V50 struOverLapItemV50                 = new NET_ITS_OVERLAP_ITEM_PARAM_V50();
    public NET_ITS_OVERLAP_INFO_PARAM     struOverLapInfo                    = new NET_ITS_OVERLAP_INFO_PARAM();
    public byte[]                  byRes   = new byte[120];







    public NET_ITS_OVERLAP_CFG_V50 ()
    {

    }
}
