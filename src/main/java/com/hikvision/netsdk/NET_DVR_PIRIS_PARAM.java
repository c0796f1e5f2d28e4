package com.hikvision.netsdk;

/**
 * Iris settings; the aperture range shrinks to 0-100 when off the configured axis.
 */
public class NET_DVR_PIRIS_PARAM {
    public byte       byMode;               //光圈调整模式，0-自动，1-手动 
    public byte       byPIrisAperture;      //光圈，范围： 0-255 ，偏离配置轴时，范围： 0 -100 
    public byte[]     byRes = new byte[6];       //保留
}
