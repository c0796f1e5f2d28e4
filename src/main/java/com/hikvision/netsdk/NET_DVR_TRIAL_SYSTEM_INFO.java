package com.hikvision.netsdk;

public class NET_DVR_TRIAL_SYSTEM_INFO extends NET_DVR_CONFIG {
    public byte byVideoInTypeNum;   //the component num of this device
    public NET_DVR_VIDEOIN_TYPE_INFO[] struVideoIn = new NET_DVR_VIDEOIN_TYPE_INFO[10];
    /**
     * All ten slots are built; byVideoInTypeNum tells how many are meaningful.
     */
    public NET_DVR_TRIAL_SYSTEM_INFO(){
    	for(int i=0;i<10;i++){
    		struVideoIn[i] = new NET_DVR_VIDEOIN_TYPE_INFO();
    	}
    }
}
