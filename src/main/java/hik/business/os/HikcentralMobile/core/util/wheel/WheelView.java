/*
 * Draws up to five numbers from a NumericWheelAdapter2, with the current one centred in a larger
 * black paint, and changes the current index as the user drags vertically. Touch handling adds
 * finger movement to dragged, turns each whole item height into an index step through
 * setCurrentItem, and draws the remainder as an offset. Lifting the finger drops that offset, so
 * the wheel snaps back. Changed listeners hear about each index change, and scrolling listeners
 * hear about the start and end of a drag.
 */
package hik.business.os.HikcentralMobile.core.util.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器: 显示当前项及上下各两项, 上下拖动按项高度切换当前项, 可循环
 */
public class WheelView extends View {

    /**
     * Odd so that one row is centred; -VISIBLE_ITEMS / 2 is -2, so rows -2 to 2 are drawn.
     */
    private static final int VISIBLE_ITEMS = 5;

    private NumericWheelAdapter2 adapter;
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener2> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener2> scrollingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * Finger movement in pixels not yet turned into whole item steps; it is positive when the
     * finger moved down.
     */
    private float dragged;
    /**
     * Set on the first move of a touch, so onScrollingStarted fires once per drag.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(18 * density);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(NumericWheelAdapter2 adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes wrap round on a cyclic wheel and are ignored on another one.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps both ways: with 12 items, -1 becomes 11 and 13 becomes 1.
            index = ((index % count) + count) % count;
        }
        // Listeners hear only real changes, and they are called before the redraw is requested.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener2 listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener2 listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener2 listener) {
        scrollingListeners.add(listener);
    }

    private float itemHeight() {
        // One fifth of the view height once laid out; before that, twice the current text size.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : currentPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of twice the current text size, which is 180 dp (360 px at density
        // 2), within what the parent allows.
        int height = (int) (currentPaint.getTextSize() * 2 * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            // Rows outside the adapter are wrapped on a cyclic wheel and skipped on a plain one.
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Paint paint = offset == 0 ? currentPaint : textPaint;
            // Subtracting half of descent plus ascent (ascent is negative) moves the baseline so
            // the text sits centred on its row, which is shifted by the live drag offset.
            float y = centerY + offset * itemHeight + dragged - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener2 listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates toward zero. With 60 px rows, 130 px down gives 2 steps,
                // leaves 10 px and moves the index from 5 to 3. A drag of -70 px gives -1 and
                // moves to the next item.
                int steps = (int) (dragged / itemHeight());
                if (steps != 0) {
                    // The remainder is kept even when setCurrentItem ignores an out-of-range index
                    // at a plain wheel's end, so the drawn offset stays below one row.
                    dragged -= steps * itemHeight();
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the leftover offset snaps the rows back onto the current item; the
                // wheel keeps no fling or momentum.
                dragged = 0;
                invalidate();
                // A tap without movement never set scrolling, so no finished callback fires for
                // it.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener2 listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
