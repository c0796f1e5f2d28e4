package com.hikvision.netsdk;

public class NET_VCA_SIZE_FILTER {

    // 是否启用尺寸过滤框
    public byte byActive;
    // 尺寸框模式(0 – 最小框，1 – 最大框)
    public byte byMode;
    /**
     * Two spare bytes; the mode byte decides whether struMiniRect or struMaxRect is the active
     * box.
     */
    public byte[] byRes;
    // 最小框
    public NET_VCA_RECT struMiniRect;
    // 最大框
    public NET_VCA_RECT struMaxRect;

    public NET_VCA_SIZE_FILTER() {
        byRes = new byte[2];
        struMiniRect = new NET_VCA_RECT();
        struMaxRect = new NET_VCA_RECT();
    }
}
