package com.hikvision.netsdk;

/**
 * Constructor fills every array slot, so callers can write into entries without null checks.
 */
public class NET_DVR_PLAN_CFG extends NET_DVR_CONFIG{
    public int         dwPlanNo;                       //Plan的编号，从1开始
    public byte[]      byPlanName = new byte[32];      //Plan的名称
    /**
     * Absolute start time for the plan; struTimeCycle holds the relative times.
     */
    public NET_DVR_TIME_EX struTime = new NET_DVR_TIME_EX();                  //Plan的时间
    public byte        byValid;                        //Plan是否被使用
    public byte        byWallNo;                       //属于哪个电视墙
    public byte        byPlanNo;                       //属于哪个Plan
    public byte        byWorkMode;                     //Plan的工作模式0：立即执行 1：循环执行
    /**
     * Seven cycle slots, built in the constructor; keep the array length and loop bound equal.
     */
    public NET_DVR_CYCLE_TIME[] struTimeCycle = new NET_DVR_CYCLE_TIME[7];              // Plan的相对时间
    public int         dwWorkCount;                    //Plan的工作次数
    /**
     * Thirty-two entry slots; the constructor loop bound must match this length.
     */
    public NET_DVR_PLAN_INFO[] strPlanEntry = new NET_DVR_PLAN_INFO[32];            //Plan的内容
	public NET_DVR_PLAN_CFG() {
		for (int i=0; i<7; i++){
			struTimeCycle[i] = new NET_DVR_CYCLE_TIME();
		}
		for (int i=0; i<32; i++){
			strPlanEntry[i] = new NET_DVR_PLAN_INFO();
		}
	}
}
