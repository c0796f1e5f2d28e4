package com.hikvision.netsdk;

/**
 * Holds only the post-mobile parameters; it is created eagerly so the field is never null.
 */
public class NET_ITC_TRIGGER_PARAM_UNION {

    public NET_ITC_POST_MOBILE_PARAM struPostMobile = new NET_ITC_POST_MOBILE_PARAM();
    public NET_ITC_TRIGGER_PARAM_UNION(){
        super();
    }
}
