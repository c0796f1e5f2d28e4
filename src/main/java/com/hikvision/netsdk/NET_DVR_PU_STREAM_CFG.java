package com.hikvision.netsdk;

/**
 * Device channel info is only used during the third negotiation step.
 */
public class NET_DVR_PU_STREAM_CFG {
    public NET_DVR_STREAM_MEDIA_SERVER_CFG struStreamMediaSvrCfg = new NET_DVR_STREAM_MEDIA_SERVER_CFG();     //流媒体服务器配置
    public NET_DVR_DEV_CHAN_INFO   struDevChanInfo = new NET_DVR_DEV_CHAN_INFO();  //要监听的前端设备信息，第三次协商时用
}
