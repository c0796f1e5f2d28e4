package hik.common.os.hcmvideobusiness.param;

public class OSVPTZParam {
    /**
     * +X points horizontally left here, the reverse of the usual screen axis.
     */
    public float fPTZPositionX;     /* Decoration X coordinate (horizontal left direction is positive)*/ //NOTE: 装饰 位置信息    +x表示 水平向左
    public float fPTZPositionY;     /* Decoration Y coordinate (vertical upward is positive)*/ // NOTE: +y表示垂直向上
}
