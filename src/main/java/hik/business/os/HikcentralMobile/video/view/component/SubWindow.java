package hik.business.os.HikcentralMobile.video.view.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A grid cell that draws its own selection border. It is ordered by window serial, and it keeps a
 * home rect that it can animate back to.
 */
public class SubWindow extends RelativeLayout implements Comparable {
    private Paint paint;
    private Rect rect;
    private RectF strokeBounds;
    private WindowCallback windowCallback;
    private int windowSerial; /* 窗口序列号 */
    private boolean windowSelected;
    private boolean exclusive; /* 知否独占 */
    private boolean replaceable; /* 知否闲置 */
    private ValueAnimator animator;
    private int selectedColor = 0xFFFA3239;
    public SubWindow(Context context) {
        this(context, null);
    }

    public SubWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.rect = new Rect();
        this.strokeBounds = new RectF();
        setWillNotDraw(false);
    }

    private int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public int compareSerial(SubWindow rhs) {
        // Subtraction can overflow for serials of opposite sign that are far apart; the serials
        // are expected to be small.
        return getWindowSerial() - rhs.getWindowSerial();
    }

    public void setShrunk(boolean shrunk) {
        if (shrunk) {
            // Shrinks by 12% in total, 6% per side. For example, a 500 px width gives px=30 and a
            // 440 px width, offset 30 px to keep it centred.
            int px = (int) (getWidth() * 0.12 / 2d);
            int py = (int) (getHeight() * 0.12 / 2d);
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = getWidth() - 2 * px;
            lp.height = getHeight() - 2 * py;
            setLayoutParams(lp);
            setX(getLeft() + px);
            setY(getTop() + py);
        } else {
            // Snaps to the stored rect first, then goes back to WRAP_CONTENT so the parent's
            // layout decides the final size.
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = getRect().right - getRect().left;
            lp.height = getRect().bottom - getRect().top;
            setLayoutParams(lp);
            setX(rect.left);
            setY(rect.top);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        }
    }

    public boolean isWindowSelected() {
        return windowSelected;
    }

    public void animateToRect() {
        // Slides the current bounds toward the stored rect's top-left while keeping the current
        // size, then restores the normal size when finished.
        int dx = getRect().left - getLeft();
        int dy = getRect().top - getTop();
        final int startLeft = getLeft();
        final int startTop = getTop();
        final int endRight = getRight();
        final int endBottom = getBottom();
        animator = ValueAnimator.ofInt(0,100);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator runs from 0 to 100; this maps it to a fraction from 0.0 to 1.0 of
                // the offset.
                float percent = (int)animation.getAnimatedValue() / 100f;
                layout((int)(startLeft + dx * percent), (int)(startTop + dy * percent),
                        (int)(endRight + dx * percent), (int)(endBottom + dy * percent));
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setShrunk(false);
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public int compareTo(Object rhs) {
        return compareSerial((SubWindow) rhs);
    }

    public Rect getRect() {
        // Returns a copy, so callers cannot change the stored rect.
        return new Rect(rect);
    }

    public int getWindowSerial() {
        return windowSerial;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (w > 0 && h > 0) {
            int padding = dpToPx(1f);
            // The padding equals the stroke width, so child views do not cover the 1 dp border.
            setPadding(padding, padding, padding, padding);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(padding);
            paint.setAlpha(100); /* 透明度 */
            int strokeColor = Color.TRANSPARENT;
            // The border is only visible for a selected window that is not exclusive; otherwise a
            // transparent rect is drawn.
            if (windowSelected && !exclusive) {
                paint.setStrokeWidth(padding);
                strokeColor = selectedColor;            
             } 
            paint.setColor(strokeColor);
            paint.setAntiAlias(true);
            strokeBounds.set(0, 0, w, h);
            canvas.drawRect(strokeBounds, paint);
        
        }
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public void setOnWindowCallback(WindowCallback callback) {
        windowCallback = callback;
    }

    public void setRect(int left, int top, int right, int bottom) {
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
    }

    public void setRect(Rect rect) {
        if (rect != null) {
            this.rect.set(rect);
        }
    }

    public void setReplaceable(boolean replaceable) {
        // Returns early when the value is unchanged, so the callback only fires on real changes.
        if (this.replaceable == replaceable) return;
        this.replaceable = replaceable;
        invalidate();
        if (windowCallback != null) {
            windowCallback.onReplaceableChanged(replaceable);
        }
    }

    public void setWindowSelected(boolean selected) {
        if (windowSelected == selected) return;
        windowSelected = selected;
        invalidate();
        if (windowCallback != null) {
            windowCallback.onWindowSelectedChanged(windowSelected);
        }
    }

    public void setWindowSerial(int id) {
        windowSerial = id;
    }

    public interface WindowCallback {
        /**
         * 设置是否是当前窗口时触发，False -> True, True -> False
         */
        void onWindowSelectedChanged(boolean isSelectedWindow);

        /**
         * 设置是否是固定窗口口时触发
         */
        void onReplaceableChanged(boolean isFixedWindow);
    }
}
