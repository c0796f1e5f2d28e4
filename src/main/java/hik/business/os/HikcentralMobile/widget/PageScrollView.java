package hik.business.os.HikcentralMobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 分页滑动
 */
public class PageScrollView extends ViewGroup {

    private String tag = "WindowPageScrollView";

    private PageSelectedListener pageSelectedListener;
    private Scroller scroller;

    private int pageWidth;

    private float lastX;
    private int currentPage = 0;

    /**
     * page偏移量
     */
    private int pageOffset;

    private boolean scrollEnabled = true;

    private float downX;
    private float downY;
    private long downTime;

    /**
     * 记录是否已判定为横向滑动，若是则拦截触摸事件
     */
    private boolean swiping;

    public PageScrollView(Context context) {
        super(context);
        initScroller(context);
    }

    public PageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public PageScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    /**
     * 设置scrollView的偏移量
     *
     * @param pagerIndex pagerIndex
     */
    private void scrollToOffset(int pagerIndex) {
        scrollTo(pagerIndex + pageOffset, 0);
    }

    private void initScroller(Context context) {
        scroller = new Scroller(context);
    }

    /**
     * Check if the user is swiping. Once we know the user is swiping, we don't need to continue
     * checking. We use the swiping state to determine if the user's touch event should be
     * intercepted or not.
     */
    private boolean checkSwipe(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        long downThreshold = 300;

        final long currentTime = System.currentTimeMillis();
        final float noise = 50.0f;
        // This counts as a swipe only when the finger has moved more than 50 px sideways within
        // 300 ms of the down event. A slower drag is never marked as a swipe, so it stays with the
        // child views.
        if (Math.abs(downX - x) > noise && currentTime - downTime <= downThreshold) {
            swiping = true;
            return true;
        }
        return false;
    }

    /**
     * 滚动
     *
     * @param ev 事件
     */
    private void handleDrag(MotionEvent ev) {
        int scrollX = getScrollX();
        float deltaX = lastX - ev.getX();
        lastX = ev.getX();
        // This stops scrolling past the left edge of the first page. It only applies while scrollX
        // is exactly 0, so an overshoot from an earlier larger delta is not pulled back.
        if (currentPage == 0 && getScrollX() == 0 && deltaX < 0) {
            return;
        }

        // This stops scrolling past the right edge of the last page, under the same exact-position
        // condition as the left-edge check.
        if (currentPage == getChildCount() - 1 && getScrollX() == pageWidth * currentPage
                && deltaX > 0) {
            return;
        }

        scrollBy((int) deltaX, 0);
    }

    /**
     * 滚动到离得近的页
     *
     * @param event event 事件
     */
    private void snapToNearestPage(MotionEvent event) {
        int pageToMoveTo = currentPage;

        // This is the signed distance from the current page's resting position. A positive value
        // means the user dragged toward the next page.
        int overScroll = getScrollX() - (currentPage * pageWidth);

        // The page changes only when the drag passes a third of a page. With pageWidth 900, more
        // than 300 px moves one page; 300 px or less snaps back.
        if (Math.abs(overScroll)
                > pageWidth / 3) { // If the user moved far enough along the X axis
            pageToMoveTo = overScroll > 0 ? currentPage + 1 : currentPage - 1;
        }

        // The result is clamped to 0 to childCount - 1. With no children the upper clamp gives -1,
        // and the scroll target becomes negative.
        if (pageToMoveTo < 0) {
            pageToMoveTo = 0;
        }

        if (pageToMoveTo >= getChildCount()) {
            pageToMoveTo = getChildCount() - 1;
        }

        boolean changedPage = false;
        if (pageToMoveTo != currentPage) {
            currentPage = pageToMoveTo;
            changedPage = true;
        }

        int scrollTarget = currentPage * pageWidth;

        scrollTo(scrollTarget, 0);

        // The listener fires only when the page actually changed, not when the view snaps back to
        // the same page.
        if (pageSelectedListener != null && changedPage) {
            pageSelectedListener.onPageSelected(currentPage);
        }
    }

    @Override
    public void computeScroll() {
        // This only takes effect when scroller was started. Drag and snap in this class call
        // scrollTo directly and never start it.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return super.dispatchTouchEvent(ev);
        }

        // First we need to check if they are swiping.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down time, position and lastX are recorded here for every event, before
                // children see it. checkSwipe and handleDrag measure from these values.
                downTime = System.currentTimeMillis();
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                break;

            case MotionEvent.ACTION_MOVE:
                // Once swiping is set, it stays set until up or cancel. After that,
                // onInterceptTouchEvent takes the rest of the gesture away from the children.
                if (!swiping) {
                    checkSwipe(ev);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                swiping = false;
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return false;
        }
        if (swiping) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.layout(i * pageWidth, 0, (i + 1) * pageWidth, this.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // pageWidth follows the measured width. Each child is measured with this view's own width
        // spec, so each child fills one page.
        pageWidth = width;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, widthMode);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, heightMode);
        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
        // Re-measuring realigns the scroll to the current page, so a change of width keeps the
        // same page in view.
        scrollTo(currentPage * pageWidth, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    handleDrag(event);
                    return true;
                case MotionEvent.ACTION_UP:
                    snapToNearestPage(event);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // On cancel the view returns to the current page without changing the
                    // selection.
                    scrollTo(currentPage * pageWidth, 0);
                    return true;
                default:
                    return true;
            }
        }
    }

    public void setIPageSelected(PageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }

    public void setScrollable(boolean scrollableInput) {
        scrollEnabled = scrollableInput;
    }

    public void setSelectPage(int index) {
        currentPage = index;
        // pageOffset is pageWidth * index. scrollToOffset then scrolls to index + pageOffset, not
        // to index * pageWidth. A later measure resets the scroll to currentPage * pageWidth. The
        // index is not range-checked, and the listener is notified even when the page is
        // unchanged.
        pageOffset = pageWidth * index;
        scrollToOffset(currentPage);
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(currentPage);
        }
    }

    public void setWidth(int width) {
        this.pageWidth = width;
    }

    public interface PageSelectedListener {
        /**
         * 选中页
         *
         * @param index position
         */
        void onPageSelected(int index);
    }
}
