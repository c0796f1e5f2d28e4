package com.hikvision.netsdk;

/**
 * Reserved tail keeps the block at a fixed size; leave it zeroed.
 */
public class NET_DVR_PREVIEW_DISPLAYCFG extends NET_DVR_CONFIG {
    public byte byMountType;      /*0-正常视频，1-吸顶鱼眼视频，2-壁装鱼眼视频*/
    public byte byCorrectMode;    /*0-360模式，1-180模式 */
    public byte byRealTimeOutput; /*实时输出 0-不输出 1-CVBS，2-HDMI，3-DVI*/
    public byte[] byRes = new byte[61];
}
