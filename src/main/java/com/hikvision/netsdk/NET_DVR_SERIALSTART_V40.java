package com.hikvision.netsdk;

//对应COM口提供的服务端(发送)接口
public class NET_DVR_SERIALSTART_V40 extends NET_DVR_SERIAL_COND {
    /**
     * Port is ignored when the serial type is 2.
     */
    public int wPort; //服务端端口(当dwSerialType=2时, 该值不用设置)
    public int dwSerialPort; //监听的串口号
    public NET_DVR_SERIALSTART_V40() {
    }
}
