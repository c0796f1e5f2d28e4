package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns one- and two-finger gestures into a virtual display rectangle that is at least as large as
 * the layout bounds, and reports drags and zooms to the listener; without a listener it consumes
 * no touches.
 */
public class EnlargeGestureView extends View {
    //手指拖动页面时用来表示上一次手指所在的Y轴坐标
    private float lastY = 0.0f;
    //手指拖动页面时用来表示上一次手指所在的X轴坐标
    private float lastX = 0.0f;
    //X轴放大/缩小的坐标比例
    private float scaleX = 1.0f;
    //Y轴放大/缩小的坐标比例
    private float scaleY = 1.0f;
    //用于记录上一次两指之间的距离
    private float pinchDistance = 0.0f;
    //当前放大倍数, 1表示最小，最大为8
    private float zoomScale = 1.0f;
    //手指当前触碰操作模式
    private TouchMode mode = TouchMode.NONE;
    //当前用于拖动的手指ID
    private int activePointerId = -1;

    //外部控件显示范围，基准实区域
    private final GestureRect baseRect = new GestureRect();
    //控件显示虚拟区域，放大移动时坐标变换
    private final GestureRect displayRect = new GestureRect();

    //放大捏合的缩放回调
    private EnlargeListener listener = null;
    private Selectable windowGroupStatusListener = null;
    /**
     * 开始缩放, 缩放倍数
     * @param scale 缩放倍数，最小为1
     */
    private void zoomTo(float scale) {
        // The target size is the base size times the scale, so at scale 2 a 400x300 base becomes
        // 800x600.
        float rawWidth = baseRect.getWidth() * scale;
        float rawHeight = baseRect.getHeight() * scale;
        float scaleWidth = rawWidth - displayRect.getWidth();
        float scaleHeight = rawHeight - displayRect.getHeight();
        // 将缩放的偏移量，映射成坐标偏移
        scaleWidth *= scaleX;
        scaleHeight *= scaleY;
        //重新计算坐标
        float left = displayRect.getLeft() - scaleWidth;
        float top = displayRect.getTop() - scaleHeight;
        float right = left + rawWidth;
        float bottom = top + rawHeight;
        displayRect.setRect(left, top, right, bottom);
        //坐标微调，使之不要超出控件显示领域
        clampRect(baseRect, displayRect);
        // zoomScale only advances while a listener is set, and the next pinch step builds on it.
        if (listener != null) {
            zoomScale = scale;
        }
    }

    /**
     * 移动显示坐标
     */
    private void translateRect(float lastX, float lastY, float x, float y) {
        float offsetX = x - lastX;
        float offsetY = y - lastY;
        // 移动，将采集点的坐标映射成偏移量
        float left = displayRect.getLeft();
        float top = displayRect.getTop();
        float right = displayRect.getRight();
        float bottom = displayRect.getBottom();
        left += offsetX;
        top += offsetY;
        right += offsetX;
        bottom += offsetY;
        displayRect.setRect(left, top, right, bottom);
        // Panning is clamped too, so at scale 1 the rectangle cannot move at all.
        clampRect(baseRect, displayRect);
    }

    /**
     * 处理手势
     */
    private void handleTouch(MotionEvent event) {
        // ACTION_MASK strips the pointer index so that the multi-touch actions match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = TouchMode.ZOOM_DRAG;
                //获取事件数小于1，事件不响应
                if (event.getPointerCount() < 1) {
                    break;
                }
                //只取第一个触点事件
                activePointerId = event.getPointerId(0);
                //获取手势对应id小于0，事件不响应
                if (activePointerId < 0) {
                    break;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                // Once a finger lifts, the gesture falls back to dragging with the remaining
                // pointer, whose position was just stored as the drag origin.
                mode= TouchMode.ZOOM_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The starting span is what the first pinch MOVE is measured against; if it were
                // missing the first step would jump.
                pinchDistance = getPinchDistance(event);
                mode= TouchMode.ZOOM_SCALE;
                updateFocusRatio(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (TouchMode.ZOOM_DRAG == mode) {
                    //拖动事件先找到对应触点
                    int index = event.findPointerIndex(activePointerId);
                    //获取手势对应id小于0，事件不响应
                    if (index < 0) {
                        break;
                    }
                    //获取当前触点坐标
                    float currentX = event.getX(index);
                    float currentY= event.getY(index);
                    //计算触点移动。当前位置到上次变化位置
                    float offsetX = currentX - lastX;
                    float offsetY = currentY - lastY;
                    //当显示区域的宽高大于基准区域的时候，截获拖动事件
                    if (displayRect.getWidth() > baseRect.getWidth()
                            || displayRect.getHeight() > baseRect.getHeight()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    //更新缩放显示区域
                    translateRect(lastX, lastY, currentX, currentY);
                    lastX = currentX;
                    lastY = currentY;
                    if (listener != null) {
                        listener.onDrag(offsetX, offsetY);
                    }
                } else if (TouchMode.ZOOM_SCALE == mode) {
                    //需要正好两个手指按下
                    if(event.getPointerCount() != 2){
                        break;
                    }
                    //获取当前两指距离
                    float currentDistance = getPinchDistance(event);
                    //计算当前两手势之间的间隔变化量。乘以0.003是一个手指灵敏度调整
                    float scaleDelta = (currentDistance - pinchDistance) * 0.003f;
                    //计算当前缩放比例
                    float currentScale = zoomScale + scaleDelta;
                    //更新当前触点距离
                    pinchDistance = currentDistance;
                    //最小为1
                    if(currentScale < 1.f){
                        currentScale = 1.f;
                    }
                    if(currentScale > 8){
                        currentScale = 8;
                    }
                    //更新缩放显示区域
                    zoomTo(currentScale);
                    //更新焦点，防止焦点改变缩放后焦点区域画面跳动
                    updateFocusRatio(event);
                    float summaryX = event.getX(0) + event.getX(1);
                    float averageX = summaryX / 2;
                    float summaryY = event.getY(0) + event.getY(1);
                    float averageY = summaryY / 2;
                    // This runs only in a pinch, and a pinch can only start once handleTouch has
                    // been reached, which requires a listener.
                    listener.onZoom(averageX, averageY, currentScale);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
    }

    /**
     *坐标微调，使之Rect固定在一个范围内
     */
    private void clampRect(GestureRect base, GestureRect rect) {
        float baseLeft = base.getLeft();
        float baseTop = base.getTop();
        float baseRight = base.getRight();
        float baseBottom = base.getBottom();
        float width = rect.getWidth();
        float height = rect.getHeight();
        float left = rect.getLeft();
        float top = rect.getTop();
        float right = rect.getRight();
        float bottom = rect.getBottom();
        if (left > baseLeft) {
            left = baseLeft;
        }
        right = left + width;
        if (top > baseTop) {
            top = baseTop;
        }
        bottom = top + height;
        if (right < baseRight) {
            left = baseRight - width;
            right = baseRight;
        }
        if (bottom < baseBottom) {
            top = baseBottom - height;
            bottom = baseBottom;
        }
        rect.setRect(left, top, right, bottom);
    }

    /**
     *计算两指之间的距离
     */
    private float getPinchDistance(MotionEvent event) {
        // With fewer than two fingers this returns 0, and the next MOVE then sees a large jump
        // from that span.
        if (event.getPointerCount() < 2) {
            return 0.0f;
        }
        float offsetX = event.getX(0) - event.getX(1);
        float offsetY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
    }

    /**
     * 更新两指缩放的中心焦点,并保证焦点在当前显示区域的相对位置不变化
     */
    private void updateFocusRatio(MotionEvent event) {
        float summaryX = event.getX(0) + event.getX(1);
        float mx = summaryX / 2;
        float summaryY = event.getY(0) + event.getY(1);
        float my = summaryY / 2;
        float x = mx - displayRect.getLeft();
        float y = my - displayRect.getTop();
        x = Math.abs(x);
        y = Math.abs(y);
        float width = displayRect.getWidth();
        float height = displayRect.getHeight();
        x = x / width;
        y = y / height;
        scaleX = x;
        scaleY = y;
    }

    /**
     * 多指抬起时，更新其他指下坐标
     */
    private void handlePointerUp(MotionEvent event) {
        // This is the index of the finger that lifted; the other of the first two fingers becomes
        // the drag pointer.
        int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = event.getPointerId(index);
        // Only indices 0 and 1 are considered, so with three or more fingers the chosen survivor
        // may not be the one still dragging.
        int newIndex = (index == 0) ? 1 : 0;
        lastX = event.getX(newIndex);
        lastY = event.getY(newIndex);
        if (pointerId == activePointerId) {
            activePointerId = event.getPointerId(newIndex);
        }
    }

    /**
     * 用于记录基准View在显示窗口的坐标信息
     */
    private class GestureRect {
        private float left = 0;
        private float top = 0;
        private float right = 0;
        private float bottom = 0;

        public GestureRect() {
            super();
        }

        //获取左坐标
        public float getLeft() {
            return left;
        }

        //设置矩形分界线
        public void setRect(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        //获取上边距坐标
        public float getTop() {
            return top;
        }

        //获取右坐标
        public float getRight() {
            return right;
        }

        //获取下坐标
        public float getBottom() {
            return bottom;
        }

        //获取矩形宽度
        public float getWidth() {
            return right - left;
        }

        //获取矩形高度
        public float getHeight() {
            return bottom - top;
        }
    }

    private enum TouchMode {
        NONE,
        ZOOM_DRAG,
        ZOOM_SCALE
    }

    public interface EnlargeListener {
        /**
         * 手势拖动
         */
        void onDrag(float offsetX, float offsetY);

        /**
         * 手势缩放
         */
        void onZoom(float x, float y, float scale);
    }

    public EnlargeGestureView(Context context) {
        super(context);
    }

    public EnlargeGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnlargeGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The base always follows the layout, but the display is reset only when the bounds
        // change, so the zoom survives re-layouts that keep the same bounds.
        baseRect.setRect(left, top, right, bottom);
        if (changed) {
            displayRect.setRect(left, top, right, bottom);
        }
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
            handleTouch(event);
            return true;
        }
        return false;
    }

    /**
     * 设置电子放大拖动响应事件
     */
    public void setOnEnlargeGestureListener(EnlargeListener listener) {
        this.listener = listener;
        // Removing the listener resets the zoom and the pan to the plain layout bounds.
        if (this.listener == null) {
            displayRect.setRect(baseRect.getLeft(), baseRect.getTop(), baseRect.getRight(), baseRect.getBottom());
            lastY = 0.0f;
            lastX = 0.0f;
            pinchDistance = 0.0f;
            scaleX = 1.0f;
            scaleY = 1.0f;
            zoomScale = 1.0f;
        }
    }

    public void setOnWindowGroupStatuListener(Selectable listener) {
        this.windowGroupStatusListener = listener;
    }
}
