package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports one-finger moves as segments and two-finger pinches as scale steps; correctType is only
 * stored.
 */
public class FishEyeCorrectGestureView extends View {

    public static String TAG = "FishEyeLinearLayout";

    private int correctType;
    private boolean isPinching = false;// 手指是否在进行捏合
    private float downX = -1, downY = -1;
    private float moveX = 0.0f, moveY = 0.0f;
    private float pendingX = 0.0f, pendingY = 0.0f;
    private float scaleStep = 0.0f;
    private float lastScale = 0.0f;
    private PointF downPoint = new PointF();
    private PointF movePoint = new PointF();
    double pinchSpan = 0;

    //放大捏合的缩放回调
    private FishEyeListener listener = null;
    private Selectable windowGroupStatusListener = null;

    /**
     * 处理手势
     */
    private void handleTouch(MotionEvent event) {
        //判断手指的个数是单指还是双指
        final int pointerCount = event.getPointerCount();// 触摸手指个数
        //现判断单点操作
        final int eventaction = event.getAction();
        // This switch compares the raw action, so an index-coded action never matches; pinch
        // events are handled by the masked switch below.
        switch (eventaction) {
            case MotionEvent.ACTION_DOWN:
                isPinching = false;
                downX = event.getX();
                downY = event.getY();
                downPoint.x = downX;
                downPoint.y = downY;
                break;

            case MotionEvent.ACTION_MOVE:
                // 当前为单指操作
                if (1 == pointerCount && !isPinching) {
                    moveX = event.getX();
                    moveY = event.getY();
                    movePoint.x = moveX;
                    movePoint.y = moveY;
                    if (listener != null) {
                        listener.onMove(downPoint.x, downPoint.y, movePoint.x,
                                movePoint.y);
                    }
                    // 在进行了一步操作后，设置本次move的结束点位为后续move起始点位
                    downPoint.x = moveX;
                    downPoint.y = moveY;
                }
                break;
        }

        // 根据触摸的动作操作转换为触摸点序号
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 2个手指在触摸屏上开始接触
            case MotionEvent.ACTION_POINTER_DOWN:
                if (2 == pointerCount) {
                    isPinching = true;
                    int x = (int)event.getX(0) - (int)event.getX(1);
                    int y = (int)event.getY(0) - (int)event.getY(1);
                    pinchSpan = Math.sqrt((double) x * x + (double) y * y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (2 == pointerCount) {
                    scaleStep = lastScale;
                    int x = (int)event.getX(0) - (int)event.getX(1);
                    int y = (int)event.getY(0) - (int)event.getY(1);
                    double span = Math.sqrt((double) x * x + (double) y * y);
                    // Spans that differ by 10 px or less are ignored, which filters out jitter,
                    // and pinchSpan stays put until the change is larger.
                    if (span > pinchSpan + 10 || pinchSpan > span + 10) {
                        if (span > pinchSpan) {// 以最大0.5力度级别放大电子画面
                            // A step is the span ratio divided by 10 and capped at 0.5: going from
                            // 100 to 150 px gives 0.15.
                            scaleStep = (float) (span / pinchSpan / 10);
                            scaleStep = (scaleStep > 0.5f ? 0.5f : scaleStep);
                        } else if (span < pinchSpan) {
                            // 以最大0.5力度缩小电子画面
                            scaleStep = -(float) (pinchSpan / span / 10);
                            scaleStep = (scaleStep < -0.5f ? -0.5f : scaleStep);
                        }
                        pinchSpan = span;
                        if (listener != null) {
                            listener.onScale(scaleStep);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (2 == pointerCount) {
                    lastScale = scaleStep;
                }
                break;
        }
    }

    /**
     * 设置鱼眼拖动响应事件
     */
    public void setOnFishEyeGestureListener(FishEyeListener listener) {
        this.listener = listener;
    }

    public interface FishEyeListener {
        /**
         * 手势电子放大
         */
        void onScale(float scale);

        /**
         * 手势拖动
         */
        void onMove(float startX, float startY, float endX, float endY);
    }

    public FishEyeCorrectGestureView(Context context) {
        super(context);
    }

    public FishEyeCorrectGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FishEyeCorrectGestureView(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //窗口组处于该状态时不拦截触摸事件
        if (windowGroupStatusListener != null && windowGroupStatusListener.isOptionTwo()
                && !windowGroupStatusListener.isOptionOne()) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }
        if (listener != null) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_DOWN:
                    // The parent is blocked from intercepting for the whole gesture and released
                    // on UP or CANCEL.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            if (event != null) {
                handleTouch(event);
            }
            return true;
        }
        return false;
    }

    public void setFishEyeCorrectType(int correctType) {
        this.correctType = correctType;
    }

    public void setOnWindowGroupStatuListener(Selectable listener) {
        this.windowGroupStatusListener = listener;
    }
}
