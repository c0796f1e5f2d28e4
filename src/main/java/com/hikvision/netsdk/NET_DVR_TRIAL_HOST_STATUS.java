package com.hikvision.netsdk;

public class NET_DVR_TRIAL_HOST_STATUS extends NET_DVR_CONFIG {
    /**
     * Eight fan readings, in rpm.
     */
    public int[] dwFanSpeed = new int[8];//FAN array：unit /rpm u
    /**
     * Temperatures are valid only between 0 and 61 degrees Celsius.
     */
    public int[] wMainBoardTemp = new int[8]; //MainBoard tempeture unit： ℃,0-61℃ valid
    public byte[] byFpgaTempWarn = new byte[8];      //fpga temp warning：0/no warn 1/warn：trigger fpga temp warning
}
