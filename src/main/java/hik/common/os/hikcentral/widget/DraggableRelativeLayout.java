package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Layout that can be tapped, double-tapped, or held 200 ms and then dragged inside its parent's
 * bounds.
 */
public class DraggableRelativeLayout extends RelativeLayout {

    private Handler handler = new Handler();

    /**
     * 初始坐标
     */
    private float downRawX, downRawY;
    private float rawX, rawY;

    /**
     * 是否响应触摸事件
     */
    private boolean touchable = true;
    /**
     * 是否可以拖动
     */
    private boolean draggable = true;

    public static enum GestureMode {
        NONE,//无手势
        LONG_CLICK,//长按
    }

    private GestureMode gestureMode = GestureMode.NONE;

    /**
     * 是否单击事件等待回调中
     */
    private boolean clickPending;

    /**
     * 是否响应双击
     */
    private boolean doubleClickable = false;

    /**
     * 是否多点触控
     */
    private boolean multiTouch;

    public static interface GestureListener {

        /**
         * 单击
         */
        void onSingleClick();

        /**
         * 双击
         */
        void onDoubleClick();
    }

    private GestureListener gestureListener;


    public DraggableRelativeLayout(Context context) {
        super(context);
    }

    private SingleClickRunnable singleClickRunnable = new SingleClickRunnable();

    /**
     * Fires after 200 ms of holding still, switching to drag mode and giving up any pending single
     * tap.
     */
    private LongClickRunnable longClickRunnable = new LongClickRunnable();

    private class SingleClickRunnable implements Runnable {

        @Override
        public void run() {
            clickPending = false;
            if (gestureListener != null) {
                gestureListener.onSingleClick();
            }
        }
    }

    private class LongClickRunnable implements Runnable {

        @Override
        public void run() {
            gestureMode = GestureMode.LONG_CLICK;
            clickPending = false;
        }
    }

    public DraggableRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DraggableRelativeLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    private void clampAndMove() {
        // Clamps against the parent's size, so the layout can never be dragged past its parent's
        // edges.
        float width = ((View) getParent()).getMeasuredWidth();
        float height = ((View) getParent()).getMeasuredHeight();
        float viewX = getX() + (rawX - downRawX);
        float viewY = getY() + (rawY - downRawY);
        if (viewX <= 0) {
            viewX = 0;
        } else if (viewX >= (width - getWidth())) {
            viewX = width - getWidth();
        }
        if (viewY <= 0) {
            viewY = 0;
        } else if (viewY >= (height - getHeight())) {
            viewY = height - getHeight();
        }
        this.setX(viewX);
        this.setY(viewY);
        // The reference point moves each step so the offsets add up; the next move applies only
        // the new delta.
        downRawX = rawX;
        downRawY = rawY;
    }

    private void resetTouch() {
        downRawX = 0;
        downRawY = 0;

        rawX = 0;
        rawY = 0;

        multiTouch = false;
    }


    /**
     * 安排一个单击事件
     */
    private void scheduleSingleClick() {
        clickPending = true;
        // If a second tap lifts within 300 ms, this is cancelled and counted as a double tap.
        handler.postDelayed(singleClickRunnable, 300);//双击超过300就是单击
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touchable) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                if (gestureMode == GestureMode.NONE) {
                    // A second lift while a single tap is pending is a double tap; when double
                    // taps are turned off, that tap is simply dropped.
                    if (clickPending) {
                        if (gestureListener != null && doubleClickable) {
                            gestureListener.onDoubleClick();
                        }
                        clickPending = false;
                    } else if (!multiTouch) {
                        scheduleSingleClick();
                    }
                }
                // 继续执行与取消相同的清理
            case MotionEvent.ACTION_CANCEL:
                // Shared cleanup for lift and cancel: a hold that never reached 200 ms is
                // abandoned.
                handler.removeCallbacks(longClickRunnable);
                resetTouch();
                break;
            case MotionEvent.ACTION_DOWN:
                gestureMode = GestureMode.NONE;
                // A new press removes the pending single tap, so a double tap never also fires a
                // single tap.
                if (clickPending) {
                    handler.removeCallbacks(singleClickRunnable);
                    gestureMode = GestureMode.NONE;
                }
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                handler.postDelayed(longClickRunnable, 200);
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = ev.getRawX();
                rawY = ev.getRawY();
                if (gestureMode == GestureMode.NONE && !multiTouch) {
                    // Moving more than 20 px before the 200 ms hold ends the long press, so a
                    // scroll or swipe never starts a drag.
                    if (Math.abs(rawX - downRawX) > 20 || Math.abs(rawY - downRawY) > 20) { //移动20像素算移动
                        handler.removeCallbacks(longClickRunnable);
                    }
                } else if (gestureMode == GestureMode.LONG_CLICK) {
                    if (draggable) {
                        clampAndMove();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger cancels the long press and stops the lift from being read as a
                // tap.
                multiTouch = true;
                handler.removeCallbacks(longClickRunnable);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (gestureMode == GestureMode.LONG_CLICK) {
            // Once in drag mode, child views get no further events for this gesture.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Always consumes, so this view keeps getting move and lift events even where no child
        // handles the press.
        return true;
    }


    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setOnGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setDoubleClickable(boolean doubleClickable) {
        this.doubleClickable = doubleClickable;
    }
}
