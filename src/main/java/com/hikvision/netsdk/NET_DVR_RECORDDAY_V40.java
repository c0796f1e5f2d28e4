package com.hikvision.netsdk;

/**
 * Per-day recording flags; the reserved bytes keep the block size fixed.
 */
public class NET_DVR_RECORDDAY_V40 {
    public byte byAllDayRecord; /*是否全天录像，0-否，1-是*/
    public byte byRecordType;   /*录像类型，0:定时录像, 1:移动侦测, 2:报警录像,*/
    public byte[]  byRes = new byte[62];
}
