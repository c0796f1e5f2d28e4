package com.hikvision.netsdk;

public class NET_DVR_WIRELESS_SECURITY_CFG {

    /**
     * Selects the security mode; struWEPCfg and struWPACfg hold the settings for the matching
     * mode.
     */
    public byte bySecurityMode;
    public byte[] byRes = new byte[256];
    public NET_DVR_WEP_CFG struWEPCfg = new NET_DVR_WEP_CFG();
    public NET_DVR_WPA_CFG struWPACfg = new NET_DVR_WPA_CFG();

}
