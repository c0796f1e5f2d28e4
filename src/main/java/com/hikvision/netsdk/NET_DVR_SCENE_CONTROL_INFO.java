package com.hikvision.netsdk;

/**
 * dwCmd 1 loads a plan, 2 starts a plan cruise.
 */
public class NET_DVR_SCENE_CONTROL_INFO extends NET_DVR_CONFIG {
    public NET_DVR_VIDEO_WALL_INFO struVideoWallInfo = new NET_DVR_VIDEO_WALL_INFO();                      //电视墙编码
    public int   dwCmd;               //控制命令 1-加载预案 2-开始巡航预案
}
