package hik.business.os.HikcentralMobile.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * 用于检测手势的surfaceView
 */
public class GestureSurfaceView extends SurfaceView {
    private ZoomListener zoomListener;
    private float lastSpacing;

    public GestureSurfaceView(Context context) {
        super(context);
    }

    public GestureSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs at least two pointers, so it is only called when the pointer count is not 1.
     */
    private static float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void notifyZoom(boolean isZoomIn) {
        if (zoomListener != null) {
            zoomListener.onZoom(isZoomIn);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 多点触控
        if (event.getPointerCount() != 1) {
            // Only the action bits are compared, because ACTION_POINTER_DOWN carries the pointer
            // index in the higher bits.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger sets the starting distance, so the first move compares
                    // against where the pinch began.
                    lastSpacing = getSpacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float nowSpacing = getSpacing(event);
                    // A change must exceed 5 pixels to count. With last 100 and now 104 nothing
                    // fires, and with now 106 a zoom-in fires.
                    if (nowSpacing > lastSpacing && nowSpacing - lastSpacing > 5f) {
                        //放大
                        notifyZoom(true);
                    } else if (nowSpacing < lastSpacing && lastSpacing - nowSpacing > 5f) {
                        //缩小
                        notifyZoom(false);
                    }
                    // The baseline moves on every move event, even with no notification, so slow
                    // drift of under 5 pixels per event never adds up to a zoom.
                    lastSpacing = nowSpacing;
                    break;
                default:
                    break;
            }
        }
        // Always consumes the touch, single-finger touches included, so they never reach views
        // behind this one.
        return true;
    }

    public void setmGestureZoom(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public interface ZoomListener {
        /**
         * 手势放大缩小监听器
         * @param zoomIn true为放大，false为缩小
         */
        void onZoom(boolean zoomIn);
    }
}
