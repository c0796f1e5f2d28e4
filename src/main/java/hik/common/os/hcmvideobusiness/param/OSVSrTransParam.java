package hik.common.os.hcmvideobusiness.param;

public class OSVSrTransParam {
    /**
     * nTransCount is a count, but only one srtransElement is held.
     */
    public int nTransCount;                 //装饰元素个数
    public OSVSrTransElement srtransElement;  //装饰元素
}
