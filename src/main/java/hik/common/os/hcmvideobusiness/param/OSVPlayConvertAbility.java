package hik.common.os.hcmvideobusiness.param;

import java.util.ArrayList;

/**
 * 转码播放能力
 * 系统配置是否支持转码播放及其对应的转码分辨率
 */

public class OSVPlayConvertAbility {
    /**
     * Starts as false, and videoResolutionList starts as null until it is filled in.
     */
    public boolean playConvert = false;
    public ArrayList<OSVVideoResolutionEntry> videoResolutionList;
}
