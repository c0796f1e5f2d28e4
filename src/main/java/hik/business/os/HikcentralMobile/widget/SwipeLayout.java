package hik.business.os.HikcentralMobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeLayout extends LinearLayout
{

    private final double mFlingThreshold = 800.0;
    
    private View mContentView;

    private View mMenuView;

    private ViewDragHelper mDragHelper;

    private int mMenuWidth;

    private int mScrollOffset;

    public SwipeLayout(Context context)

    {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }
    
    @Override
    public void computeScroll()
    {
        super.computeScroll();
        if (mDragHelper.continueSettling(true))
        {
			ViewCompat.postInvalidateOnAnimation(this);
        }
    }
    
    @Override
    protected void onFinishInflate()
    {

        // Expects exactly two children: content first, menu second. The menu is INVISIBLE until the
        // first drag.
        mContentView = getChildAt(0);
        mMenuView = getChildAt(1);
        mMenuView.setVisibility(INVISIBLE);
    }

    @Override

    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (mDragHelper.shouldInterceptTouchEvent(ev))
        {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMenuWidth = mMenuView.getMeasuredWidth();
    }

    @Override

    public boolean onTouchEvent(MotionEvent event)

    {
        mDragHelper.processTouchEvent(event);
        // Always consumes touches so the drag helper gets the whole gesture.
        return true;
    }
    
    private class DragCallback extends ViewDragHelper.Callback
    {

        @Override

        public boolean tryCaptureView(View child, int pointerId)

        {
            return child == mContentView || child == mMenuView;
        }

        @Override

        public int getViewHorizontalDragRange(View child)

        {
            return mMenuWidth;
        }

        @Override

        public int clampViewPositionHorizontal(View child, int left, int dx)

        {
            if (child == mContentView)
            {
                // Content can move left by at most the menu width plus left padding and never move
                // right of 0.
                left = Math.max(-getPaddingLeft() - mMenuWidth, left);
                left = Math.min(left, 0);
            }
            else
            {
                // The menu stays between the content's right edge minus its own width and the
                // right edge plus padding.
                int lower = getPaddingLeft() + mContentView.getMeasuredWidth() - mMenuWidth;
                int higher = getPaddingLeft() + mContentView.getMeasuredWidth() + getPaddingRight();
                left = Math.max(left, lower);
                left = Math.min(left, higher);
            }
            return left;
        }

        @Override

        public void onViewReleased(View releasedChild, float xvel, float yvel)

        {
            super.onViewReleased(releasedChild, xvel, yvel);
            boolean isOpenMenu = false;
            // A fast fling (over 800 px/s) decides by direction: right closes and left opens.
            // Slower releases open only when dragged past half the menu width, e.g. over 100 px
            // for a 200 px menu.
            if (xvel > mFlingThreshold)
            {
                isOpenMenu = false;
            }
            else if (xvel < -mFlingThreshold)
            {

                isOpenMenu = true;
            }
            else
            {
                if (mScrollOffset > -mMenuWidth / 2)

                {
                    isOpenMenu = false;
                }
                else
                {
                    isOpenMenu = true;
                }
            }
            int finalLeft = isOpenMenu ? -mMenuWidth : 0;
            // Content settles at -menuWidth when open or 0 when closed.
            mDragHelper.smoothSlideViewTo(mContentView, finalLeft, 0);
			ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }

        @Override

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy)

        {

            // Either child moves the other by the same dx so they stay joined.
            mScrollOffset = left;
            if (changedView == mContentView)

            {

                mMenuView.offsetLeftAndRight(dx);

            }
            else
            {

                mContentView.offsetLeftAndRight(dx);

            }

            // The menu is shown on the first movement because onFinishInflate hid it.
            if (mMenuView.getVisibility() == INVISIBLE)
            {

                mMenuView.setVisibility(VISIBLE);

            }

            invalidate();

        }

    }

}
