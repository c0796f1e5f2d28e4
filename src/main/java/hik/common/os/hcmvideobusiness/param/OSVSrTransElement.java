package hik.common.os.hcmvideobusiness.param;

public class OSVSrTransElement {
    public float fAxisX;     /* Decoration X coordinate (horizontal left direction is positive)*/ //NOTE: 装饰 位置信息    +x表示 水平向左
    public float fAxisY;     /* Decoration Y coordinate (vertical upward is positive)*/ // NOTE: +y表示垂直向上
    public float fAxisZ;     /* Decoration Z coordinate (positive means outward)*/ // NOTE: +y表示 向外（画面拉伸放大）
    /**
     * For scaling, the value 1 means no zoom, since the zoom is the actual value plus 1. For
     * rotation, 90 uses horizontal and vertical as the base.
     */
    public float fValue;     /* Ratio (i.e. multiplying) 或者 旋转角度  对于放大字段，fValue=1 不放大  放大值=实际值+1， 对于旋转，fValue=90, 水平和垂直为基准*/
}
