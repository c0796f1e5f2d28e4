package hik.business.os.alarmlog.common.business.param;

/**
 * 标注规则:描述如何标注抓拍图片
 */

public class MarkRule {

    /**
     * The shape is an int code, presumably indexed like MARK_RULE_SHAPE.
     */
    private int mShape;

    /**
     * The color is kept as a string in whatever format the source sends.
     */
    private String mColor;

    /**
     * 点坐标
     */
    private String mPoints;

    public String getColor() {
        return mColor;
    }

    public String getPoints() {
        return mPoints;
    }

    public int getShape() {
        return mShape;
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

    /**
     * 线宽
     */
    private int mThickness;

    public int getThickness() {
        return mThickness;
    }

    public void setThickness(int thickness) {
        this.mThickness = thickness;
    }

    public enum MARK_RULE_SHAPE {
        DOT,
        LINE,
        RECT,
        CIRCLE
    }
}
