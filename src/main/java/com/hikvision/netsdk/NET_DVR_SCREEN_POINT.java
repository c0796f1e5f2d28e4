package com.hikvision.netsdk;

/**
 * @ClassName: NET_DVR_SCREEN_POINT
 * @Description: 点位信息
 *
 */
public class NET_DVR_SCREEN_POINT {

    /**
     * Screen coordinates kept as int values.
     */
    public int wX; //x
    public int wY; //y
}
