package com.hikvision.netsdk;

/**
 * Carries no fields; the protected constructor limits direct creation.
 */
public class NET_DVR_STATUS {
    //no data currently.
    protected NET_DVR_STATUS() {
        
    }
}
