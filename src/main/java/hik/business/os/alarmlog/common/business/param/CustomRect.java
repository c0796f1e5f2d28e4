package hik.business.os.alarmlog.common.business.param;

/**
 * Holds separate int and float coordinates; each constructor sets only one set, so the other set
 * stays at 0.
 */
public class CustomRect {
    private int mLeft = 0;
    private int mTop = 0;
    private int mRight = 0;
    private int mBottom = 0;
    private float mFloatLeft = 0;
    private float mFloatTop = 0;
    private float mFloatRight = 0;
    private float mFloatBottom = 0;

    /**
     * All coordinates stay 0, so width and height are 0.
     */
    public CustomRect() {

    }

    public CustomRect(float left, float top, float right, float bottom) {
        mFloatLeft = left;
        mFloatTop = top;
        mFloatRight = right;
        mFloatBottom = bottom;
    }

    public CustomRect(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public int getBottom() {
        return mBottom;
    }

    public float getFloatBottom() {
        return mFloatBottom;
    }

    /**
     * Height is bottom minus top with no ordering check; top 10.5 and bottom 4.5 give -6.0.
     */
    public float getFloatHeight() {
        return mFloatBottom - mFloatTop;
    }

    public float getFloatLeft() {
        return mFloatLeft;
    }

    public float getFloatRight() {
        return mFloatRight;
    }

    public float getFloatTop() {
        return mFloatTop;
    }

    public float getFloatWidth() {
        return mFloatRight - mFloatLeft;
    }

    public int getHeight() {
        return mBottom - mTop;
    }

    public int getLeft() {
        return mLeft;
    }

    public int getRight() {
        return mRight;
    }

    public int getTop() {
        return mTop;
    }

    /**
     * Width is right minus left; left 20 and right 50 give 30.
     */
    public int getWidth() {
        return mRight - mLeft;
    }

}
