package com.hikvision.netsdk;

public class NET_DVR_QUERY_SERVERTYPE_COND extends NET_DVR_ADDR_QUERY_COND {
    /**
     * Only 1 and 2 are listed as server types.
     */
    public int wSvrType;              //服务器类型，1-域名解析服务器,2-报警服务器
    public byte[] szSvrAddr = new byte[64];              //服务器地址
    public byte[] szClientVersion = new byte[64];         //SDK版本信息
}
