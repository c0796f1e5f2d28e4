package hik.business.os.HikcentralMobile.video.view.component;

import android.os.Handler;
import android.view.MotionEvent;

/**
 * Description: 用于监听滑动窗格时的点击事件以及手势操作
 */
public class GestureHandler {
    private WindowGroup windowGroup;
    public int downRawX;
    public int downRawY;
    public int lastRawX;
    public int lastRawY;
    private Handler handler;
    private boolean gestureLocked = false;
    private TapTask tapTask;
    private LongPressTask longPressTask;
    private boolean tapPending;
    private ScrollEndTask scrollEndTask;
    private boolean scrollEndPending;
    public enum GestureMode {
        NONE,
        LONG_CLICK,
        SCROLL_VERTICAL,
        SCROLL_HORIZONTAL
    }
    /**
     * Static, so every instance shares one mode; dispatchMove relies on the mode that handleTouch
     * set.
     */
    public static GestureMode gestureMode = GestureMode.NONE;
    public static GestureMode getGestureMode() {
        return gestureMode;
    }
    public GestureHandler() {
        tapTask = new TapTask();
        longPressTask = new LongPressTask();
        scrollEndTask = new ScrollEndTask();
        handler = new Handler();
    }

    public GestureHandler(WindowGroup windowGroup){
        this();
        this.windowGroup = windowGroup;
    }
    
    /**
     * A tap is only reported 300 ms later, so that a second release within that time can become a
     * double tap.
     */
    private void scheduleTap() {
        tapPending = true;
        handler.postDelayed(tapTask, 300); 
    }

    private void cancelTap() {
        handler.removeCallbacks(tapTask);
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Every new press starts undecided; a long-press or scroll from the previous
                // gesture does not carry over.
                gestureMode = GestureMode.NONE;
                if (tapPending) {
                    cancelTap();
                    gestureMode = GestureMode.NONE;
                }
                if (scrollEndPending) {
                    cancelScrollEnd();
                }
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                // If the finger stays within 20 px for 200 ms, LongPressTask switches the mode to
                // LONG_CLICK.
                scheduleLongPress();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger marks the gesture as multi-touch, which blocks scroll detection
                // and tap scheduling until reset.
                gestureLocked = true;
                cancelLongPress();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                // The first move past 20 px on either axis fixes the direction for the rest of the
                // gesture, e.g. dx=30, dy=25 gives horizontal.
                if (gestureMode == GestureMode.NONE && gestureLocked != true &&
                        ((Math.abs(currentX - downRawX) > 20) || (Math.abs(currentY - downRawY) > 20))) {
                    cancelLongPress();
                    if (Math.abs(currentX - downRawX) > Math.abs(currentY - downRawY)) {
                        gestureMode = GestureMode.SCROLL_HORIZONTAL;
                    } else {
                        gestureMode = GestureMode.SCROLL_VERTICAL;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                if (gestureMode == GestureMode.NONE) {
                    // A tap was still pending from the previous release, so this release is the
                    // second one and counts as a double tap.
                    if (tapPending) {
                        windowGroup.toggleDoubleClick();
                        tapPending = false;
                    } else if (gestureLocked != true) {
                        scheduleTap();
                    }
                } else if(gestureMode == GestureMode.SCROLL_HORIZONTAL){
                    windowGroup.finishPageScroll(event);
                    scheduleScrollEnd();
                } else if(gestureMode == GestureMode.LONG_CLICK) {
                    gestureMode = GestureMode.NONE;
                    windowGroup.onWindowDrop(event);
                }
                // The long-press timer is removed on every release or cancel, so a short press
                // never turns into LONG_CLICK after the finger lifts.
                handler.removeCallbacks(longPressTask);
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressTask);
                reset();
                break;
        }
    }

    /**
     * 重置状态
     * */
    public void reset() {
        downRawX = 0;
        downRawY = 0;
        lastRawX = 0;
        lastRawY = 0;
        gestureLocked = false;
    }

    public void dispatchMove(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (gestureMode == GestureMode.SCROLL_HORIZONTAL) {
                    windowGroup.scrollByDrag(event);
                } else if(gestureMode == GestureMode.LONG_CLICK) {
                    windowGroup.onWindowDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                reset();
                break;
        }
    }

    /**
     * The 200 ms long-press delay is shorter than the 300 ms tap delay.
     */
    private void scheduleLongPress() {
        handler.postDelayed(longPressTask, 200);
    }

    private void cancelLongPress() {
        // Any movement or long-press cancels a pending first tap, so a later release is not taken
        // as a double tap.
        tapPending = false;
        handler.removeCallbacks(longPressTask);
    }

    /**
     * The page change is reported 500 ms after a horizontal scroll ends. A new press within that
     * time cancels the report.
     */
    private void scheduleScrollEnd() {
        scrollEndPending = true;
        handler.postDelayed(scrollEndTask, 500);
    }

    private void cancelScrollEnd() {
        handler.removeCallbacks(scrollEndTask);
    }

    private class LongPressTask implements Runnable {
        @Override
        public void run() {
            GestureHandler.gestureMode = GestureMode.LONG_CLICK;
            tapPending = false;
            windowGroup.resetPressedWindow();
        }
    }

    private class TapTask implements Runnable {
        @Override
        public void run() {
            tapPending = false;
            windowGroup.notifyCurrentWindowChanged();
        }
    }

    private class ScrollEndTask implements Runnable {
        @Override
        public void run() {
            scrollEndPending = false;
            windowGroup.notifyPendingPageChange();
        }
    }
}
