package com.hikvision.netsdk;

/**
 * Both returned addresses arrive as 64-byte raw buffers.
 */
public class NET_DVR_QUERY_COUNTRYID_RET extends NET_DVR_ADDR_QUERY_RET {
    public byte[] szResolveSvrAddr = new byte[64];       //域名解析服务器地址
    public byte[] szAlarmSvrAddr   = new byte[64];       //报警服务器地址
}
