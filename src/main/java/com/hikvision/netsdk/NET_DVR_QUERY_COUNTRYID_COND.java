package com.hikvision.netsdk;

/**
 * Address and version are raw byte buffers of 64 bytes each.
 */
public class NET_DVR_QUERY_COUNTRYID_COND extends NET_DVR_ADDR_QUERY_COND {
    public byte[] szSvrAddr = new byte[64];       //服务器地址
    public byte[] szClientVersion = new byte[64];  //SDK版本信息
    public int    wCountryID;                     //国家码，见国家码表 军用:1047
}
