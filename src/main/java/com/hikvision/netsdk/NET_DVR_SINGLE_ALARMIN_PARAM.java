package com.hikvision.netsdk;

/**
 * Zone settings; several int fields carry the w prefix but are stored as int.
 */
public class NET_DVR_SINGLE_ALARMIN_PARAM extends NET_DVR_CONFIG {
    public int     wZoneNo;            //防区号
    public int     wOutDelay;          //退防延时
    public byte[]  byName = new byte[32];             //防区名称
    public int     wInDelay;           //入防延时
    public int     wTimeOut;           //防区旁路超时时间
    public int     wDetectorType;      //探测器类型
    public byte    byType;             //防区类型
    public byte    byDetectorSignalIntensity;       //探测器信号强度
    public byte    byTimeOutMethod;    //防区旁路超时恢复方式
    public byte    byZoneSignalType;   //防区接入类型
    public byte    byTimeOutRange;     //防区旁路超时时间修改范围
    public byte    byDisableDetectorTypeCfg;        //探测器类型禁用
    /**
     * 0 receives all action events; 1 receives only local zone alarms.
     */
    public byte    byAlarmType;        //接收事件上传类型，0-接收所有动作事件，1-接收本地防区告警事件
    public byte    byJointSubSystem;   //接入子系统，1-Security,2-Alarm,3-Trial
    /**
     * The serial number is nine raw bytes long.
     */
    public byte[]  byDetectorSerialNo = new byte[9];      //探测器序列号,1~9
}
