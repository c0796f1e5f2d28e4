package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row of three dots in which one highlighted dot steps to the right every 250 ms and wraps back to
 * the first.
 */
public class BallLoadingView extends View {

    /**
     * 球的半径
     */
    private int circleRadius;
    /**
     * 球之间的间距
     */
    private int circleSpace;

    /**
     * 当前高亮球的颜色
     */
    private int moveColor;

    private int normalColor;
    private int currentIndex;
    private int circleCount = 3;
    /**
     * Replaced on every restart, so a stopped handler is never reused.
     */
    private AnimationHandler animationHandler = new AnimationHandler();

    private Paint paint;

    public BallLoadingView(Context context) {
        super(context);
        initView(context, null);
    }

    public BallLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    public BallLoadingView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context, attributeSet);
    }

    private int dpToPx(float fValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fValue, getContext().getResources().getDisplayMetrics());
    }

    private void restartAnimation() {
        // The old handler is stopped before a new one is created so that two tick chains never
        // advance the index together.
        if (animationHandler != null) {
            animationHandler.stop();
        }
        animationHandler = new AnimationHandler();
        animationHandler.start();
    }

    private void initView(Context context, AttributeSet attributeSet) {
        readAttributes(context, attributeSet);
        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
    }

    private void stopAnimation() {
        if (animationHandler != null) {
            animationHandler.stop();
        }
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        // A null attribute set is accepted here, so every value falls back to its default.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.BallLoadingView);
        moveColor = array.getColor(R.styleable.BallLoadingView_CircleMoveColor, 0xE0FFFFFF);
        normalColor = array.getColor(R.styleable.BallLoadingView_CircleNormalColor, 0x33FFFFFF);
        // Defaults are 3 dp radius and 8 dp spacing; at density 2.0 that gives 6 px and 16 px.
        circleRadius = array.getDimensionPixelSize(R.styleable.BallLoadingView_CircleRadius, dpToPx(3));
        circleSpace = array.getDimensionPixelSize(R.styleable.BallLoadingView_CircleSpace, dpToPx(8));
        array.recycle();
    }

    @Override
    protected void dispatchVisibilityChanged(View changedView, int visibility) {
        super.dispatchVisibilityChanged(changedView, visibility);
        ViewGroup parent = (ViewGroup) getParent();
        // Runs only while the parent is attached and shown and this view is VISIBLE; any other
        // case stops the ticks.
        boolean shouldStart = parent != null && parent.isShown() && getVisibility() == VISIBLE;
        if (shouldStart) {
            restartAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            restartAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks after detach so no delayed messages keep invalidating a view that is off
        // screen.
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division before the conversion to float, so an odd width loses half a pixel.
        float cx = getMeasuredWidth() / 2;
        float cy = getMeasuredHeight() / 2;
        for (int i = 0; i < circleCount; i++) {
            canvas.save();
            paint.setColor(currentIndex == i ? moveColor : normalColor);
            // Offsets are spacing * (i - 1), so for three dots the middle one sits at the center;
            // with 16 px spacing the dots land at cx - 16, cx and cx + 16.
            canvas.translate(circleSpace * (i - 1), 0f);
            canvas.drawCircle(cx, cy, circleRadius, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewGroup parent = (ViewGroup) getParent();
        // Unlike dispatchVisibilityChanged, this check ignores the parent and looks only at the
        // view's own visibility.
        boolean shouldStart = getVisibility() == VISIBLE;
        if (shouldStart) {
            restartAnimation();
        } else {
            stopAnimation();
        }
    }

    /**
     * Created on the constructing thread's looper, so the view must be built on the main thread
     * for invalidate to be legal.
     */
    private class AnimationHandler extends Handler {
        private boolean running;

        private void scheduleTick() {
            sendMessageDelayed(obtainMessage(), 250);
        }

        public void start() {
            // Guard so a second start does not queue a second tick chain.
            if (!running) {
                running = true;
                scheduleTick();
            }
        }

        public void stop() {
            if (running) {
                running = false;
            }
            // Clears every pending tick; removeMessages(0) repeats this for what code 0 the ticks
            // use.
            removeCallbacksAndMessages(null);
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops a tick that was already being delivered when stop ran.
            if (!running) {
                return;
            }
            currentIndex += 1;
            // Wraps 0, 1, 2, 0, ...; the modulo keeps the index inside circleCount.
            currentIndex %= circleCount;
            invalidate();
            scheduleTick();

        }
    }
}
