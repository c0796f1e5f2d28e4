package com.hikvision.netsdk;

public class NET_VCA_MASK_REGION {

    // 使能，非0 启用，0 不启用
    public byte byEnable;
    // 多边形
    public NET_VCA_POLYGON struPolygon;

    /**
     * The polygon is created here so a new region always has point storage.
     */
    public NET_VCA_MASK_REGION() {
        struPolygon = new NET_VCA_POLYGON();
    }
}
