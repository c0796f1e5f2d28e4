package com.hikvision.netsdk;

/**
 * @ClassName: NET_DVR_PLAYBACK_CONTROL_COND
 * @Description: 录像回放控制条件
 *
 */
public class NET_DVR_PLAYBACK_CONTROL_COND {
    //no data currently.
    protected NET_DVR_PLAYBACK_CONTROL_COND() {

    }
}
