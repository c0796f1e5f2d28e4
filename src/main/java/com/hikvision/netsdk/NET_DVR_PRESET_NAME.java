package com.hikvision.netsdk;

/**
 * Preset number is kept in an int, although the name prefix suggests a narrower field.
 */
public class NET_DVR_PRESET_NAME {
     public int      wPresetNum;        //预置点号
     public byte[]   byName =  new byte[32]; //预置点名称
}
