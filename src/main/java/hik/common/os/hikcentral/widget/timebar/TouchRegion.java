package hik.common.os.hikcentral.widget.timebar;

import android.graphics.Rect;

/**
 * 触摸时所在的区域
 */
class TouchRegion {

    /**
     * 上录像线区域
     */
    public Rect firstRect = new Rect();
    /**
     * 下录像线区域
     */
    public Rect secondRect = new Rect();
    /**
     * 按下时横坐标
     */
    private float downX;
    /**
     * 按下时纵坐标
     */
    private float downY;

    /**
     * This starts true, so a click can count before press has been called.
     */
    private boolean active = true;


    /**
     * 计算两个位置的距离
     */
    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * 使失效
     */
    public void release() {
        active = false;
    }

    /**
     * 按下时根据录像带点击位置判断区域
     */
    public void press(float x, float y) {
        this.downX = x;
        this.downY = y;

        // A gesture is only a click candidate when it starts inside one of the two segment
        // rectangles. Coordinates are truncated to int.
        active = firstRect.contains((int) x, (int) y) || secondRect.contains((int) x, (int) y);
    }

    /**
     * 设置上录像线区域位置
     *
     * @param left   左边边界坐标
     * @param top    上边边界坐标
     * @param right  右边边界坐标
     * @param bottom 底边边界坐标
     */
    public void setFirstRect(float left, float top, float right, float bottom) {
        firstRect.set((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * 移动时判断是否仍有效，离按下位置超过50则失效
     *
     * @param x 移动到的横坐标
     * @param y 移动到的纵坐标
     */
    public void move(float x, float y) {
        if (active) {
            active = distance(x, y, downX, downY) <= 50;
        }
    }

    /**
     * 设置下录像线区域位置
     *
     * @param left   左边边界坐标
     * @param top    上边边界坐标
     * @param right  右边边界坐标
     * @param bottom 底边边界坐标
     */
    public void setSecondRect(float left, float top, float right, float bottom) {
        secondRect.set((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * 是否有效
     */
    public boolean isActive() {
        return active;
    }

    /**
     * 判断某个位置是否在第一个区域内
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    public boolean isInFirstRect(float x, float y) {
        return firstRect.contains((int) x, (int) y);
    }
}
