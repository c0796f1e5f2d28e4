package com.hikvision.netsdk;

/**
 * @ClassName: NET_DVR_SERIAL_COND
 * @Description: 透传条件
 *
 */
public class NET_DVR_SERIAL_COND {
}
