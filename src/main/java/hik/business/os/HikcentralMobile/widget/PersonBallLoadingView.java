package hik.business.os.HikcentralMobile.widget;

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

import hik.common.os.hikcentral.widget.R;

public class PersonBallLoadingView extends View
{
    public interface OnLoadingListener
    {
        void onLoading();
    }
    
    private Paint paint;
    
    private int moveColor;
    
    private int normalColor;
    
    private int ballRadius;
    
    private int ballSpace;
    
    private int ballCount = 3;
    
    private int currentIndex;
    
    private AnimationHandler handler = new AnimationHandler();
    
    private OnLoadingListener listener;
    
    public PersonBallLoadingView(Context context)
    {
        super(context);
        init(context, null);
    }
    
    public PersonBallLoadingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }
    
    public PersonBallLoadingView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs)
    {
        readStyleAttributes(context, attrs);
        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
    }
    
    private void readStyleAttributes(Context context, AttributeSet attrs)
    {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BallLoadingView);
        moveColor = array.getColor(R.styleable.BallLoadingView_CircleMoveColor, 0xE0FFFFFF);
        normalColor = array.getColor(R.styleable.BallLoadingView_CircleNormalColor, 0x33FFFFFF);
        ballRadius = array.getDimensionPixelSize(R.styleable.BallLoadingView_CircleRadius, dpToPx(3));
        ballSpace = array.getDimensionPixelSize(R.styleable.BallLoadingView_CircleSpace, dpToPx(8));
        array.recycle();
    }
    
    private int dpToPx(float dp)
    {
        
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp,
            getContext().getResources().getDisplayMetrics());
    }
    
    @Override
    protected void dispatchVisibilityChanged(View changedView, int visibility)
    {
        super.dispatchVisibilityChanged(changedView, visibility);
        // The animation runs only while the parent is shown and this view is VISIBLE; it stops
        // otherwise, so no messages run when the view cannot be seen.
        ViewGroup parent = (ViewGroup) getParent();
        boolean visible =
            parent != null && parent.isShown() && getVisibility() == VISIBLE;
        if (visible)
        {
            restartAnimation();
        }
        else
        {
            stopAnimation();
        }
    }
    
    /**
     * The old handler is stopped and a new one started, so two message loops never run together.
     */
    private void restartAnimation()
    {
        if (handler != null)
        {
            handler.stop();
        }
        handler = new AnimationHandler();
        handler.start();
    }
    
    private void stopAnimation()
    {
        if (handler != null)
        {
            handler.stop();
        }
    }
    
    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        ViewGroup parent = (ViewGroup) getParent();
        // Only this view's own visibility is checked here, unlike dispatchVisibilityChanged.
        boolean visible = getVisibility() == VISIBLE;
        if (visible)
        {
            restartAnimation();
        }
        else
        {
            stopAnimation();
        }
    }
    
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE)
        {
            restartAnimation();
        }
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Pending messages are removed so the handler stops redrawing a detached view.
        stopAnimation();
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float x = getMeasuredWidth() / 2;
        float y = getMeasuredHeight() / 2;
        for (int i = 0; i < ballCount; i++)
        {
            canvas.save();
            paint.setColor(currentIndex == i ? moveColor : normalColor);
            // Ball i is offset by ballSpace * (i - 1) from the center. With 3 balls the offsets
            // are -space, 0 and +space.
            canvas.translate(ballSpace * (i - 1), 0);
            canvas.drawCircle(x, y, ballRadius, paint);
            canvas.restore();
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    public void setOnLoadingListener(OnLoadingListener listener)
    {
        this.listener = listener;
    }
    
    private class AnimationHandler extends Handler
    {
        
        private boolean running;
        
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Stop clears running, so a message that already arrived ends the loop.
            if (!running)
            {
                return;
            }
            currentIndex++;
            // The highlighted ball cycles 0,1,2,0... every 250 ms.
            currentIndex = currentIndex % ballCount;
            invalidate();
            scheduleNext();
        }
        
        private void scheduleNext()
        {
            sendMessageDelayed(obtainMessage(), 250);
            if (listener != null)
            {
                listener.onLoading();
            }
        }
        
        public void start()
        {
            if (!running)
            {
                running = true;
                scheduleNext();
            }
        }
        
        public void stop()
        {
            if (running)
            {
                running = false;
            }
            // All messages are removed, so a later start begins a fresh 250 ms cycle.
            removeCallbacksAndMessages(null);
            removeMessages(0);
        }
        
    }
    
}
