package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Joystick control: a center knob follows the finger inside a round base and reports one of eight
 * directions, resetting to NONE on release.
 */
public class DirectionView extends ViewGroup {

    private int backgroundViewWidth;
    private int centerViewWidth;
    private Drawable centerDrawable;
    private Drawable backgroundDrawable;

    private View backgroundView;
    private View centerView;

    //按下时的xy
    private float downX;
    private float downY;
    private int centerX;
    private int centerY;

    private Rect centerRect;

    private OnDirectionListener listener;

    public static enum Direction {
        /**
         * 没有移动
         */
        NONE,
        /**
         * 左移
         */
        LEFT,
        /**
         * 上移
         */
        UP,
        /**
         * 右移
         */
        RIGHT,
        /**
         * 下移
         */
        DOWN,
        /**
         * 左斜上移
         */
        LEFT_UP,
        /**
         * 左斜下移
         */
        LEFT_DOWN,
        /**
         * 右斜上移动
         */
        RIGHT_UP,
        /**
         * 右斜下移动
         */
        RIGHT_DOWN
    }

    public DirectionView(Context context) {
        super(context);
        init(context, null);
    }

    public DirectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public DirectionView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }


    private float distance(float x1, float y1, float x2, float y2) {
        // Math.pow with exponent 2; the result is a plain Euclidean distance.
        Double dd = Math.sqrt(Math.pow(x1 - x2, 2) + (Math.pow(y1 - y2, 2)));
        return dd.floatValue();
    }

    private int dpToPx(float fValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fValue, getContext().getResources().getDisplayMetrics());
    }

    private Direction getDirection(double angle) {
        Direction direction = Direction.NONE;
        // Eight 45 degree sectors centered on the axes, measured clockwise from straight up; UP
        // covers both sides of zero.
        if ((angle >= 0 && angle < Math.PI / 8) || angle > Math.PI * 15 / 8) {
            direction = Direction.UP;
        } else if (angle >= Math.PI / 8 && angle < Math.PI * 3 / 8) {
            direction = Direction.RIGHT_UP;
        } else if (angle >= Math.PI * 3 / 8 && angle < Math.PI * 5 / 8) {
            direction = Direction.RIGHT;
        } else if (angle >= Math.PI * 5 / 8 && angle < Math.PI * 7 / 8) {
            direction = Direction.RIGHT_DOWN;
        } else if (angle >= Math.PI * 7 / 8 && angle < Math.PI * 9 / 8) {
            direction = Direction.DOWN;
        } else if (angle >= Math.PI * 9 / 8 && angle < Math.PI * 11 / 8) {
            direction = Direction.LEFT_DOWN;
        } else if (angle >= Math.PI * 11 / 8 && angle < Math.PI * 13 / 8) {
            direction = Direction.LEFT;
        } else if (angle >= Math.PI * 13 / 8 && angle < Math.PI * 15 / 8) {
            // An angle of exactly 15π/8 matches no branch and falls through to NONE.
            direction = Direction.LEFT_UP;
        }
        return direction;
    }

    private void layoutCenterRect() {
        int width = getMeasuredWidth();
        // Uses the width for both offsets, so the knob is only centered vertically when the view
        // is square.
        int viewWidth = (width - centerViewWidth) / 2;
        centerRect.set(viewWidth, viewWidth, viewWidth + centerViewWidth, viewWidth + centerViewWidth);
        layoutCenterView();
    }

    private void initViews(Context context) {
        centerView = new ImageView(context);
        backgroundView = new View(context);
        centerView.setBackground(centerDrawable);
        backgroundView.setBackground(backgroundDrawable);
        // Background is added first so the knob is drawn on top of it.
        LayoutParams layoutParams1 = new LayoutParams(backgroundViewWidth, backgroundViewWidth);
        LayoutParams layoutParams2 = new LayoutParams(centerViewWidth, centerViewWidth);
        addView(backgroundView, layoutParams1);
        addView(centerView, layoutParams2);
    }

    private void init(Context context, AttributeSet attributeSet) {
        readAttributes(context, attributeSet);
        initViews(context);
    }

    private boolean moved = false;

    private boolean shouldMove(float x, float y) {
        int distance = (int) distance(downX, downY, x, y);
        // A 30 px dead zone; once crossed, the knob tracks for the rest of the gesture, even back
        // near the start point.
        if (!moved && distance >= 30) {
            moved = true;
        }
        return moved;
    }

    private void layoutCenterView() {
        centerView.layout(centerRect.left, centerRect.top, centerRect.right, centerRect.bottom);
    }

    private void moveCenter(float x, float y) {
        float distance = distance(x, y, centerX, centerY);
        // A move exactly on the center gives a distance of 0 and NaN ratios.
        float cosX = (x - centerX) / distance;
        float sinY = (centerY - y) / distance;

        // Clamps the knob's center to the base radius; with a 182 px base, a touch 150 px out is
        // pulled back to 91 px along the same line.
        if (distance > backgroundViewWidth / 2) {
            x = centerX + backgroundViewWidth * cosX / 2;
            y = centerY - backgroundViewWidth * sinY / 2;
        }
        centerRect.set((int) (x - centerViewWidth / 2),
                (int) (y - centerViewWidth / 2), (int) (x + centerViewWidth / 2), (int) (y + centerViewWidth / 2));
        layoutCenterView();
        notifyDirection(sinY, cosX);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DirectionView);
        // Defaults are 47 dp knob and 91 dp base; getDimension returns a float, which is truncated
        // to whole pixels.
        centerViewWidth = (int) typedArray.getDimension(R.styleable.DirectionView_CenterViewWidth, dpToPx(47));
        backgroundViewWidth = (int) typedArray.getDimension(R.styleable.DirectionView_BackgroundViewWidth, dpToPx(91));
        centerDrawable = typedArray.getDrawable(R.styleable.DirectionView_CenterViewSrc);
        backgroundDrawable = typedArray.getDrawable(R.styleable.DirectionView_BackgroundViewSrc);
        typedArray.recycle();
    }


    private void notifyDirection(float sinY, float cosX) {
        double angle = calculateAngle(sinY, cosX);
        Direction direction = getDirection(angle);
        if (listener != null) {
            listener.onDirectionChanged(direction);
        }
    }


    /**
     * 从上方开始顺时针的弧度，0-2π
     */
    private double calculateAngle(float sinY, float cosX) {
        // asin of |sin| gives 0 to π/2; the sign quadrant then places it in the clockwise-from-up
        // frame.
        double sinDegree = Math.asin(Math.abs(sinY));
        // Screen y grows downward, so sinY is taken as centerY - y to make up positive.
        if (sinY >= 0 && cosX >= 0) {
            //0-90
            return Math.PI / 2 - sinDegree;
        } else if (sinY >= 0 && cosX <= 0) {
            //270-360
            return Math.PI * 3 / 2 + sinDegree;
        } else if (sinY <= 0 && cosX <= 0) {
            //180-270
            return Math.PI * 3 / 2 - sinDegree;
        } else if (sinY <= 0 && cosX >= 0) {
            //90-180
            return Math.PI / 2 + sinDegree;
        }
        return sinDegree;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Re-centers the knob on release and cancel before the children see the event.
                layoutCenterRect();
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        super.dispatchTouchEvent(ev);
        // Always consumes, so the whole gesture stays with this view.
        return true;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        // The base is placed using the width for both axes as well.
        int left = (width - backgroundViewWidth) / 2;
        backgroundView.layout(left, left, left + backgroundViewWidth, backgroundViewWidth + left);
        layoutCenterView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        centerX = width / 2;
        centerY = height / 2;
        // Built only on the first measure; later size changes keep the first rectangle until a
        // release re-centers it.
        if (centerRect == null) {
            //初始化中心块位置
            int viewWidth = (width - centerViewWidth) / 2;
            centerRect = new Rect(viewWidth, viewWidth, viewWidth + centerViewWidth, viewWidth + centerViewWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                layoutCenterRect();
                // NONE is sent only if the dead zone was crossed, so a tap never produces a
                // direction event.
                if (moved) {
                    moved = false;
                    if (listener != null) {
                        listener.onDirectionChanged(Direction.NONE);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                if (shouldMove(x, y)) {
                    moveCenter(x, y);
                }
                break;
        }
        super.onTouchEvent(event);
        return true;
    }

    public interface OnDirectionListener {
        void onDirectionChanged(Direction direction);
    }

    public void setListener(OnDirectionListener listener) {
        this.listener = listener;
    }
}
