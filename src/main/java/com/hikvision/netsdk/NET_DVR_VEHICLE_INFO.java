package com.hikvision.netsdk;

public class NET_DVR_VEHICLE_INFO {
    public int dwIndex;               //车道索引
    /**
     * Speed is in units of 0.1 km/h, so a value of 605 means 60.5 km/h.
     */
    public int  wSpeed;             //记录的车速. 单位：0.1公里/小时.
}
