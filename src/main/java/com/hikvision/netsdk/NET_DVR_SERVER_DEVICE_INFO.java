package com.hikvision.netsdk;

/**
 * Sixteen device slots are built up front; dwDeviceNum tells how many are in use.
 */
public class NET_DVR_SERVER_DEVICE_INFO extends NET_DVR_CONFIG {
    public int dwDeviceNum; //DVR数量
    public NET_DVR_SERVER_DEVICE_CFG[] struDeviceCfg = new NET_DVR_SERVER_DEVICE_CFG[16];
    public byte[] byRes =  new byte[200];
    public NET_DVR_SERVER_DEVICE_INFO(){
    	for(int i=0;i<16;i++){
    		struDeviceCfg[i] = new NET_DVR_SERVER_DEVICE_CFG();
    	}
    }
}
