package com.hikvision.netsdk;

/**
 * Constructor builds all 7 day entries and all 7x8 schedule slots, so no element stays null.
 */
public class NET_DVR_RECORD_V40 extends NET_DVR_CONFIG {
    public int     dwRecord;                                       /*是否录像,0-不录像，1－录像*/
    public int     dwRecordTime;                                   /*录像保存时间*/
    public int     dwRecorderDuration;                             /*录像间隔时长*/
    /**
     * Pre-record time is given in seconds; zero turns pre-recording off.
     */
    public int     dwPreRecordTime;                                /*录像预录时间，单位：秒,0表示不预录*/
    /**
     * A lock duration of zero means recordings are not locked.
     */
    public int     wLockDuration;                                  /*录像锁定时长 0表示不锁定*/
    public byte    byRecordBackup;                                 /* 是否备份，0-不备份，1-备份*/
    public byte    byStreamType;                                   /*码流类型:0-主码流，1-子码流*/
    public byte    byAudioRec;                                     /*0:音频录制无效，1:音频录制有效*/
    public byte    byRedundancyRec;                                /*是否双备份录像*/
    public byte    byExtraSaveAudio;  /*是否抽帧只存音频:0-不存音频,1-存音频*/
    public byte    byPassbackRecord;     /*是否补录: 0-不允许，1-允许*/
    public byte    bySVCLevel;         /*SVC的分辨率: 0-base, 1-level1 ... ...*/
    public byte    byRecordManage; /*隐私录像管理，0-该功能关闭 1-该功能开启*/
    public NET_DVR_RECORDDAY_V40[] struRecAllDay = new NET_DVR_RECORDDAY_V40[7];             /*录像时间*/
    /**
     * Seven days by eight schedule slots per day, 56 entries in all.
     */
    public  NET_DVR_RECORDSCHED_V40[][]  struRecordSched = new NET_DVR_RECORDSCHED_V40[7][8];
    public byte[]  byRes = new byte[128];
    public NET_DVR_RECORD_V40(){
        for(int iLoop1=0;iLoop1<7;iLoop1++){
            struRecAllDay[iLoop1] = new NET_DVR_RECORDDAY_V40();
            // The inner loop runs inside the day loop so each day's row is filled as that day is
            // built.
            for(int iLoop2=0;iLoop2<8;iLoop2++){
                struRecordSched[iLoop1][iLoop2] = new NET_DVR_RECORDSCHED_V40();
            }
        }
    }
}
