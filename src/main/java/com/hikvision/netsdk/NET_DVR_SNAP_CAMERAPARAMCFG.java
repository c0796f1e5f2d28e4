package com.hikvision.netsdk;

/**
 * Parameters apply between the start and end times.
 */
public class NET_DVR_SNAP_CAMERAPARAMCFG {
	public NET_DVR_TIME_EX struStartTime = new NET_DVR_TIME_EX();   //摄像机采集参数生效的时间
	public NET_DVR_TIME_EX struEndTime = new NET_DVR_TIME_EX();     //摄像机采集参数结束的时间

	public byte					byWDRLevel;				//宽动态等级

    public byte								byLPDEEnabled;	/*低照度增强是否开启0-禁止,1-开启*/
    /**
     * Each enhancement level is only meaningful while its enable flag is 1; levels span [1,10].
     */
    public byte								byLPDELevel;	   /*低照度增强级别[1,10]*/
    public byte								byAutoContrastEnabled; /* 自动对比度是否开启0-禁止,1-开启*/
    public byte								byAutoContrastLevel; /*自动对比度级别[1,10]*/
    public byte								byLSEDetailEnabled;  /*细节增强是否开启0-禁止,1-开启*/
    public byte								byLSEDetailLevel;  /*细节增强级别[1,10]*/
    public byte								byMCEEnabled;     /*中心增强是否开启0-禁止,1-开启*/
    public byte								byMCELevel;       /*中心增强级别[1,10]*/


    /**
     * Conversion parameter ranges over [0,6].
     */
    public byte                             byDayNightBrightness; /*白光全彩转换参数[0,6]*/

    public byte								byWDRType;         //宽动态类型0-数字宽动态，1-光学宽动态
    public byte								byWDRMode;         //宽动态模式：0-关闭，1-自动
    public byte                        	    byRes1;           //保留
    public byte[]					byRes = new byte[35];
}
