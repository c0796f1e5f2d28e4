package com.hikvision.netsdk;

public class NET_VCA_POLYGON {

    //有效点个数
    public int dwPointNum;
    public NET_VCA_POINT[] struPos;

    public NET_VCA_POLYGON() {
        // Room for ten points; dwPointNum says how many of them are used, so it must not exceed
        // 10.
        struPos = new NET_VCA_POINT[10];
        for (int i = 0; i < 10; i++) {
            struPos[i] = new NET_VCA_POINT();
        }
    }

}
