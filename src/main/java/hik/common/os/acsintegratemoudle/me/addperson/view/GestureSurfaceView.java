package hik.common.os.acsintegratemoudle.me.addperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * Surface view that turns a two-finger pinch into zoom-in or zoom-out steps for a listener; it
 * consumes every touch event, single-finger ones included.
 */
public class GestureSurfaceView extends SurfaceView {
    private GestureZoomListener zoomListener;

    private float lastDistance;

    public GestureSurfaceView(Context c) {
        super(c);
    }

    public GestureSurfaceView(Context c, AttributeSet attrSet) {
        super(c, attrSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 多点触控时
        if (event.getPointerCount() != 1) {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Seeds the baseline when a second finger lands, so the first move compares
                    // against the starting spread.
                    lastDistance = getFingerDistance(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 移动的时候
                    float distance = getFingerDistance(event);
                    // Changes of 5 pixels or less are ignored and keep jitter from firing; the
                    // baseline still moves to the new distance below, so a slow pinch of 4 pixels
                    // per event never triggers.
                    if (distance > lastDistance && distance - lastDistance > 5) {
                        notifyZoom(true);

                    } else if (distance < lastDistance && lastDistance - distance > 5) {
                        notifyZoom(false);

                    }

                    lastDistance = distance;
                    break;
            }
        }
        return true;
    }

    /**
     * Uses only pointers 0 and 1; a third finger is ignored. Example: (0,0) and (3,4) give 5.
     */
    private static float getFingerDistance(MotionEvent event) {// 获取触摸之间的距离
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void setmGestureZoom(GestureZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    /**
     * 手势缩放set
     */
    public interface GestureZoomListener {

        void onZoom(boolean isZoomIn);

    }

    private void notifyZoom(boolean isZoomIn) {
        if (zoomListener != null) {
            zoomListener.onZoom(isZoomIn);
        }
    }
}
