package com.hikvision.netsdk;

public class NET_VCA_POINT {

    //x坐标按浮点归一化后的值		精度0.001
    public float	fX;
    //y坐标按浮点归一化后的值		精度0.001
    public float	fY;
}
