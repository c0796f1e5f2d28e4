package hik.business.os.HikcentralMobile.video.view.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.video.control.PlayControlState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 视频窗口组，负责多视频窗口的布局和多页滚动展示
 * <p>
 * 长按拖动窗口时，被拖动的窗口和目标窗口不由windowgroup的layout控制，布局由手势控制类{@link GestureHandler}控制
 * <p>
 * 在dispatchTouchEvent中进行down事件的选窗
 */
public class WindowGroup extends ViewGroup {

    private static final String TAG = "WindowGroup";
    private static final int SCROLLER_DURATION = 200;
    private GestureHandler gestureHandler;
    private Scroller scroller;
    private Spacing spacing;
    private HashMap<Integer, List<SubWindow>> pageWindows;
    private HashMap<Integer, WINDOW_MODE> pageModes;
    private SubWindow currentWindow;
    private SubWindow pressedWindow;
    private SubWindow previousWindow;
    private SubWindow dragTargetWindow;
    private WindowGroupCallback callback;
    private int pageIndex;
    private int pageCount;
    private int windowCount;
    private int windowWidth;
    private int windowHeight;
    private boolean touchable = true;
    private boolean exclusive;
    private boolean doubleClicked;
    private WINDOW_MODE maxMode = WINDOW_MODE.THREE;
    private boolean replaceable = false;
    private int deleteViewHeight = 0;
    /**
     * 标记是否发生了换页，用于通知页面变化
     */
    private boolean pageChanged = false;
    private boolean layoutLocked = false;

    public WindowGroup(Context context) {
        this(context, null);
    }

    public WindowGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private ValueAnimator createMoveAnimator(final SubWindow child, final int index, final int dx, final int dy, final boolean three_three) {
        final int l = child.getLeft();
        final int t = child.getTop();
        final int r = child.getRight();
        final int b = child.getBottom();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value runs from 0 to 100 and is scaled to a fraction from 0 to 1 of
                // the total move.
                float i = (float) (int) valueAnimator.getAnimatedValue() / 100;
                int left;
                float right;
                int top;
                int bottom;
                // Windows at the start of a row (index 3 or 6 in 3x3, index 2 in 2x2) wrap up to
                // the end of the previous row, so they move right and up; all others shift one
                // cell left.
                if (three_three && (index == 3 || index == 6) || !three_three && index == 2) {
                    left = (int) (l + (dx * i));
                    right = r + (dx * i);
                } else {
                    left = (int) (l - (dx * i));
                    right = r - (dx * i);
                }
                top = (int) (t - (dy * i));
                bottom = (int) (b - (dy * i));
                child.setRect(left, top, (int) right, bottom);
                child.layout(left, top, (int) right, bottom);
                child.invalidate();
            }
        });
        return valueAnimator;
    }

    /**
     * Find the SubWindow of the current page with the given serial.
     */
    private SubWindow findWindowBySerial(int serial) {
        for (SubWindow subWindow : pageWindows.get(getPageIndex())) {
            if (subWindow.getWindowSerial() == serial) {
                return subWindow;
            }
        }
        return null;
    }

    /**
     * Find the SubWindow of the page containing the point (x, y).
     */
    private SubWindow findWindowAt(int x, int y) {
        for (SubWindow subWindow : pageWindows.get(getPageIndex())) {
            if (subWindow.getVisibility() == VISIBLE) {
                int[] location = new int[2];
                subWindow.getLocationInWindow(location);
                int width = subWindow.getMeasuredWidth();
                int height = subWindow.getMeasuredHeight();
                if (isPointInRect(x, y, location[0], location[1], width, height)) {
                    return subWindow;
                }
            }
        }
        return null;
    }

    /**
     * Get the SubWindow that should be swapped with the dragging window
     * when it's being dragged to position(x, y).
     */
    private SubWindow findWindowAtPosition(int[] position) {
        for (final SubWindow subWindow : pageWindows.get(getPageIndex())) {
            if (subWindow != currentWindow && subWindow.getVisibility() == VISIBLE) {
                int[] location = new int[2];
                subWindow.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int right = left + subWindow.getMeasuredWidth();
                int bottom = top + subWindow.getMeasuredHeight();
                // x坐标减去前面各页的宽度
                int x = position[0] - getMeasuredWidth() * getPageIndex();
                // 非横屏时y坐标加上状态栏和标题栏的高度
                int y = position[1];
                // In portrait the status bar and title bar sit above this view, so the raw y is
                // shifted by their height to compare against window locations.
                if (!ScreenUtils2.isLandscape()) {
                    y = y + ScreenUtils2.getStatusBarHeight() + getContext().getResources().getDimensionPixelOffset(R.dimen.os_hcm_title_bar_height);
                }
                if (x >= left && x <= right && y >= top && y <= bottom) {
                    return subWindow;
                }
            }
        }
        return null;
    }

    private void measurePage(int page, int widthSpec, int heightSpec) {
        int widthSize = MeasureSpec.getSize(widthSpec);
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);

        if (isSingleWindowMode()) {
            int singleWindowWidth = widthSize - spacing.paddingLeft - spacing.paddingRight - 2 * spacing.gapX;
            int singleWindowHeight = heightSize - spacing.paddingTop - spacing.paddingBottom - 2 * spacing.gapY;
            measureChild(currentWindow, MeasureSpec.makeMeasureSpec(singleWindowWidth, widthMode),
                    MeasureSpec.makeMeasureSpec(singleWindowHeight, heightMode));
        } else {
            int split = getPageMode(page).getSplit();
            int gaps = split + 1;
            int windowWidth = (widthSize - spacing.gapX * gaps - spacing.paddingLeft - spacing.paddingRight) / split;
            int windowHeight = (heightSize - spacing.gapY * gaps - spacing.paddingTop - spacing.paddingBottom) / split;
            for (final SubWindow subWindow : pageWindows.get(page)) {
                measureChild(subWindow, MeasureSpec.makeMeasureSpec(windowWidth, widthMode),
                        MeasureSpec.makeMeasureSpec(windowHeight, heightMode));
            }
        }
    }

    private void initViews(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WindowGroup);
        deleteViewHeight = typedArray.getDimensionPixelSize(R.styleable.WindowGroup_deleteViewHeight, -1);
        typedArray.recycle();
        spacing = new Spacing();
        pageWindows = new HashMap<>();
        pageModes = new HashMap<>();
        scroller = new Scroller(context);
        gestureHandler = new GestureHandler(this);
    }

    private void swapWindows(SubWindow sw1, SubWindow sw2) {
        int serial1 = sw1.getWindowSerial();
        int serial2 = sw2.getWindowSerial();
        Rect rect1 = sw1.getRect();
        Rect rect2 = sw2.getRect();

        // Serials and rects are exchanged first, then each window animates to its new rect. sw2 is
        // raised in z-order so it is drawn above the other windows during the move.
        sw2.setReplaceable(false);
        sw1.setWindowSerial(serial2);
        sw1.setRect(rect2);
        sw2.setWindowSerial(serial1);
        sw2.setRect(rect1);

        sw2.bringToFront();
        sw1.animateToRect();
        sw2.animateToRect();
        dragTargetWindow = null;
        if (callback != null) {
            callback.onWindowSwapped(serial1, serial2);
        }
    }

    private int[] moveView(View view, int dx, int dy) {
        int left = view.getLeft() + dx;
        int right = view.getWidth() + left;
        int top = view.getTop() + dy;
        int bottom = view.getHeight() + top;
        view.layout(left, top, right, bottom);
        int x = (right + left) / 2;
        int y = (top + bottom) / 2;
        view.invalidate();
        return new int[]{x, y};
    }

    private WINDOW_MODE getPageMode(int page) {
        WINDOW_MODE mode = pageModes.get(page);
        // A page with no mode stored is treated as ONE.
        return mode == null ? WINDOW_MODE.ONE : mode;
    }

    private void removeWindow(SubWindow currentWindow) {
        final int removeSerial = currentWindow.getWindowSerial();
        if (currentWindow != null) {
            pageWindows.get(getPageIndex()).remove(currentWindow);
            // Every window after the removed one moves its serial down by one, keeping the serials
            // contiguous from 0.
            for (int i = getPageIndex(); i <= getPageCount() - 1; i++) {
                for (int j = 0; j < pageWindows.get(i).size(); j++) {
                    int serial = pageWindows.get(i).get(j).getWindowSerial();
                    if (serial > removeSerial) {
                        pageWindows.get(i).get(j).setWindowSerial(--serial);
                    }
                }
            }
            for (int i = 0; i < pageWindows.size(); i++) {
                for (final SubWindow view : pageWindows.get(i)) {
                    LogUtil.d(TAG, "deleteWindow WindowSerial page === " + i + "   Serial===" + view.getWindowSerial());
                }
            }
            // 当前页的后面页，有多余窗口被挤到前面页去
            for (int i = getPageIndex() + 1; i < pageCount; i++) {
                for (int k = 0; k < pageWindows.get(i).size(); k++) {
                    //序号已属于前一页的子窗口，移到前一页去。
                    if (pageWindows.get(i).get(k).getWindowSerial() <= maxMode.getCount() * i - 1) {
                        SubWindow transfered = pageWindows.get(i).get(k);
                        pageWindows.get(i).remove(k);
                        pageWindows.get(i - 1).add(transfered);
                        if (pageWindows.get(i).size() == 0) {
                            // If a later page becomes empty, its entry is dropped so the page
                            // lists and page count stay in step.
                            pageWindows.remove(i);
                        }
                        break;
                    }
                }

            }
            for (int i = 0; i < pageWindows.size(); i++) {
                for (final SubWindow view : pageWindows.get(i)) {
                    LogUtil.d(TAG, "deleteWindow WindowSerial page === move" + i + "   Serial===" + view.getWindowSerial());
                }
            }
            windowCount = --windowCount;
            // The page count is rounded up. For example, 10 windows with 9 per page gives 2 pages.
            pageCount = (int) Math.ceil((float) windowCount / maxMode.getCount());
            updatePageModes();
            removeView(currentWindow);
            callback.onWindowRemoved(removeSerial, currentWindow);

            // After a removal, the first cell of the current page becomes the selected window.
            this.currentWindow = findWindowBySerial(getPageIndex() * maxMode.getCount());
            if (this.currentWindow == null) {
                LogUtil.e(TAG, "WindowGroup mCurrentWindow is Null .Can＇t find mCurrentWindow");
            } else {
                if (getCurrentPageWindowMode() == WINDOW_MODE.ONE) {
                    exclusive = true;
                    this.currentWindow.setExclusive(true);
                }
                this.currentWindow.setWindowSelected(true);
            }
        }
    }

    private SubWindow getFirstWindowOnPage(int pageIndex) {
        List<SubWindow> firstPageWindowList = pageWindows.get(pageIndex);
        // The list is sorted in place, so index 0 is the window that sorts first under SubWindow's
        // own ordering.
        Collections.sort(firstPageWindowList);

        if (firstPageWindowList != null && firstPageWindowList.size() > 0) {
            return firstPageWindowList.get(0);
        }
        return null;
    }

    /**
     * 移除窗口时触发的动画，目的是将移位子窗口，将空位补去。
     */
    private void animateRemoveWindow(final SubWindow currentWindow) {
        AnimatorSet animatorSet = new AnimatorSet();

        final int currentSerial = currentWindow.getWindowSerial();
        List<SubWindow> curList = pageWindows.get(getPageIndex());
        boolean three_three = false;
        // More than 4 windows on the page means a 3x3 grid, because the page modes only use 2x2
        // for 2 to 4 windows.
        if (curList.size() > 4 && curList.size() <= 9) {
            three_three = true;
        }

        AnimatorSet.Builder builder = null;

        for (int i = 0, len = curList.size(); i < len; i++) {
            final SubWindow child = curList.get(i);

            // Only windows after the removed one move, each into the cell just before its own.
            if (child.getWindowSerial() >= currentSerial) {
                int index = child.getWindowSerial() % maxMode.getCount();
                int dx = windowWidth + spacing.gapX;
                int dy = 0;

                if (three_three) {
                    if (index == 3 || index == 6) {
                        dy = windowHeight + spacing.gapX;
                        dx = child.getLeft() + windowWidth + windowWidth;
                    }
                } else {
                    if (index == 2) {
                        dy = windowHeight + spacing.gapX;
                        dx = child.getLeft() + windowWidth;
                    }
                }
                if (builder == null) {
                    builder = animatorSet.play(createMoveAnimator(child, index, dx, dy, three_three));
                } else {
                    builder.with(createMoveAnimator(child, index, dx, dy, three_three));
                }
            }
        }
        layoutLocked = true;
        animatorSet.setDuration(200);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layoutLocked = false;
                // Window data is removed only after the animation ends, so serials and the page
                // lists stay unchanged while the windows are still moving.
                removeWindow(currentWindow);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Look up children in ViewGroup.itself
     */
    private SubWindow findWindowInChildren(int serial) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            SubWindow window = (SubWindow) getChildAt(i);
            if (window.getWindowSerial() == serial) {
                return window;
            }
        }
        return null;
    }

    private void updatePageModes() {
        pageModes.clear();
        for (int i = pageCount - 1; i >= 0; i--) {
            if (i == pageCount - 1) {
                // The window count on the last page decides its grid. For example, with 9 per page
                // and 12 windows, 3 are left over, so the page gets TWO (2x2); 5 to 8 left over
                // gives THREE, and exactly 1 gives ONE.
                int restWindow = windowCount % maxMode.getCount();
                if (restWindow > 9) {
                    pageModes.put(i, WINDOW_MODE.FOUR);
                } else if (restWindow > 4) {
                    pageModes.put(i, WINDOW_MODE.THREE);
                } else if (restWindow > 1) {
                    pageModes.put(i, WINDOW_MODE.TWO);
                } else if (restWindow == 1) {
                    pageModes.put(i, WINDOW_MODE.ONE);
                } else {
                    // A remainder of 0 means the last page is full, so it takes the full maxMode
                    // grid.
                    if (restWindow == 0) {
                        pageModes.put(i, maxMode);
                    } else {
                        pageModes.put(i, WINDOW_MODE.ONE);
                    }
                }
            } else {
                pageModes.put(i, maxMode);
            }

        }
    }

    private void layoutPage(int page) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        int split = getPageMode(page).getSplit();
        int gaps = split + 1;
        int windowWidth = (width - spacing.gapX * gaps - spacing.paddingLeft - spacing.paddingRight) / split;
        int windowHeight = (height - spacing.gapY * gaps - spacing.paddingTop - spacing.paddingBottom) / split;
        // Each page sits one group width further right, and scrolling by width * pageIndex brings
        // it into view.
        int pageStartX = width * page;

        if (isSingleWindowMode()) {
            if (page == getPageIndex()) {
                int singleWindowLeft = pageStartX + spacing.gapX + spacing.paddingLeft;
                int singleWindowTop = spacing.gapY + spacing.paddingTop;
                int singleWindowRight = pageStartX + width - spacing.gapX - spacing.paddingRight;
                int singleWindowBottom = height - spacing.gapY - spacing.paddingBottom;
                currentWindow.layout(singleWindowLeft, singleWindowTop, singleWindowRight, singleWindowBottom);
            }
        } else {
            for (final SubWindow subWindow : pageWindows.get(page)) {
                if (subWindow.getVisibility() == VISIBLE) {
                    // While a long-press drag is active, the dragged window and its target are
                    // positioned by the gesture handler, so laying them out here would snap them
                    // back.
                    if (gestureHandler.gestureMode == GestureHandler.GestureMode.LONG_CLICK &&
                            (subWindow == currentWindow || subWindow == dragTargetWindow)) {
                        continue;
                    }
                    // Cell position comes from the serial modulo the page capacity, laid out row
                    // by row across split columns; for example, index 5 in a 3x3 grid is column 2,
                    // row 1.
                    int index = subWindow.getWindowSerial() % maxMode.getCount();
                    int relX = index % split;
                    int relY = index / split;
                    int left = pageStartX + spacing.paddingLeft + relX * windowWidth + (relX + 1) * spacing.gapX;
                    int right = left + windowWidth;
                    int top = spacing.paddingTop + relY * windowHeight + (relY + 1) * spacing.gapY;
                    int bottom = top + windowHeight;

                    subWindow.setRect(left, top, right, bottom);
                    subWindow.layout(left, top, right, bottom);
                }
            }
        }
    }

    private void updateWindowVisibility() {
        int childCount = getChildCount();
        // With a single child there is nothing to page through, so that child becomes the current
        // window and the group is forced into exclusive mode.
        if (childCount == 1) {
            exclusive = true;
            PlayControlState.setMultiWindow(exclusive);
            currentWindow = (SubWindow) getChildAt(0);
        }
        for (int i = 0; i < childCount; i++) {
            SubWindow child = (SubWindow) getChildAt(i);
            child.setExclusive(isSingleWindowMode());
            int serial = child.getWindowSerial();
            int visibility;
            if (isSingleWindowMode()) {
                // 独占或双击放大时，只显示当前窗口
                visibility = child == currentWindow ? VISIBLE : GONE;
            } else {
                // Serial divided by the page capacity gives the owning page; for example, with
                // maxMode THREE (9 cells), serial 13 is on page 1 at cell 4.
                int currentPage = serial / maxMode.getCount();
                int windowIndex = serial % maxMode.getCount();
                WINDOW_MODE mode = pageModes.get(currentPage);
                // 当前页、当前页前后一页；窗口序号小于该页显示模式的窗口数量
                if (
                        (currentPage == getPageIndex() - 1
                                || currentPage == getPageIndex()
                                || (currentPage == getPageIndex() + 1 && currentPage < pageCount))
                                && windowIndex < mode.getCount()
                ) {
                    visibility = VISIBLE;
                } else {
                    visibility = GONE;
                }
            }
            child.setVisibility(visibility);
        }
    }

    private void rebuildPageWindows() {
        pageWindows.clear();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            SubWindow subWindow = (SubWindow) getChildAt(i);
            int pageIndex = subWindow.getWindowSerial() / maxMode.getCount();
            if (pageWindows.get(pageIndex) == null) {
                List<SubWindow> subWindowList = new ArrayList<>();
                pageWindows.put(pageIndex, subWindowList);
            }
            pageWindows.get(pageIndex).add(subWindow);
        }
    }

    private boolean isSingleWindowMode() {
        return doubleClicked || exclusive;
    }

    private boolean canScrollPages() {
        // Paging is off when zoomed by double-click, when touch is disabled, or when there is only
        // one page.
        return !(doubleClicked || !touchable || getPageCount() <= 1);
    }

    private boolean canDragWindow() {
        WINDOW_MODE mode = getPageMode(getPageIndex());
        // 双击、单画面模式不可拖移；单窗口画面模式是独占模式，更加不可拖移了。
        return !(doubleClicked || mode == WINDOW_MODE.ONE);
    }

    public boolean isPointInRect(int x, int y, int left, int top, int w, int h) {
        // The bounds are exclusive, so a point exactly on a window's edge is not a hit.
        return x > left && x < left + w && y > top && y < top + h;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        if (!(child instanceof SubWindow)) {
            return;
        }
        int childCount = getChildCount();
        // A new window's serial equals the child count before it is added, so it goes on page
        // childCount / capacity; for example, the tenth window (serial 9) with 9 per page goes on
        // page 1.
        int pageCount = childCount / maxMode.getCount();
        SubWindow subWindow = (SubWindow) child;
        subWindow.setWindowSerial(childCount);

        super.addView(child, index, params);

        // The first window added becomes the selected window by default.
        if (childCount == 0) {
            currentWindow = subWindow;
        }

        if (pageWindows.get(pageCount) == null) {
            List<SubWindow> subWindowList = new ArrayList<>();
            pageWindows.put(pageCount, subWindowList);
        }

        pageWindows.get(pageCount).add(subWindow);
    }

    void notifyPendingPageChange() {
        if (pageChanged && callback != null) {
            callback.onPageChanged(pageIndex, true);
            pageChanged = false;
        }
    }

    void scrollByDrag(MotionEvent ev) {
        if (!canScrollPages()) {
            return;
        }

        int currentX = getScrollX();
        int lastRawX = (int) ev.getRawX();
        int dx = gestureHandler.lastRawX - lastRawX;
        gestureHandler.lastRawX = lastRawX;

        // Dragging is clamped so the view cannot scroll left of page 0. It is also clamped on the
        // right when the current page is the last one, so it cannot scroll past that page's start.
        if (dx < 0) {
            if (currentX + dx <= 0) {
                dx = -currentX;
            }
        } else {
            if (getPageIndex() == getPageCount() - 1) {
                if (currentX + dx >= getMeasuredWidth() * getPageIndex()) {
                    dx = getMeasuredWidth() * getPageIndex() - currentX;
                }
            }
        }
        scrollBy(dx, 0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 手指抬起选中窗口拖动时
     */
    void onWindowDrop(MotionEvent ev) {
        if (!canDragWindow() || pressedWindow == null) {
            return;
        }
        // The cell size is saved before removal so animateRemoveWindow can work out how far each
        // window has to move.
        windowWidth = currentWindow.getWidth();
        windowHeight = currentWindow.getHeight();
        if (dragTargetWindow == null) {
            // If the drop was over the removal zone, the window is removed. Otherwise it either
            // swaps with the target or animates back to its saved rect.
            if (replaceable) {
                //如果replaceable为true,摧毁窗口
                hideWindowForRemoval(currentWindow);
            } else {
                //如果replaceable为false,返回移动之前的位置
                currentWindow.animateToRect();
            }
        } else {
            if (replaceable) {
                //如果replaceable为true,摧毁窗口
                dragTargetWindow = null;
                hideWindowForRemoval(currentWindow);
            } else {
                //如果replaceable为false,交换数据
                swapWindows(currentWindow, dragTargetWindow);
            }
        }
        replaceable = false;
        callback.onDragStateChanged(false, true);
    }

    /**
     * 手指移动时选中窗口拖动
     */
    void onWindowDrag(MotionEvent ev) {
        if (!canDragWindow() || pressedWindow == null) {
            return;
        }
        replaceable = false;
        callback.onDragStateChanged(true, false);

        int lastRawX = (int) ev.getRawX();
        int lastRawY = (int) ev.getRawY();
        float dx = lastRawX - gestureHandler.lastRawX;
        float dy = lastRawY - gestureHandler.lastRawY;

        gestureHandler.lastRawX = lastRawX;
        gestureHandler.lastRawY = lastRawY;

        int[] location = moveView(currentWindow, (int) dx, (int) dy);
        // In landscape, the drop zone for removal is the top band of deleteViewHeight pixels; in
        // portrait it is anything at or above y = 0.
        int boundary = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? deleteViewHeight : 0;
        if (location != null && location[1] <= boundary) {
            //如果拖动过线，设置标识replaceable为true,标识若释放,窗口被摧毁
            replaceable = true;
            callback.onDragStateChanged(true, true);
        }
        //寻找touch点下的另一个View
        SubWindow targetWindow = findWindowAtPosition(location);

        // When the dragged window is over the removal zone, the swap target's highlight is turned
        // off, and it is turned back on when the window leaves the zone.
        if (dragTargetWindow != null) {
            //如果targetView已存在，判断replaceable是否为true,若是为true则重新checked为false
            if (replaceable) {
                dragTargetWindow.setReplaceable(false);
            } else {
                dragTargetWindow.setReplaceable(true);
            }
        }
        //如果targeView与上次放入dragTargetWindow，不同重新添加View
        if (dragTargetWindow != targetWindow) {
            if (dragTargetWindow != null) {
                dragTargetWindow.setReplaceable(false);
            }
            dragTargetWindow = targetWindow;
            if (dragTargetWindow != null) {
                dragTargetWindow.setReplaceable(true);
            }
        }
    }

    /**
     * 将触摸事件交给手势处理类，并在按下时选中窗口。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureHandler.handleTouch(ev);
        //按下时，更改当前选中窗口。
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // The window is hit-tested with raw screen coordinates on ACTION_DOWN, before children
            // get the event, so the touched window is selected and raised first.
            pressedWindow = findWindowAt((int) ev.getRawX(), (int) ev.getRawY());
            if (pressedWindow != null) {
                previousWindow = currentWindow;
                currentWindow = pressedWindow;
                currentWindow.bringToFront();
                if (previousWindow != null && previousWindow != currentWindow) {
                    previousWindow.setWindowSelected(false);
                }
                currentWindow.setWindowSelected(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public WINDOW_MODE getCurrentPageWindowMode() {
        return pageModes.get(getPageIndex());
    }

    /**
     * 获取展示的page的窗口展示模式
     */
    public WINDOW_MODE getDisplayedWindowMode() {
        if (isSingleWindowMode()) {
            return WINDOW_MODE.ONE;
        }
        return getCurrentPageWindowMode();
    }

    public WINDOW_MODE getMaxWindowMode() {
        return maxMode;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the gesture handler has recognised a long press or a horizontal scroll, the group
        // takes over the touch stream from the child windows.
        if (gestureHandler.gestureMode == GestureHandler.GestureMode.LONG_CLICK ||
                gestureHandler.gestureMode == GestureHandler.GestureMode.SCROLL_HORIZONTAL) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout is suspended while the remove animation moves windows by hand; otherwise a layout
        // pass would cancel the animated positions.
        if (!layoutLocked) {
            layoutPage(getPageIndex());
            if (getPageIndex() > 0) {
                layoutPage(getPageIndex() - 1);
            }
            if (getPageIndex() < pageCount - 1) {
                layoutPage(getPageIndex() + 1);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the current page and its direct neighbours are measured; the neighbours are needed
        // so they show correctly while a horizontal drag is in progress.
        measurePage(getPageIndex(), widthMeasureSpec, heightMeasureSpec);
        if (getPageIndex() > 0) {
            measurePage(getPageIndex() - 1, widthMeasureSpec, heightMeasureSpec);
        }
        if (getPageIndex() < pageCount - 1) {
            measurePage(getPageIndex() + 1, widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        //滚动到当前页
        scrollTo(width * getPageIndex(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureHandler.dispatchMove(ev);
        super.onTouchEvent(ev);
        // Returning true keeps the move and up events coming to this group after the down event.
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * 移除窗口时以动画的方式隐藏窗口
     */
    void hideWindowForRemoval(SubWindow subWindow) {
        if (dragTargetWindow != null) {
            dragTargetWindow.setReplaceable(false);
            dragTargetWindow = null;
        }
        subWindow.setVisibility(INVISIBLE);
        animateRemoveWindow(subWindow);
    }

    void resetPressedWindow() {
        if (!isSingleWindowMode()) {
            if (pressedWindow != null) {
                currentWindow.setShrunk(true);
            }
        }
    }

    /**
     * 手指抬起时计算滚动到哪一页的位置，并通知页面变化。
     */
    void finishPageScroll(MotionEvent ev) {
        if (!canScrollPages()) {
            return;
        }
        int dx = gestureHandler.lastRawX - gestureHandler.downRawX;
        int newPageIndex = getPageIndex();
        // A swipe must cover at least a third of the width to change page, and the result is
        // clamped to the valid page range; shorter swipes spring back to the same page.
        if (Math.abs(dx) >= getMeasuredWidth() / 3) {
            newPageIndex += dx > 0 ? -1 : 1;
            if (newPageIndex < 0) {
                newPageIndex = 0;
            }
            if (newPageIndex > pageCount - 1) {
                newPageIndex = pageCount - 1;
            }
        }
        int targetPageStartX = getMeasuredWidth() * newPageIndex;
        scroller.startScroll(getScrollX(), 0, targetPageStartX - getScrollX(), 0, SCROLLER_DURATION);

        pageChanged = newPageIndex != getPageIndex();

        if (pageChanged) {
            SubWindow firstWindowInNewPage = getFirstWindowOnPage(newPageIndex);
            if (firstWindowInNewPage != null) {
                currentWindow.setWindowSelected(false);
                currentWindow = firstWindowInNewPage;
                currentWindow.setWindowSelected(true);
            }
        }

        // Landing on a page in ONE mode puts the group into exclusive mode.
        exclusive = pageModes.get(newPageIndex) == WINDOW_MODE.ONE;
        PlayControlState.setMultiWindow(exclusive);
        setPageIndex(newPageIndex);
        invalidate();
        if (pageChanged && callback != null) {
            callback.onPageChanged(newPageIndex, false);
            // At the first or last page the pending change is sent at once. Otherwise pageChanged
            // stays set until notifyPendingPageChange is called.
            if (getPageIndex() <= 0 || getPageIndex() >= pageCount - 1) {
                notifyPendingPageChange();
            }
        }
    }

    /**
     * 通知按下的窗口是否为之前选中的窗口
     */
    void notifyCurrentWindowChanged() {
        if (callback != null) {
            callback.onExclusiveChanged(currentWindow == previousWindow);
        }
    }

    void toggleDoubleClick() {
        if (!exclusive) {
            // Double-click zoom only toggles when the pressed window was already selected before
            // this touch.
            if (pressedWindow == null || pressedWindow != previousWindow) {
                return;
            }
            setDoubleClicked(!doubleClicked);
            if (callback != null) {
                callback.onDoubleClickChanged(doubleClicked);
                PlayControlState.setMultiWindow(doubleClicked);
            }
        }
    }

    public void setDoubleClicked(boolean doubleClicked) {
        if (this.doubleClicked == doubleClicked) {
            return;
        }
        this.doubleClicked = doubleClicked;
        updateWindowVisibility();
        requestLayout();
    }

    public void setExclusive(boolean exclusive) {
        if (this.exclusive == exclusive) {
            return;
        }
        this.exclusive = exclusive;
        PlayControlState.setMultiWindow(this.exclusive);
        updateWindowVisibility();
        requestLayout();
    }

    public void setMaxWindowMode(WINDOW_MODE windowMode) {
        this.maxMode = windowMode;
        pageCount = (int) Math.ceil((float) windowCount / this.maxMode.getCount());
        updatePageModes();
        rebuildPageWindows();
        // After the grid size changes, the page is recomputed from the current window's serial, so
        // the selected window stays in view.
        int newPageIndex = currentWindow.getWindowSerial() / this.maxMode.getCount();
        setPageIndex(newPageIndex);
        invalidate();
        requestLayout();
    }

    public void setOnWindowGroupCallback(WindowGroupCallback callBack) {
        this.callback = callBack;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        updateWindowVisibility();
    }

    public void setSelectWindow(int windowSerial) {
        SubWindow window = findWindowInChildren(windowSerial);
        if (window == null) {
            return;
        }
        if (currentWindow != null) {
            currentWindow.setWindowSelected(currentWindow.getWindowSerial() == windowSerial);
        }
        currentWindow = window;
        currentWindow.setWindowSelected(true);
    }

    public void setSpacing(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        spacing.paddingLeft = paddingLeft;
        spacing.paddingTop = paddingTop;
        spacing.paddingRight = paddingRight;
        spacing.paddingBottom = paddingBottom;
    }

    public void setTouchable(final boolean touchable) {
        this.touchable = touchable;
    }

    public void setWindowCount(final int windowCount) {
        this.windowCount = windowCount;
        pageCount = (int) Math.ceil((float) this.windowCount / maxMode.getCount());
        exclusive = windowCount == 1;
        PlayControlState.setMultiWindow(windowCount == 1);
        updatePageModes();
        updateWindowVisibility();
    }

    public enum WINDOW_MODE {
        ONE(1),
        TWO(2),
        THREE(3),
        FOUR(4);

        int mValue;

        WINDOW_MODE(int value) {
            mValue = value;
        }

        /**
         * 获取单元宫格数量
         */
        public int getCount() {
            // Cells per page is the split squared; for example, THREE gives 9.
            return mValue * mValue;
        }

        /**
         * 获取等分布局数
         */
        public int getSplit() {
            return mValue;
        }
    }

    public interface WindowGroupCallback {
        /**
         * 当窗口移除时回调
         *
         * @param windowSerial 移除窗口的序列
         * @param subWindow    移除窗口
         */
        void onWindowRemoved(int windowSerial, SubWindow subWindow);

        /**
         * 长按拖动交换窗口时回调
         */
        void onWindowSwapped(int windowSerial1, int windowSerial2);

        /**
         * 页面发生变化时回调
         *
         * @param pageIndex 当前页面
         */
        void onPageChanged(int pageIndex, boolean changing);

        /**
         * 显示、隐藏移除屏幕的布局
         *
         * @param show    是否显示
         * @param overlap 是否重叠
         */
        void onDragStateChanged(boolean show, boolean overlap);

        void onDoubleClickChanged(boolean isDoubleClicked);

        void onExclusiveChanged(boolean isSingle);
    }

    private class Spacing {
        int paddingLeft;
        int paddingTop;
        int paddingRight;
        int paddingBottom;
        int gapX;
        int gapY;
    }
}
