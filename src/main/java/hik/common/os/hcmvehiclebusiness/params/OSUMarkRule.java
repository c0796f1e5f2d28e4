package hik.common.os.hcmvehiclebusiness.params;

/**
 * Description:车辆标定信息
 */
public class OSUMarkRule {
    /**
     * 展示规则形状
     */
    private int mShape;

    /**
     * 展示规则厚度
     */
    private int mThickness;

    /**
     * 展示规则颜色，ARGB值
     */
    private String mColor;

    /**
     * 点坐标集合
     */
    private String mPoints;

    /**
     * The color is kept as a string holding an ARGB value, as described above; no parsing happens
     * here.
     */
    public String getColor() {
        return mColor;
    }

    /**
     * Points are kept as one string; this class does not check their format or count.
     */
    public String getPoints() {
        return mPoints;
    }

    /**
     * A raw int; it is not checked against the MARK_RULE_SHAPE enum, so out-of-range values pass
     * through.
     */
    public int getShape() {
        return mShape;
    }

    public int getThickness() {
        return mThickness;
    }

    public void setColor(String color) {
        this.mColor = color;
    }

    public void setPoints(String points) {
        this.mPoints = points;
    }

    public void setShape(int shape) {
        this.mShape = shape;
    }

    public void setThickness(int thickness) {
        this.mThickness = thickness;
    }

    /**
     * Order matters if shapes are matched by ordinal: DOT is 0, LINE is 1, RECT is 2 and CIRCLE is
     * 3.
     */
    public enum MARK_RULE_SHAPE {
        DOT,    // 点
        LINE,   // 线
        RECT,   // 矩形
        CIRCLE  // 圆
    }
}
