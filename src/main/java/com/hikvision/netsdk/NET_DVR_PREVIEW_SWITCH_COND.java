package com.hikvision.netsdk;

/**
 * byGroup must stay within [0,3]; byVideoOutType 0 is the default VGA/HDMI output.
 */
public class NET_DVR_PREVIEW_SWITCH_COND extends NET_DVR_CONDITION {
    public byte	byVideoOutType;      //视频输出：0-VGA/HDMI(默认)，1-HDMI，2-VGA,3-BNC
    public byte	byGroup;             //第几组，取值范围[0,3]
}
