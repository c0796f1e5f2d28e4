package com.hikvision.netsdk;

/**
 * Millisecond and year fields are held as int, wider than their prefix suggests.
 */
public class NET_DVR_TIME_V30 {
    public int		    wYear;
    public byte		    byMonth;
    public byte		    byDay;
    public byte		    byHour;
    public byte		    byMinute;
    public byte		    bySecond;
    public byte         byRes;//保留
    public int 		    wMilliSec;
    public byte[] byRes1 = new byte[2];	
}
