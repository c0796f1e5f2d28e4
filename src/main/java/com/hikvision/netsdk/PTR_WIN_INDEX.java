package com.hikvision.netsdk;

public class PTR_WIN_INDEX extends NET_DVR_CONDITION {

    /**
     * The channel index is passed as a condition object.
     */
    public int iValue;	//通道索引

    public PTR_WIN_INDEX() {
        super();
    }
}
