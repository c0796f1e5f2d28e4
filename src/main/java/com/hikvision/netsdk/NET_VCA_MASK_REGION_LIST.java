package com.hikvision.netsdk;

public class NET_VCA_MASK_REGION_LIST extends NET_DVR_CONFIG {
    public NET_VCA_MASK_REGION[] struMask;

    public NET_VCA_MASK_REGION_LIST() {
        // Four mask regions; every slot is filled, so callers can index 0 to 3 directly.
        struMask = new NET_VCA_MASK_REGION[4];
        for (int i = 0; i < 4; i++) {
            struMask[i] = new NET_VCA_MASK_REGION();
        }
    }
}
