package com.hikvision.netsdk;

import android.view.SurfaceHolder;

/**
 * Preview request; a null hHwnd means the stream is fetched without drawing an image.
 */
public class NET_DVR_PREVIEWINFO {
    public int lChannel;    //通道号
    public int dwStreamType; //码流类型，0-主码流，1-子码流，2-码流3，3-码流4, 以此类推
    /**
     * Values run 0 to 7; each number picks one transport, as listed here.
     */
    public int dwLinkMode; // 0：TCP方式,1：UDP方式,2：多播方式,3 - RTP方式，4-RTP/RTSP,5-RSTP/HTTP,6-HRUDP(高可靠传输) ,7-RTSP/HTTPS
    public SurfaceHolder hHwnd; // 播放窗口的句柄,为NULL表示不播放图象
    public int bBlocked;  //0-非阻塞取流，1-阻塞取流 
    public int bPassbackRecord; //0-不启用录像回传,1启用录像回传
    public byte byPreviewMode; //预览模式，0-正常预览，1-延迟预览
    public byte byProtoType; //应用层取流协议，0-私有协议，1-RTSP协议
}
