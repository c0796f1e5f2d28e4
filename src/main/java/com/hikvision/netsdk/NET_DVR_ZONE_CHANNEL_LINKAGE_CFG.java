package com.hikvision.netsdk;

public class NET_DVR_ZONE_CHANNEL_LINKAGE_CFG extends NET_DVR_CONFIG
{
    /**
     * Exactly four slots; the constructor fills every one, so callers never see a null entry.
     */
    public NET_DVR_SINGLE_CHANNEL_LINKAGE_CFG[] struLinkChannels = new NET_DVR_SINGLE_CHANNEL_LINKAGE_CFG[4];
    public byte[] byRes = new byte[64];




    public NET_DVR_ZONE_CHANNEL_LINKAGE_CFG()
    {
        // Keep this bound equal to the array length above, or some slots stay null.
        for (int i = 0; i < 4; i++)
        {
            struLinkChannels[i] = new NET_DVR_SINGLE_CHANNEL_LINKAGE_CFG();
        }
    }
}
