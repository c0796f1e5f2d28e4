package hik.common.os.hiplayer.param;

/**
 * 矩形区域，坐标为相对显示控件的比例（0-1）
 */
public class Rect {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
