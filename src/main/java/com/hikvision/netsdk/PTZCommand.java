package com.hikvision.netsdk;

public class PTZCommand {

    /**
     * The power-on codes run from 2 to 7; codes 8 to 10 are not defined here.
     */
    public static final int LIGHT_PWRON = 2; //接通灯光电源
    public static final int WIPER_PWRON = 3; //接通雨刷开关
    public static final int FAN_PWRON = 4; //接通风扇电源
    public static final int HEATER_PWRON = 5; //接通加热器电源
    public static final int AUX_PWRON1 = 6;//接通辅助设备电源
    public static final int AUX_PWRON2 = 7; //接通辅助设备电源
    /**
     * SS is the speed value passed with the command; the codes in each group are numbered in
     * sequence.
     */
    public static final int ZOOM_IN = 11; //焦距以速度SS变大(倍率变大)
    public static final int ZOOM_OUT = 12; //焦距以变小(倍率变小)
    public static final int FOCUS_NEAR = 13; //焦点以速度SS前调
    public static final int FOCUS_FAR = 14; //焦点以速度SS后调
    public static final int IRIS_OPEN = 15; //光圈以速度SS扩大
    public static final int IRIS_CLOSE = 16; //光圈以速度SS缩小

    public static final int TILT_UP = 21; //云台以SS的速度上仰
    public static final int TILT_DOWN = 22; //云台以SS的速度下俯
    public static final int PAN_LEFT = 23; //云台以SS的速度左转
    public static final int PAN_RIGHT = 24; //云台以SS的速度右转
    public static final int UP_LEFT = 25; //云台以SS的速度上仰和左转
    public static final int UP_RIGHT = 26; //云台以SS的速度上仰和右转
    public static final int DOWN_LEFT = 27; //云台以SS的速度下俯和左转
    public static final int DOWN_RIGHT = 28; //云台以SS的速度下俯和右转
    public static final int PAN_AUTO = 29; //云台以SS的速度左右自动扫描

    /**
     * Values 30 to 35 are not used in this class.
     */
    public static final int RUN_CRUISE = 36; //运行巡航设置的巡航路线
    public static final int RUN_SEQ = 37; //开始将预置点按序列自动巡航
    public static final int STOP_SEQ = 38; //结束巡航预置点
    /**
     * Goes to a preset point, so the call needs a preset number as well as this code.
     */
    public static final int GOTO_PRESET = 39; //快速定位预置点
}
