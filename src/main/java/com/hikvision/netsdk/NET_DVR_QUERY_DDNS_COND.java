package com.hikvision.netsdk;

public class NET_DVR_QUERY_DDNS_COND extends NET_DVR_ADDR_QUERY_COND {
    public byte[] szResolveSvrAddr = new byte[64]; //域名解析服务器地址
    /**
     * The nickname must not contain the "." character.
     */
    public byte[] szDevNickName    = new byte[64];   //设备别名，字符"."不可用
    public byte[] szDevSerial      = new byte[48];   //设备序列号
    public byte[] szClientVersion  = new byte[64];   //SDK版本信息
}
