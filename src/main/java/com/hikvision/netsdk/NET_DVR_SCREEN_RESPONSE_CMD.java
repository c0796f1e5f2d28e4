package com.hikvision.netsdk;

public class NET_DVR_SCREEN_RESPONSE_CMD extends NET_DVR_CONFIG {
    /**
     * Only command 1 is listed, where the server closes a file transfer.
     */
    public byte byResponseCmd; /*命令类型：1－服务端主动关闭指定文件的传输 */
    public byte[] byRes1 = new byte[3];
    public NET_DVR_SCREEN_RESPONSE_PARAM struResonseParam = new NET_DVR_SCREEN_RESPONSE_PARAM();
    public byte[] byRes2 = new byte[16];
}
