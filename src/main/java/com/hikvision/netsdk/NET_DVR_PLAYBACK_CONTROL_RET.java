package com.hikvision.netsdk;

/**
 * @ClassName: NET_DVR_PLAYBACK_CONTROL_RET
 * @Description: 录像回放控制结果
 *
 */
public class NET_DVR_PLAYBACK_CONTROL_RET {
    //no data currently.
    protected NET_DVR_PLAYBACK_CONTROL_RET() {

    }
}
