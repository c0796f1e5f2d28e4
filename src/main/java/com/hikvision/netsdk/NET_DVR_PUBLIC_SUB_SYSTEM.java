package com.hikvision.netsdk;

/**
 * Subsystem codes start at 1; zero is not a listed subsystem.
 */
public class NET_DVR_PUBLIC_SUB_SYSTEM {
    public int     dwJointSubSystem;    //接入子系统1-Security,2-Alarm,3-Trial
    public byte[]  byRes = new byte[16];    //保留
}
