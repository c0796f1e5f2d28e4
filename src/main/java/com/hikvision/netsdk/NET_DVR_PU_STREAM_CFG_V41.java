package com.hikvision.netsdk;

public class NET_DVR_PU_STREAM_CFG_V41 {
    /**
     * Chooses which layout stuDecStreamMode carries; keep the two in step.
     */
    public byte byStreamMode;             //0-udp模式(NET_DVR_DEV_CHAN_INFO),1-udp v31(NET_DVR_DEV_CHAN_INFO_V31)，2-tcp模式(NET_DVR_DEC_STREAM_MODE_TCP)
    public byte[]   byRes1 = new byte[3];
    public NET_DVR_DEC_STREAM_MODE stuDecStreamMode = new NET_DVR_DEC_STREAM_MODE();
    public byte[]   byRes2 = new byte[64];
}
