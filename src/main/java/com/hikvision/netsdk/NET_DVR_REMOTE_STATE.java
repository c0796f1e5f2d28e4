package com.hikvision.netsdk;

/**
 * @ClassName: NET_DVR_REMOTE_STATE
 * @Description: 通道状态回调信息
 *
 */
public class NET_DVR_REMOTE_STATE {
    /**
     * Holds channel state reported by callback.
     */
    public int  dwState;//通道状态
}
