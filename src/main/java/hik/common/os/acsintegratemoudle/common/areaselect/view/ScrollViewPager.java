package hik.common.os.acsintegratemoudle.common.areaselect.view;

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
 * A FrameLayout that stacks child views as levels sliding in from the right, with the current
 * level at currentIndex. Pages left of the current one sit at the left edge, pages to its right
 * are laid out off-screen beyond viewWidth, each getOverLapWidth() wide.
 */
public class ScrollViewPager extends FrameLayout {

    private final int      animDuration = 200;

    private int            currentIndex = -1;
    private int            viewWidth = 0, viewHeight = 0;
    private int            touchSlop = 0;
    private float          overlapRatio;
    private boolean        isDragging = false;
    private boolean        slideEnabled = true, isAnimating = false;
    private int            lastTouchX = 0, lastInterceptX = 0, downX = 0;
    private boolean        isTouchOnChild = false;
    private int            activePointerId = -1;
    /**
     * Widths come from these weights as fractions of weightTotal. With viewWidth 1000 and
     * shadowWidth 0, the defaults give a left strip of 1000*2/10 = 200, an overlap width of
     * 1000*8/10 = 800 and a move slop of 1000*2/10 = 200.
     */
    private int            weightTotal = 10, overlapWeight = 8, moveSlopWeight = 2;
    /**
     * A value of zero or less means "not yet computed". The caches are never reset, so a later
     * change to viewWidth, the weights or shadowWidth does not reach these widths once they have
     * been read.
     */
    private int            leftWeightWidthCache = 0, overLapWidthCache = 0, moveSlopWidthCache = 0;
    private VelocityTracker velocityTracker = null;
    private int            shadowWidth = 0;
    private int            scrollDuration = 300;

    public ScrollViewPager(Context context) {
        super(context);
        // overlapRatio starts as the raw weight and is only recomputed as a width ratio when a
        // drag begins in onInterceptTouchEvent.
        overlapRatio = overlapWeight;
        initTouchSlop(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlapRatio = overlapWeight;
        initTouchSlop(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        overlapRatio = overlapWeight;
        initTouchSlop(context);
    }

    /**
     * Animates an offset from 0 to end and passes each value to the callback together with the
     * level it started from. isAnimating is set after start() and cleared only on end, so a
     * cancelled animation leaves it true and onInterceptTouchEvent then refuses every drag.
     */
    private void animateScroll(final int level, int duration, int from, int end, final SlideCallback callback) {
        ValueAnimator animator = ValueAnimator.ofInt(from, end);
        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (callback != null) {
                    callback.onSlideUpdate(level, value);
                }
            }

        });

        animator.addListener(new ValueAnimator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onSlideFinished();
                }
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

        });

        animator.start();
        isAnimating = true;
    }

    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean isTouchInChild(int eventX, int eventY) {
        int count = getChildCount();
        if (count > 0) {
            // getChildAt returns null when currentIndex is out of range, for example -1 before the
            // first layout. The hit test then reports no touch rather than throwing.
            View view = getChildAt(currentIndex);
            if (view == null) {
                return false;
            }
            return eventY >= view.getTop() && eventY < view.getBottom() && eventX >= view.getLeft() && eventX < view.getRight();
        }
        return false;
    }

    // Widths below are computed once from the measured width and cached.
    private int getLeftWeightWidth() {
        if (leftWeightWidthCache <= 0) {
            // Left strip minus the shadow. With viewWidth 1000, weights 10 and 8, and shadowWidth
            // 20, this gives 1000*2/10 - 20 = 180.
            leftWeightWidthCache = viewWidth * (weightTotal - overlapWeight) / weightTotal - shadowWidth;
        }
        return leftWeightWidthCache;
    }

    private int getMoveSlopWidth() {
        if (moveSlopWidthCache <= 0) {
            moveSlopWidthCache = viewWidth * moveSlopWeight / weightTotal;
        }
        return moveSlopWidthCache;
    }

    private int getOverLapWidth() {
        if (overLapWidthCache <= 0) {
            // Overlap width plus the shadow. With the same numbers, 1000*8/10 + 20 = 820, so the
            // left strip and the overlap together still span 180 + 820 = 1000.
            overLapWidthCache = viewWidth * overlapWeight / weightTotal + shadowWidth;
        }
        return overLapWidthCache;
    }

    public void clearAll() {
        currentIndex = -1;
        removeAllViews();
    }

    public int getCurrentLevel() {
        return currentIndex;
    }

    public int getMoveSlopWeight() {
        return moveSlopWeight;
    }

    public int getOverlapWeight() {
        return overlapWeight;
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int childCount = getChildCount();
        // A single page has nothing to slide over, so touches go straight to the children.
        if (childCount <= 1) {
            return false;
        }

        int action = ev.getAction();
        int y, x;
        // Once dragging has started, every further move is taken without re-checking, so the child
        // never sees the rest of the gesture.
        if (action == MotionEvent.ACTION_MOVE && isDragging) {
            return true;
        }

        x = (int) ev.getX();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                y = (int) ev.getY();
                if (isTouchInChild(x, y)) {
                    lastTouchX = x;
                    downX = x;
                    activePointerId = ev.getPointerId(0);
                    isTouchOnChild = true;
                } else {
                    isTouchOnChild = false;
                    isDragging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId != -1) {
                    int pointerIndex = ev.findPointerIndex(activePointerId);
                    if (pointerIndex == -1) {
                        break;
                    }

                    if (isAnimating) {
                        isDragging = false;
                    } else {
                        x = (int) ev.getX(pointerIndex);
                        lastTouchX = x;
                        int xDiff = x - downX;
                        if (isTouchOnChild && Math.abs(xDiff) > this.touchSlop) {
                            final View view = getChildAt(currentIndex);
                            // Dragging is refused when the last page is already pulled fully left,
                            // or when the first page is pulled right. There is nothing to reveal
                            // in either direction.
                            if ((currentIndex == getChildCount() - 1 && xDiff < 0 && view.getLeft() <= getLeftWeightWidth())
                                    || (currentIndex == 0 && xDiff > 0)) {
                                isDragging = false;
                            } else {
                                // This rewinds lastTouchX to downX. The first move in onTouchEvent
                                // therefore applies the whole distance travelled since the down
                                // event, not just the last step.
                                lastTouchX -= xDiff;
                                // This is the speed of the neighbouring page relative to the
                                // dragged one. With overlap 820 and strip 180 + 20, the ratio is
                                // 820/200 = 4.1.
                                overlapRatio = getOverLapWidth() * (1.0f) / (getLeftWeightWidth() + shadowWidth);
                                isDragging = true;
                            }
                        } else {
                            isDragging = false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                activePointerId = -1;
                break;
        }
        lastInterceptX = x;
        return isDragging;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount < 1) {
            super.onLayout(changed, l, t, r, b);
            return;
        }

        // A layout before any addPage call, or after removeRange(0, ...), shows the first child as
        // current.
        if (currentIndex == -1) {
            currentIndex = 0;
        }

        for (int i = 0; i < childCount; i++) {
            final View v = getChildAt(i);
            if (i - currentIndex == 0 && currentIndex == 0) {
                // The first page, and every page behind the current one, fills the view, shifted
                // left by the shadow so the shadow falls off-screen.
                v.layout(-shadowWidth, 0, viewWidth, viewHeight);
            } else if (i - currentIndex == 0 && currentIndex > 0) {
                v.layout(getLeftWeightWidth(), 0, viewWidth, viewHeight);
            } else if (i - currentIndex < 0) {
                v.layout(-shadowWidth, 0, viewWidth, viewHeight);
            } else if (i - currentIndex > 0) {
                // Pages after the current one are placed end to end beyond the right edge. The
                // page at offset k spans viewWidth + (k-1)*overlap to viewWidth + k*overlap.
                v.layout((viewWidth + (i - currentIndex - 1) * getOverLapWidth()), 0, (viewWidth + (i - currentIndex) * getOverLapWidth()), viewHeight);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        ViewGroup parent = (ViewGroup) getParent();
        int parentHeight = (parent != null) ? parent.getHeight() : 0;
        // The height is capped by the parent's current height. With no parent, or one not yet laid
        // out, this gives 0.
        viewHeight = Math.min(height, parentHeight);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View v = getChildAt(i);
            int hSpec = MeasureSpec.makeMeasureSpec(viewHeight, heightMode);
            // Only the first child gets the full width plus the shadow. Every later child is
            // measured at the overlap width, which fills the space right of the left strip.
            int wSpec = MeasureSpec.makeMeasureSpec(i == 0 ? viewWidth + shadowWidth : getOverLapWidth(), widthMode);
            v.measure(wSpec, hSpec);
        }

        // The reported width includes shadowWidth, so the view is wider than the measure spec it
        // was given.
        setMeasuredDimension(viewWidth + shadowWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Declining the down event here with one page or none means this view receives no
                // moves or up event for that gesture.
                if (getChildCount() <= 1) {
                    return false;
                }
                lastTouchX = (int) event.getX();
                downX = lastTouchX;
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }

                if (!slideEnabled) {
                    break;
                }

                int x = (int) event.getX(pointerIndex);
                // A positive deltaX means the finger moved left, so pages move left by deltaX.
                int deltaX = lastTouchX - x;
                if (isDragging) {
                    lastTouchX = x;
                    if (currentIndex == getChildCount() - 1) {
                        View view = getChildAt(currentIndex), pview = getChildAt(currentIndex - 1);
                        if (deltaX > 0) {
                            if (view.getLeft() > getLeftWeightWidth()) {
                                view.layout(view.getLeft() - deltaX, view.getTop(), view.getRight() - deltaX, view.getBottom());
                                // The page behind moves slower than the dragged page, by the
                                // factor overlapRatio. With deltaX 41 and a ratio of 4.1, it moves
                                // 10.
                                int pleft = (int) (deltaX / overlapRatio);
                                if (currentIndex > 1) {
                                    pview.layout(pview.getLeft() - pleft, pview.getTop(), pview.getRight() - pleft, pview.getBottom());
                                }
                            } else {
                                // Clamps the last page at the left strip once it has reached it.
                                view.layout(getLeftWeightWidth(), view.getTop(), viewWidth, view.getBottom());
                                if (currentIndex > 1) {
                                    pview.layout(-shadowWidth, pview.getTop(), getOverLapWidth(), pview.getBottom());
                                }
                            }
                        } else {
                            if (view.getLeft() < viewWidth) {
                                view.layout(view.getLeft() - deltaX, view.getTop(), view.getRight() - deltaX, view.getBottom());
                                int pleft = (int) (deltaX / overlapRatio);
                                if (currentIndex > 1) {
                                    pview.layout(pview.getLeft() - pleft, pview.getTop(), pview.getRight() - pleft, pview.getBottom());
                                }
                            } else {
                                // Clamps the last page off-screen at the right edge once it has
                                // been pushed there.
                                view.layout(viewWidth, view.getTop(), viewWidth + getOverLapWidth(), view.getBottom());
                                if (currentIndex > 1) {
                                    pview.layout(getLeftWeightWidth(), pview.getTop(), viewWidth, pview.getBottom());
                                }
                            }
                        }
                    } else if (currentIndex == 0) {
                        if (deltaX > 0) {
                            if (getChildAt(currentIndex + 1).getLeft() > getLeftWeightWidth()) {
                                for (int i = 1; i < getChildCount(); i++) {
                                    View v = getChildAt(i);
                                    v.layout(v.getLeft() - deltaX, v.getTop(), v.getRight() - deltaX, v.getBottom());
                                }
                            } else {
                                for (int i = 1; i < getChildCount(); i++) {
                                    View v = getChildAt(i);
                                    v.layout(getLeftWeightWidth() + (i - 1) * getOverLapWidth(), v.getTop(),
                                             viewWidth + (i - 1) * getOverLapWidth(), v.getBottom());
                                }
                            }
                        } else {
                            if (getChildAt(currentIndex + 1).getLeft() < viewWidth) {
                                for (int i = currentIndex + 1; i < getChildCount(); i++) {
                                    View v = getChildAt(i);
                                    v.layout(v.getLeft() - deltaX, v.getTop(), v.getRight() - deltaX, v.getBottom());
                                }
                            } else {
                                for (int i = currentIndex + 1; i < getChildCount(); i++) {
                                    View v = getChildAt(i);
                                    v.layout(viewWidth + (i - currentIndex - 1) * getOverLapWidth(), v.getTop(),
                                             viewWidth + (i - currentIndex) * getOverLapWidth() - deltaX, v.getBottom());
                                }
                            }
                        }
                    } else if (currentIndex > 0 && currentIndex < getChildCount() - 1) {
                        View view = getChildAt(currentIndex), pview = getChildAt(currentIndex - 1);
                        if (deltaX > 0) {
                            // In a middle page, a left drag first slides the previous page away
                            // until it reaches -shadowWidth, then moves the current page.
                            if (pview.getLeft() > -shadowWidth) {
                                int pleft = (int) (deltaX / overlapRatio);
                                pview.layout(pview.getLeft() - pleft, pview.getTop(), pview.getRight() - pleft, pview.getBottom());

                                for (int i = currentIndex; i < getChildCount(); i++) {
                                    View v = getChildAt(i);
                                    v.layout(v.getLeft() - deltaX, v.getTop(), v.getRight() - deltaX, v.getBottom());
                                }
                            } else {

                                if (view.getLeft() <= -shadowWidth) {
                                    view.layout(-shadowWidth, view.getTop(), getOverLapWidth(), view.getBottom());
                                    for (int i = currentIndex + 1; i < getChildCount(); i++) {
                                        View v = getChildAt(i);
                                        v.layout(getLeftWeightWidth() + (i - 1 - currentIndex) * getOverLapWidth(), v.getTop(),
                                                 viewWidth + (i - 1 - currentIndex) * getOverLapWidth(), v.getBottom());
                                    }
                                } else {
                                    if (view.getLeft() > -shadowWidth && view.getLeft() <= getLeftWeightWidth()) {
                                        view.layout(view.getLeft() - deltaX, view.getTop(), view.getRight() - deltaX, view.getBottom());
                                        // Here the following pages move faster than the current
                                        // page by overlapRatio, the inverse of the factor used for
                                        // the page behind.
                                        int pleft = (int) (overlapRatio * deltaX);
                                        for (int i = currentIndex + 1; i < getChildCount(); i++) {
                                            View v = getChildAt(i);
                                            v.layout(v.getLeft() - pleft, v.getTop(), v.getRight() - pleft, v.getBottom());
                                        }
                                    } else {
                                        for (int i = currentIndex; i < getChildCount(); i++) {
                                            View v = getChildAt(i);
                                            v.layout(v.getLeft() - deltaX, v.getTop(), v.getRight() - deltaX, v.getBottom());
                                        }
                                    }

                                }
                            }
                        } else {
                            View v = getChildAt(currentIndex - 1);
                            if (view.getLeft() >= getLeftWeightWidth()) {
                                if (view.getLeft() < viewWidth) {
                                    int pleft = (int) (deltaX / overlapRatio);
                                    if (currentIndex > 1) {
                                        v.layout(v.getLeft() - pleft, v.getTop(), v.getRight() - pleft, v.getBottom());
                                    }
                                    for (int i = currentIndex; i < getChildCount(); i++) {
                                        View child = getChildAt(i);
                                        child.layout(child.getLeft() - deltaX, child.getTop(), child.getRight() - deltaX, child.getBottom());
                                    }
                                } else {
                                    if (currentIndex > 1) {
                                        v.layout(getLeftWeightWidth(), v.getTop(), viewWidth, v.getBottom());
                                    }

                                    for (int i = currentIndex; i < getChildCount(); i++) {
                                        View child = getChildAt(i);
                                        child.layout(viewWidth + (i - currentIndex) * getOverLapWidth(), child.getTop(),
                                                     viewWidth + (i + 1 - currentIndex) * getOverLapWidth() - deltaX, child.getBottom());
                                    }
                                }
                            } else {
                                view.layout(view.getLeft() - deltaX, view.getTop(), view.getRight() - deltaX, view.getBottom());
                                int pleft = (int) (overlapRatio * deltaX);
                                for (int i = currentIndex + 1; i < getChildCount(); i++) {
                                    View child = getChildAt(i);
                                    child.layout(child.getLeft() - pleft, child.getTop(), child.getRight() - pleft, child.getBottom());
                                }
                            }

                        }
                    }

                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                if (isDragging) {
                    // The return value is discarded, so this call has no effect.
                    event.getX();
                    // Velocity is in pixels per second. The 200 thresholds below are a fling
                    // speed, positive to the right.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    if (currentIndex == getChildCount() - 1) {
                        final View view = getChildAt(currentIndex), previous = getChildAt(currentIndex - 1);
                        int left = view.getLeft();
                        final int currentLeft = left;
                        int currentPreviousLeft = previous != null ? previous.getLeft() : 0;
                        // The page is released back toward the previous level once it is dragged
                        // past the move slop, or flung right while it is past the left strip.
                        // Otherwise requestLayout snaps everything back to the current level.
                        if (left > getMoveSlopWidth() || (left > getLeftWeightWidth() && velocityX >= 200f)) {
                            SlideCallback callback = new SlideCallback() {
                                @Override
                                public void onSlideUpdate(int level, int value ) {
                                    view.layout(currentLeft + value, view.getTop(), currentLeft + value + view.getWidth(), view.getBottom());
                                    if (level > 1) {
                                        int pleft = (int) (value / overlapRatio);
                                        previous.layout(currentPreviousLeft + pleft, previous.getTop(),
                                                        currentPreviousLeft + pleft + previous.getWidth(), previous.getBottom());
                                    }
                                }
                                @Override
                                public void onSlideFinished() {
                                    requestLayout();
                                }
                            };
                            // The post-decrement passes the old level to the callback, while
                            // currentIndex is already the new level when the next layout runs.
                            animateScroll(currentIndex--, scrollDuration, 0, viewWidth - left, callback);
                        } else {
                            requestLayout();
                        }
                    } else if (currentIndex == 0) {

                        final View view = getChildAt(currentIndex + 1);
                        int left = view.getLeft();
                        final int currentLeft = left;
                        // On the first level, the next page is committed once it comes within the
                        // move slop of the left, or is flung left while any part of it is
                        // on-screen.
                        if (left < viewWidth - getMoveSlopWidth() || (left < viewWidth && velocityX <= -200f)) {
                            SlideCallback callback = new SlideCallback() {

                                @Override
                                public void onSlideUpdate(int level, int value) {
                                    view.layout(currentLeft - value, view.getTop(), currentLeft - value + view.getWidth(), view.getBottom());
                                }

                                @Override
                                public void onSlideFinished() {
                                    requestLayout();
                                }
                            };
                            // The animation runs from the page's current left to the left strip.
                            animateScroll(currentIndex++, scrollDuration, 0, currentLeft - getLeftWeightWidth(), callback);
                        } else {
                            requestLayout();
                        }
                    } else if (currentIndex > 0 && currentIndex < getChildCount() - 1) {
                        final View view = getChildAt(currentIndex), previous = getChildAt(currentIndex - 1);
                        int currentLeft = view.getLeft();
                        final int left = currentLeft;
                        int currentPreviousLeft = previous != null ? previous.getLeft() : 0;
                        if (currentLeft > getMoveSlopWidth() || (currentLeft > getLeftWeightWidth() && velocityX >= 200f)) {
                            SlideCallback callback = new SlideCallback() {

                                @Override
                                public void onSlideUpdate(int level, int value) {
                                    view.layout(left + value, view.getTop(), left + value + view.getWidth(), view.getBottom());
                                    if (level > 1) {
                                        int pleft = (int) (value / overlapRatio);
                                        previous.layout(currentPreviousLeft + pleft, previous.getTop(),
                                                        currentPreviousLeft + pleft + previous.getWidth(), previous.getBottom());
                                    }
                                }

                                @Override
                                public void onSlideFinished() {
                                    requestLayout();
                                }
                            };
                            animateScroll(currentIndex--, scrollDuration, 0, viewWidth - left, callback);
                        } else if (currentLeft < getLeftWeightWidth() / 2 || (currentLeft < getLeftWeightWidth() && velocityX <= -200f)) {
                            final View v = getChildAt(currentIndex + 1);
                            int currentLeft2 = v.getLeft();
                            // The next page slides to the left strip, where it rests as the new
                            // current level.
                            final int end = currentLeft2 - getLeftWeightWidth();
                            SlideCallback callback = new SlideCallback() {
                                @Override
                                public void onSlideUpdate(int level, int value  ) {
                                    int temp = (int) (value / overlapRatio);
                                    view.layout(left - temp, view.getTop(), left - temp + view.getWidth(), view.getBottom());
                                    v.layout(currentLeft2 - value, v.getTop(), currentLeft2 - value + v.getWidth(), v.getBottom());
                                }

                                @Override
                                public void onSlideFinished() {
                                    requestLayout();
                                }
                            };
                            animateScroll(currentIndex++, scrollDuration, 0, end, callback);
                        } else {
                            requestLayout();
                        }
                    }
                    // The tracker is released only after a drag. A tap keeps it until a later drag
                    // ends.
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;

                    activePointerId = -1;
                    isDragging = false;
                }
                break;
        }
        return true;
    }

    public void addPage(View v, ViewGroup.LayoutParams params) {
        // Each page added becomes the current level. The index is raised before the view is
        // attached, so it points at the new child once the add is done.
        ++currentIndex;
        super.addView(v, params);
    }

    public void removeRange(int index, int count) {
        // After removing pages from index on, the page just before them becomes current. Removing
        // from 0 leaves -1, which onLayout turns into 0.
        currentIndex = index - 1;
        removeViews(index, count);
    }

    public void setSlideEnable(boolean enable) {
        slideEnabled = enable;
    }

    public void setCurrentItem(int index) {
        if (index >= 0 && index < getChildCount()) {
            View mCurrentView = getChildAt(currentIndex);
            View mDestView = getChildAt(index);
            // The target page takes over the current page's bounds at once. The layout requested
            // here then places all pages around the new index, which is set just below.
            if (mCurrentView != null) {
                mDestView.layout(mCurrentView.getLeft(), mCurrentView.getTop(), mCurrentView.getRight(), mCurrentView.getBottom());
            }
            requestLayout();
            currentIndex = index;
        }
    }

    public void slideNext(int index) {
        // This only acts when the caller names the current level. A stale index or the last page
        // does nothing.
        if (currentIndex < getChildCount() - 1 && index == currentIndex) {
            final View current = getChildAt(currentIndex), next = getChildAt(currentIndex + 1);
            final int currentLeft = current.getLeft(), nextLeft = next.getLeft();
            SlideCallback callback = new SlideCallback() {

                @Override
                public void onSlideUpdate(int level, int value) {
                    next.layout(nextLeft - value, next.getTop(), nextLeft - value + next.getWidth(), next.getBottom());
                    // The current page recedes only when it is not the first level. On level 0 it
                    // stays fixed and the next page slides over it.
                    if (level > 0) {
                        int previousOffset = (int) (value / overlapRatio);
                        current.layout(currentLeft - previousOffset, current.getTop(), currentLeft - previousOffset + current.getWidth(),
                                       current.getBottom());
                    }
                }

                @Override
                public void onSlideFinished() {
                    requestLayout();
                }
            };
            // The next page moves left by one overlap width, from viewWidth to the left strip.
            animateScroll(currentIndex++, scrollDuration, 0, getOverLapWidth(), callback);
        }
    }

    public void setMoveSlopWeight(int weight) {
        moveSlopWeight = weight;
    }

    public void setOverlapWeight(int weight) {
        if (weight < 0) {
            weight = 0;
        } else if (weight > 10) {
            weight = 10;
        }
        overlapWeight = weight;

    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
    }

    private interface SlideCallback {

        /**
         * value is the animated offset from 0 toward the end passed to animateScroll. level is the
         * index the slide started from.
         */
        void onSlideUpdate(int level, int value);

        void onSlideFinished();
    }
}
