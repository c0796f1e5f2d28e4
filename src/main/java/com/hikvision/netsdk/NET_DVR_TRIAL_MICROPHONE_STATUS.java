package com.hikvision.netsdk;

public class NET_DVR_TRIAL_MICROPHONE_STATUS extends NET_DVR_CONFIG {
    /**
     * Per-microphone status: 0 offline, 1 online, 2 unknown.
     */
    public byte[] byMicrophoneStatus = new byte[16];//audio capture status：0-offline 1-online 2-unknown
}
