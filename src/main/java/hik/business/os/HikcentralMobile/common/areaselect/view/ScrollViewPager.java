package hik.business.os.HikcentralMobile.common.areaselect.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stacks child pages horizontally: the page at currentIndex is the focused one, earlier pages sit
 * underneath it at the left, and later pages sit off to the right, each offset by the overlap
 * width. Dragging and the settle animations move children directly with layout(), and
 * requestLayout() afterwards snaps every page back to the slots that onLayout computes for
 * currentIndex.
 */
public class ScrollViewPager extends FrameLayout {
    private int viewWidth;
    private int viewHeight;
    private int touchSlop;
    private int lastX;
    private int interceptX;
    private int downX;
    private int activePointerId = -1;
    /**
     * The three weights split the view width into tenths. With the defaults, the overlap takes
     * 8/10 and the left strip takes the remaining 2/10.
     */
    private int weightSum = 10;
    private int overlapWeight = 8;
    private int moveSlopWeight = 2;
    private int leftWeightWidth;
    private int overLapWidth;
    private int moveSlopWidth;
    private int shadowWidth;
    private int slideDuration = 300;
    /**
     * This starts as the raw overlap weight. Each intercepted drag recomputes it as a pixel ratio,
     * so animations that run before the first drag divide by 8 instead.
     */
    private float overlapRatio = overlapWeight;
    private boolean isDragging;
    private boolean touchStarted;
    private boolean slideEnabled = true;
    private boolean isAnimating;

    private VelocityTracker velocityTracker;
    private final int animationDuration = 200;

    public ScrollViewPager(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }

    /**
     *
     * <p>Description: 动画监听器</p>
     */
    private interface SlideListener {
        /**
         *
         * <p>Description: 动画结束表示</p>
         */
        void onSlideEnd();

        /**
         *
         * <p>Description: 动画进行时的监听</p>
         *
         * @param index 当前项的索引
         * @param currentX 当前X的坐标
         */
        void onSlideStep(int index, int currentX);
    }

    /**
     *
     * <p>Description: 执行滑动动画</p>
     *
     * @param index 当前项的索引
     * @param duration 动画时间
     * @param start 开始值
     * @param end 结束值
     * @param listener 监听器
     */
    private void animateSlide(final int index, int duration, int start, int end, SlideListener listener) {
        final SlideListener l = listener;

        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentX = (Integer) animation.getAnimatedValue();
                if (l != null) {
                    l.onSlideStep(index, currentX);
                }
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (l != null) {
                    l.onSlideEnd();
                }
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
        isAnimating = true;
    }

    /**
     * This is -1 when there are no pages. addPage, removePages and removeAllPages keep it in step
     * with the child list, so it is the index of the newest page unless setCurrentItem or a slide
     * changes it.
     */
    private int currentIndex = -1;

    /**
     * 初始化距离
     * @param context
     */
    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 触摸点是否在当前子页面内
     */
    private boolean isTouchInChild(int x, int y) {
        // This checks only the focused page, so a touch that lands on a page underneath it or
        // beside it does not start a drag.
        int childCount = getChildCount();
        if(childCount > 0) {
            View child = getChildAt(currentIndex);
            if(child == null) {
                return false;
            }
            return y >= child.getTop() && y < child.getBottom() && x >= child.getLeft() && x < child.getRight();
        }
        return false;
    }

    /**
     * 获取左边权重的宽度
     * @return
     */
    private int getLeftWeightWidth() {
        // The result is cached once it is positive. Changing the view width, the weights or the
        // shadow width later does not update it. Example: with viewWidth 1000 and shadowWidth 20,
        // the value is 1000*(10-8)/10 - 20 = 180.
        if(leftWeightWidth <= 0) {
            leftWeightWidth = viewWidth * (weightSum - overlapWeight) / weightSum - shadowWidth;
        }
        return leftWeightWidth;
    }

    /**
     * 获取页面滑动阈值的宽度
     * @return
     */
    private int getMoveSlopWidth() {
        // Cached like the other widths. With viewWidth 1000 and a weight of 2, the value is 200. A
        // release past this distance, or past the matching distance from the right edge, counts as
        // a page change.
        if(moveSlopWidth <= 0) {
            moveSlopWidth = viewWidth * moveSlopWeight / weightSum;
        }
        return moveSlopWidth;
    }

    /**
     * 获取重叠权重的宽度
     * @return
     */
    private int getOverLapWidth() {
        // Cached once it is positive. With viewWidth 1000 and shadowWidth 20, the value is
        // 1000*8/10 + 20 = 820, the width given to every page after the first.
        if(overLapWidth <= 0) {
            overLapWidth = viewWidth * overlapWeight / weightSum + shadowWidth;
        }
        return overLapWidth;
    }

    /**
     * 移除所有子页面
     */
    public void removeAllPages(){
        // The index is reset before the views are removed, so any layout triggered by the removal
        // already sees the empty state.
        currentIndex = -1;
        removeAllViews();
    }

    /**
     * 当指定级数为当前级数时, 以动画切换到下一个子页面
     * @param level 级数
     */
    public void showNextPage(int level) {
        // Does nothing on the last page, or when the requested level is not the focused one. This
        // keeps a stale request from skipping a page.
        if (currentIndex < getChildCount() - 1) {
            if (level == currentIndex) {
                final View currentFocusChild = getChildAt(currentIndex);
                final int currentX = currentFocusChild.getLeft();
                final View nextFocusChild = getChildAt(currentIndex + 1);
                final int nextX = nextFocusChild.getLeft();
                // The post-increment passes the old index to the listener but advances
                // currentIndex immediately. The requestLayout at the end therefore lays the pages
                // out for the new index.
                animateSlide(currentIndex++, slideDuration, 0, getOverLapWidth(), new SlideListener() {
                    @Override
                    public void onSlideEnd() {
                        requestLayout();
                    }

                    @Override
                    public void onSlideStep(int index, int offset) {
                        nextFocusChild.layout(nextX - offset, nextFocusChild.getTop(), nextX - offset + nextFocusChild.getWidth(), nextFocusChild.getBottom());
                        // The first page never shifts. Any other focused page moves left by the
                        // offset divided by overlapRatio, so it moves more slowly than the
                        // incoming page.
                        if (index > 0) {
                            int adjustX = (int) (offset / overlapRatio);
                            currentFocusChild.layout(currentX - adjustX, currentFocusChild.getTop(), currentX - adjustX + currentFocusChild.getWidth(), currentFocusChild.getBottom());
                        }
                    }
                });
            }
        }
    }

    /**
     * 从指定位置开始移除子页面
     * @param start 开始位置
     * @param count 移除的数量
     */
    public void removePages(int start, int count) {
        // Assumes that the pages from start onward are the ones removed, which leaves the page
        // just before them in focus.
        currentIndex = start - 1;
        removeViews(start, count);
    }

    /**
     * 添加子页面
     * @param view 子页面
     * @param params 布局参数
     */
    public void addPage(View view, ViewGroup.LayoutParams params) {
        // Each new page becomes the focused one.
        currentIndex++;
        super.addView(view, params);
    }

    /**
     * 获取当前显示子页面的级数
     * @return
     */
    public int getCurrentLevel() {
        return currentIndex;
    }

    /**
     * 获取子页面滑动时的权重
     * @return
     */
    public int getMoveSlopWeight() {
        return moveSlopWeight;
    }

    /**
     * 获取重叠区域占总区域宽度的权重
     * @return
     */
    public int getOverlapWeight() {
        return overlapWeight;
    }

    /**
     * 获取阴影距离
     * @return
     */
    public int getShadowWidth() {
        return shadowWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With zero or one page there is nothing to slide between, so every event goes to the
        // children.
        if(getChildCount() <= 1) {
            return false;
        }

        int action = ev.getAction();
        // Once a drag has been claimed, later moves are intercepted without being examined again.
        if((action == MotionEvent.ACTION_MOVE) && (isDragging)) {
            return true;
        }

        int x = (int) ev.getX();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                int y = (int) ev.getY();
                // A press outside the focused page clears both flags, so no drag can start from
                // that gesture.
                if(!isTouchInChild(x, y)) {
                    touchStarted = false;
                    isDragging = touchStarted;
                    break;
                }
                touchStarted = true;
                lastX = x;
                downX = lastX;
                this.activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if(activePointerId == -1) {
                    break;
                }
                int i = ev.findPointerIndex(activePointerId);
                if(i == -1) {
                    break;
                }
                // No new drag is claimed while a slide animation runs, so the animation and the
                // finger never move the same views at once.
                if(isAnimating) {
                    isDragging = false;
                    break;
                }
                x = (int) ev.getX(i);
                lastX = x;
                int totalMoveDis = x - downX;
                // A drag is claimed only once the total horizontal distance from the press exceeds
                // the system touch slop.
                if(touchStarted && Math.abs(totalMoveDis) > touchSlop) {
                    View childAt = getChildAt(currentIndex);
                    // Refuses drags that have nowhere to go: pushing the last page further left
                    // once it has reached the left strip, or pulling the first page to the right.
                    if ((currentIndex == getChildCount() - 1 && totalMoveDis < 0 && childAt.getLeft() <= getLeftWeightWidth())
                            || (currentIndex == 0 && totalMoveDis > 0)){
                        isDragging = false;
                        break;
                    }
                    // Resets lastX to the press position so that onTouchEvent applies the whole
                    // distance moved so far, slop included, on its first move.
                    lastX -= totalMoveDis;
                    // Example: 820 / (180 + 20) = 4.1. The page underneath moves one pixel for
                    // every 4.1 pixels that the focused page moves.
                    overlapRatio = getOverLapWidth() * 1.0f / (getLeftWeightWidth() + shadowWidth);
                    isDragging = true;
                    break;
                }
                isDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                this.activePointerId = -1;
                break;
            default:
                break;
        }
        interceptX = x;
        return isDragging;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int childCount = getChildCount();
        if(childCount < 1) {
            super.onLayout(changed, left, top, right, bottom);
        }else {
            // A layout with children but no pages added through addPage still focuses the first
            // page.
            if(currentIndex == -1) {
                currentIndex = 0;
            }
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                //做层级判断, 0, 1, 2
                int position = i - currentIndex;
                int childLeft;
                int childRight;
                // The first page spans -shadowWidth to viewWidth, which pushes its shadow off
                // screen to the left.
                if(position == 0 && currentIndex == 0) {
                    //第一项
                    childLeft = 0 - shadowWidth;
                    childRight = viewWidth;
                }else {
                    if (position == 0 && currentIndex > 0) {
                        // A focused page that is not the first one leaves the left strip
                        // uncovered, so the page underneath remains partly visible there.
                        childLeft = getLeftWeightWidth();
                        childRight = viewWidth;
                    } else if (position > 0) {
                        // Later pages queue to the right of the screen. Example: the first page
                        // after the focus spans 1000 to 1820, and the second spans 1820 to 2640.
                        childLeft = viewWidth + getOverLapWidth() * (position - 1);
                        childRight = viewWidth + getOverLapWidth() * position;
                    } else {
                        // Every earlier page is stacked at the same slot underneath the others.
                        childLeft = 0 - shadowWidth;
                        childRight = viewWidth;
                    }
                }
                child.layout(childLeft, 0, childRight, viewHeight);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int specMode = MeasureSpec.getMode(widthMeasureSpec);
        final int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        final int imageSize = MeasureSpec.getSize(heightMeasureSpec);

        //取父容器的高度
        ViewGroup view = (ViewGroup)getParent();
        int size = 0;
        if(view != null){
            // The parent's height is 0 until the parent has been laid out, so the first measure
            // pass can give a height of 0.
            size = view.getHeight();
        }
        viewHeight = Math.min(imageSize, size);

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            // Only the first page gets the full width plus the shadow. Every other page gets the
            // overlap width. The parent's width mode is passed on unchanged.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(viewWidth + shadowWidth, specMode);
            if(i != 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(getOverLapWidth(), specMode);
            }
            int childHeightSpec = MeasureSpec.makeMeasureSpec(viewHeight, specHeightMode);

            child.measure(childWidthSpec, childHeightSpec);
        }
        //宽度加阴影的宽度
        setMeasuredDimension(viewWidth + shadowWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // The tracker is created lazily here and released only when a drag ends. A gesture that
        // ends without a drag keeps the same tracker for the next one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on the press with one page or none means no further events of
                // that gesture are delivered here.
                if(getChildCount() <= 1) {
                    return false;
                }
                lastX = (int) ev.getX();
                downX = lastX;
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if(pointerIndex == -1) {
                    break;
                }
                // With sliding disabled, moves are ignored but still consumed, because the method
                // always ends by returning true.
                if(!slideEnabled) {
                    break;
                }
                int x = (int) ev.getX(pointerIndex);
                // A positive deltaX means the finger moved left, which moves the pages left toward
                // the next page.
                int deltaX = lastX - x;
                if(!isDragging) {
                    break;
                }
                lastX = x;
                //是否是最后一个子页面
                if (currentIndex == getChildCount() - 1) {
                    View lastChild = getChildAt(currentIndex);
                    View slicePrevChild = getChildAt(currentIndex - 1);
                    if(deltaX > 0) {
                        // The last page follows the finger until it reaches the left strip, and
                        // then it is clamped there.
                        if (lastChild.getLeft() > getLeftWeightWidth()) {
                            lastChild.layout(lastChild.getLeft() - deltaX, lastChild.getTop(), lastChild.getRight() - deltaX, lastChild.getBottom());
                            int adjustX = (int) (deltaX / overlapRatio);
                            // Index 0 is the first page, which stays fixed, so the page underneath
                            // is moved only when it is not the first one.
                            if (currentIndex > 1) {
                                slicePrevChild.layout(slicePrevChild.getLeft() - adjustX, slicePrevChild.getTop(), slicePrevChild.getRight() - adjustX, slicePrevChild.getBottom());
                            }
                        } else {
                            lastChild.layout(getLeftWeightWidth(), lastChild.getTop(), viewWidth, lastChild.getBottom());
                            if(currentIndex > 1) {
                                slicePrevChild.layout(-shadowWidth, slicePrevChild.getTop(), getOverLapWidth(), slicePrevChild.getBottom());
                            }
                        }
                    } else {
                        // Dragging right moves the last page back until its left edge reaches
                        // viewWidth, where it is clamped off screen.
                        if (lastChild.getLeft() < viewWidth) {
                            lastChild.layout(lastChild.getLeft() - deltaX, lastChild.getTop(), lastChild.getRight() - deltaX, lastChild.getBottom());
                            int adjustX = (int) (deltaX / overlapRatio);
                            if(currentIndex > 1) {
                                slicePrevChild.layout(slicePrevChild.getLeft() - adjustX, slicePrevChild.getTop(), slicePrevChild.getRight() - adjustX, slicePrevChild.getBottom());
                            }
                        } else {
                            lastChild.layout(viewWidth, lastChild.getTop(), viewWidth + getOverLapWidth(), lastChild.getBottom());
                            if(currentIndex > 1) {
                                slicePrevChild.layout(getLeftWeightWidth(), slicePrevChild.getTop(), viewWidth, slicePrevChild.getBottom());
                            }
                        }
                    }
                }
                //如果是中间页面
                else if(currentIndex > 0 && currentIndex < getChildCount() - 1) {
                    View currentFocusChild = getChildAt(currentIndex);
                    View slicePrevChild = getChildAt(currentIndex - 1);

                    if(deltaX > 0) {
                        // The page underneath is fully to the left. From here the focused page and
                        // the pages after it take the movement instead.
                        if (slicePrevChild.getLeft() <= -shadowWidth) {
                            //父视图拉到顶
                            if (currentFocusChild.getLeft() <= -shadowWidth) {
                                currentFocusChild.layout(-shadowWidth, currentFocusChild.getTop(), getOverLapWidth(), currentFocusChild.getBottom());
                                for (int i = currentIndex + 1; i < getChildCount(); i++) {
                                    View sliceChild = getChildAt(i);
                                    sliceChild.layout(getLeftWeightWidth() + getOverLapWidth() * (i - 1 - currentIndex), sliceChild.getTop(), viewWidth + getOverLapWidth() * (i - 1 - currentIndex), sliceChild.getBottom());
                                }
                            }
                            //中间页面拖动 到底
                            else if(currentFocusChild.getLeft() > -shadowWidth && currentFocusChild.getLeft() <= getLeftWeightWidth()) {
                                currentFocusChild.layout(currentFocusChild.getLeft() - deltaX, currentFocusChild.getTop(), currentFocusChild.getRight() - deltaX, currentFocusChild.getBottom());
                                // Here the later pages move overlapRatio times faster than the
                                // finger.
                                int adjustX = (int) (overlapRatio * deltaX);
                                for (int i = currentIndex + 1; i < getChildCount(); i++) {
                                    View sliceChild = getChildAt(i);
                                    sliceChild.layout(sliceChild.getLeft() - adjustX, sliceChild.getTop(), sliceChild.getRight() - adjustX, sliceChild.getBottom());
                                }
                            }
                            //中间页面拖动
                            else {
                                for (int i = currentIndex; i < getChildCount(); i++) {
                                    View sliceChild = getChildAt(i);
                                    sliceChild.layout(sliceChild.getLeft() - deltaX, sliceChild.getTop(), sliceChild.getRight() - deltaX, sliceChild.getBottom());
                                }
                            }
                        } else {
                            // The page underneath has not reached its left end yet, so it slides
                            // at 1/overlapRatio of the finger speed while the focused page and the
                            // later pages follow the finger.
                            int adjustX = (int) (deltaX / overlapRatio);
                            slicePrevChild.layout(slicePrevChild.getLeft() - adjustX, slicePrevChild.getTop(), slicePrevChild.getRight() - adjustX, slicePrevChild.getBottom());
                            for (int i = currentIndex; i < getChildCount(); i++) {
                                View sliceChild = getChildAt(i);
                                sliceChild.layout(sliceChild.getLeft() - deltaX, sliceChild.getTop(), sliceChild.getRight() - deltaX, sliceChild.getBottom());
                            }
                        }
                    }else {
                        View precedingfocusChild = getChildAt(currentIndex - 1);
                        //中间页拖到最顶
                        if (currentFocusChild.getLeft() >= getLeftWeightWidth()) {
                            if (currentFocusChild.getLeft() < viewWidth) {
                                int adjustX = (int) (deltaX / overlapRatio);
                                if (currentIndex > 1) {
                                    precedingfocusChild.layout(precedingfocusChild.getLeft() - adjustX, precedingfocusChild.getTop(), precedingfocusChild.getRight() - adjustX, precedingfocusChild.getBottom());
                                }
                                for (int i = currentIndex; i < getChildCount(); i++) {
                                    View sliceChild = getChildAt(i);
                                    sliceChild.layout(sliceChild.getLeft() - deltaX, sliceChild.getTop(), sliceChild.getRight() - deltaX, sliceChild.getBottom());
                                }
                            } else {
                                if (currentIndex > 1) {
                                    precedingfocusChild.layout(getLeftWeightWidth(), precedingfocusChild.getTop(), viewWidth, precedingfocusChild.getBottom());
                                }
                                //拖动
                                for (int i = currentIndex; i < getChildCount(); i++) {
                                    View sliceChild = getChildAt(i);

                                    int l = sliceChild.getTop();
                                    // The variable names l and t are swapped relative to their use
                                    // in layout(left, top, right, bottom). Here t holds the left
                                    // edge.
                                    int t = viewWidth + getOverLapWidth() * (i - currentIndex);
                                    int r = viewWidth + getOverLapWidth() * (i + 1 - currentIndex) - deltaX;
                                    int b = sliceChild.getBottom();
                                    sliceChild.layout(t, l, r, b);
                                }
                            }
                        } else {
                            currentFocusChild.layout(currentFocusChild.getLeft() - deltaX, currentFocusChild.getTop(), currentFocusChild.getRight() - deltaX, currentFocusChild.getBottom());
                            int adjustX = (int) (overlapRatio * deltaX);
                            for (int i = currentIndex + 1; i < getChildCount(); i++) {
                                View sliceChild = getChildAt(i);
                                sliceChild.layout(sliceChild.getLeft() - adjustX, sliceChild.getTop(), sliceChild.getRight() - adjustX, sliceChild.getBottom());
                            }
                        }
                    }

                }
                else if (currentIndex == 0) {
                    //第一个页面向右滑动 及向左滑动
                    if (deltaX > 0) {
                        //如果第一个页面的下一个页面拖到最顶部
                        if(getChildAt(currentIndex + 1).getLeft() > getLeftWeightWidth()) {
                            for (int i = 1; i < getChildCount(); i++) {
                                View sliceChild = getChildAt(i);
                                sliceChild.layout(sliceChild.getLeft() - deltaX, sliceChild.getTop(), sliceChild.getRight() - deltaX, sliceChild.getBottom());
                            }
                        } else {
                            for (int i = 1; i < getChildCount(); i++) {
                                View sliceChild = getChildAt(i);

                                int l = getLeftWeightWidth() + getOverLapWidth() * (i - 1);
                                int t = sliceChild.getTop();
                                int r = viewWidth + getOverLapWidth() * (i - 1);
                                int b = sliceChild.getBottom();
                                sliceChild.layout(l, t, r, b);
                            }
                        }
                    } else {
                        //拖动
                        if(getChildAt(currentIndex + 1).getLeft() < viewWidth) {
                            for (int i = currentIndex + 1; i < getChildCount(); i++) {
                                View sliceChild = getChildAt(i);
                                sliceChild.layout(sliceChild.getLeft() - deltaX, sliceChild.getTop(), sliceChild.getRight() - deltaX, sliceChild.getBottom());
                            }
                        } else {
                            for (int i = currentIndex + 1; i < getChildCount(); i++) {
                                View sliceChild = getChildAt(i);

                                int l = viewWidth + getOverLapWidth() * (i - currentIndex - 1);
                                int t = sliceChild.getTop();
                                int r = viewWidth + getOverLapWidth() * (i - currentIndex) - deltaX;
                                int b = sliceChild.getBottom();
                                sliceChild.layout(l, t, r, b);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // The settle logic runs only for a claimed drag. Otherwise the event is consumed
                // without moving anything.
                if (isDragging) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    ev.getX();
                    // The velocity is in pixels per second. Positive values mean rightward
                    // movement, and ±200 is the fling threshold used below.
                    velocityTracker.computeCurrentVelocity(1000);
                    //获取 x方向的速率
                    float initialVelocity = velocityTracker.getXVelocity();

                    //lastchild拖到最后的回弹
                    if (currentIndex == getChildCount() - 1) {
                        final View currentFocusChild = getChildAt(currentIndex);
                        final View precedingfocusChild = getChildAt(currentIndex - 1);

                        final int currentX = currentFocusChild.getLeft();
                        int precedingX = 0;
                        if(precedingfocusChild != null) {
                            precedingX = precedingfocusChild.getLeft();
                        }
                        // Returns to the previous page if the last page was pulled past the slop
                        // width or flung right while it was off the strip. Otherwise requestLayout
                        // snaps it back.
                        if (currentX > getMoveSlopWidth() || (currentX > getLeftWeightWidth() && initialVelocity >= 200.0f)) {
                            final int predingX = precedingX;
                            // The page animates the rest of the way to viewWidth, so the offset
                            // runs from 0 to viewWidth - currentX.
                            animateSlide(currentIndex--, slideDuration, 0, viewWidth - currentX, new SlideListener() {
                                @Override
                                public void onSlideEnd() {
                                    requestLayout();
                                }

                                @Override
                                public void onSlideStep(int index, int offset) {
                                    currentFocusChild.layout(currentX + offset, currentFocusChild.getTop(), currentX + offset + currentFocusChild.getWidth(), currentFocusChild.getBottom());
                                    if(index > 1) {
                                        int adjustX = (int) (offset / overlapRatio);
                                        precedingfocusChild.layout(predingX + adjustX, precedingfocusChild.getTop(), predingX + adjustX + precedingfocusChild.getWidth(), precedingfocusChild.getBottom());
                                    }
                                }
                            });
                        } else {
                            requestLayout();
                        }

                    }
                    //第一页数据的回弹
                    else if (currentIndex == 0) {
                        final View focusChild = getChildAt(currentIndex + 1);

                        final int currentX = focusChild.getLeft();
                        // Advances from the first page when the second page has been pulled more
                        // than the slop width in from the right edge, or has been flung left.
                        boolean flag = currentX < (viewWidth - getMoveSlopWidth()) || (currentX < viewWidth && initialVelocity <= -200.0f);
                        if (flag) {
                            // The offset runs to currentX - leftWeightWidth, which lands the
                            // second page exactly on the left strip.
                            animateSlide(currentIndex++, slideDuration, 0, currentX - getLeftWeightWidth(), new SlideListener() {
                                @Override
                                public void onSlideEnd() {
                                    requestLayout();
                                }

                                @Override
                                public void onSlideStep(int index, int offset) {
                                    focusChild.layout(currentX - offset, focusChild.getTop(), currentX - offset + focusChild.getWidth(), focusChild.getBottom());
                                }
                            });
                        } else {
                            requestLayout();
                        }
                    }
                    //中间页面的回弹
                    else if (currentIndex > 0 && currentIndex < getChildCount() - 1) {
                        final View currentFocusChild = getChildAt(currentIndex);
                        final View precedingfocusChild = getChildAt(currentIndex - 1);

                        final int currentX = currentFocusChild.getLeft();
                        boolean isSlideLeft = false;
                        boolean isSlideRight = false;
                        int precedingX = 0;
                        // A rightward release takes priority. The leftward test below is checked
                        // only when that one fails.
                        isSlideLeft = currentX > getMoveSlopWidth() || (currentX > getLeftWeightWidth() && initialVelocity >= 200.0f);
                        if (precedingfocusChild != null) {
                            precedingX = precedingfocusChild.getLeft();
                        }
                        if (isSlideLeft) {
                            final int predingX = precedingX;
                            animateSlide(currentIndex--, slideDuration, 0, viewWidth - currentX, new SlideListener() {
                                @Override
                                public void onSlideEnd() {
                                    requestLayout();
                                }

                                @Override
                                public void onSlideStep(int index, int offset) {
                                    currentFocusChild.layout(currentX + offset, currentFocusChild.getTop(), currentX + offset + currentFocusChild.getWidth(), currentFocusChild.getBottom());
                                    if (index > 1) {
                                        int adjustX = (int) (offset / overlapRatio);
                                        precedingfocusChild.layout(predingX + adjustX, precedingfocusChild.getTop(), predingX + adjustX + precedingfocusChild.getWidth(), precedingfocusChild.getBottom());
                                    }
                                }
                            });
                        } else {
                            // Advances when the focused page has been pushed past half of the left
                            // strip, or has been flung left while still inside it.
                            isSlideRight = currentX < getLeftWeightWidth() / 2 || (currentX < getLeftWeightWidth() && initialVelocity <= -200.0f);
                            if (isSlideRight) {
                                final View nextFocusChild = getChildAt(currentIndex + 1);
                                final int nextX = nextFocusChild.getLeft();
                                animateSlide(currentIndex++, slideDuration, 0, nextX - getLeftWeightWidth(), new SlideListener() {
                                    @Override
                                    public void onSlideEnd() {
                                        requestLayout();
                                    }

                                    @Override
                                    public void onSlideStep(int index, int offset) {
                                        // Both layout calls position the same view, so only the
                                        // second one, which moves the page by offset, stays in
                                        // effect.
                                        int adjustX = (int) (overlapRatio * offset);
                                        nextFocusChild.layout(nextX - adjustX, nextFocusChild.getTop(), nextX - adjustX + nextFocusChild.getWidth(), nextFocusChild.getBottom());
                                        nextFocusChild.layout(nextX - offset, nextFocusChild.getTop(), nextX - offset + nextFocusChild.getWidth(), nextFocusChild.getBottom());
                                    }
                                });
                            } else {
                                requestLayout();
                            }
                        }
                    }
                    // The tracker is recycled and the pointer is cleared, so the next gesture
                    // starts fresh.
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                    activePointerId = -1;
                    isDragging = false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     *
     * <p>Description: 设置当前的子页面</p>
     *
     * @param current 指定要显示子页的索引
     */
    public void setCurrentItem(int current) {
        // Out-of-range indices are ignored.
        if(current >= 0 && current < getChildCount()) {
            // The target page takes the current page's bounds immediately. requestLayout then
            // rearranges all pages for the new index on the next pass.
            View child = getChildAt(currentIndex);
            View itemView = getChildAt(current);

            itemView.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());

            requestLayout();
            currentIndex = current;
        }
    }

    /**
     *
     * <p>Description: 设置滑动区域的权重</p>
     *
     * @param weight 权重值
     */
    public void setMoveSlopWeight(int weight) {
        this.moveSlopWeight = weight;
    }

    /**
     *
     * <p>Description: 设置重叠区域占总区域的权重</p>
     *
     * @param weight 权重值
     */
    public void setOverlapWeight(int weight) {
        // The weight is clamped to the 0 to 10 range of weightSum. Cached widths that were
        // computed earlier keep their old values.
        if(weight < 0) {
            weight = 0;
        }else if(weight > 10) {
            weight = 10;
        }
        this.overlapWeight = weight;
    }

    /**
     * 设置阴影的宽度
     * @param shadowWidth 设置阴影的宽度
     */
    public void setShadowWidth(int shadowWidth) {
        // The shadow width enters the cached widths only if it is set before they are first
        // computed.
        this.shadowWidth = shadowWidth;
    }

    /**
     *
     * <p>Description: 设置是否可以左右滑动</p>
     *
     * @param isable 是否可以滑动
     */
    public void setSlideEnable(boolean isable) {
        this.slideEnabled = isable;
    }
}
