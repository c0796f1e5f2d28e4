package com.hikvision.netsdk;

/**
 * @ClassName: NET_DVR_STATE
 * @Description: 回调信息
 *
 */
public class NET_DVR_STATE extends NET_DVR_CONFIG {

    /**
     * Holds device state reported by callback.
     */
    public int  dwState;//设备状态
}
