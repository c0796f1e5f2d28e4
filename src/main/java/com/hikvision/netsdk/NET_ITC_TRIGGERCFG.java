package com.hikvision.netsdk;

public class NET_ITC_TRIGGERCFG  extends NET_DVR_CONFIG
{
    /**
     * Created with the holder so callers can set trigger fields without a null check.
     */
    public NET_ITC_SINGLE_TRIGGERCFG struTriggerParam = new NET_ITC_SINGLE_TRIGGERCFG();
    public byte[] byRes = new byte[32];

    public NET_ITC_TRIGGERCFG()
    {
    }
}
