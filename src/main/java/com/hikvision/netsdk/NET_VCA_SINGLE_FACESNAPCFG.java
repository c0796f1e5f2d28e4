package com.hikvision.netsdk;

public class NET_VCA_SINGLE_FACESNAPCFG {

    //检测类型的开关，0-关闭，1-开启
    public byte byActive;
    //是否开启自适应ROI，0-关闭，1-开启
    public byte byAutoROIEnable;
    /**
     * Two spare bytes that keep the layout aligned; leave their size unchanged.
     */
    public byte[] byRes;
    // 尺寸过滤框
    public NET_VCA_SIZE_FILTER struSizeFilter;
    // 多边形数据信息 ROI区域，若用作自适应模式只起到显示作用
    public NET_VCA_POLYGON struVcaPolygon;

    /**
     * All nested objects are created here, so nested fields can be set right after construction.
     */
    public NET_VCA_SINGLE_FACESNAPCFG() {
        byRes = new byte[2];
        struSizeFilter = new NET_VCA_SIZE_FILTER();
        struVcaPolygon = new NET_VCA_POLYGON();
    }
}
