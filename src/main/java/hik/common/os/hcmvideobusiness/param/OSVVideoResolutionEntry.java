package hik.common.os.hcmvideobusiness.param;

import java.util.ArrayList;

/**
 * Each resolution carries its own allowed bitrate and frame-rate lists.
 */
public class OSVVideoResolutionEntry {
    public int index;         //分辨率索引
    public String name;
    public ArrayList<OSVVideoBitrate> videoBitrateList;    //码率列表
    public ArrayList<OSVVideoFrameRate> videoFrameRateList; //帧率列表

}
