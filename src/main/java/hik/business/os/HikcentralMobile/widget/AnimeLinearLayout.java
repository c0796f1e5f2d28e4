package hik.business.os.HikcentralMobile.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 添加动画的线性布局
 */
public class AnimeLinearLayout extends LinearLayout
{
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private AnimationChangeListener animationListener;
    
    public AnimeLinearLayout(Context context)
    {
        super(context);
        initAnimators();
    }
    
    public AnimeLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAnimators();
    }
    
    public AnimeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAnimators();
    }
    
    private void initAnimators()
    {
        // init the show animator
        showAnimator = new ObjectAnimator();
        // Slides in from 600 px to the right over 300 ms; hideAnimator reverses this.
        showAnimator = ObjectAnimator.ofFloat(this, "translationX", 600, 0.0f);
        showAnimator.setDuration(300);
        showAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
            }
            
            @Override
            public void onAnimationStart(Animator animation)
            {
                if (animationListener != null)
                    animationListener.onAnimationShow();
                // The view becomes visible when the slide starts, so it is seen as it moves in.
                setVisibility(View.VISIBLE);
                super.onAnimationStart(animation);
            }
        });
        
        // init the hide animator
        hideAnimator = new ObjectAnimator();
        hideAnimator = ObjectAnimator.ofFloat(this, "translationX", 0.0f, 600);
        hideAnimator.setDuration(300);
        hideAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                // GONE is set only after the slide out ends, so the view stays visible during it.
                setVisibility(View.GONE);
            }
            
            @Override
            public void onAnimationStart(Animator animation)
            {
                if (animationListener != null)
                    animationListener.onAnimationHide();
                super.onAnimationStart(animation);
            }
        });
    }
    
    private void startShowAnimation()
    {
        showAnimator.start();
    }
    
    private void startHideAnimation()
    {
        hideAnimator.start();
    }
    
    public void setOnRelativeLayoutAnimationChangeListener(AnimationChangeListener listener)
    {
        animationListener = listener;
    }
    
    /**
     * Notice: Do not use original functions .
     */
    public void setVisibility(boolean isVisibility)
    {
        if (isVisibility && getVisibility() == View.VISIBLE)
        {
            return;
        }
        else if (!isVisibility && getVisibility() == View.GONE)
        {
            return;
        }
        
        if (getVisibility() == View.GONE)
        {
            startShowAnimation();
        }
        else if (getVisibility() == View.VISIBLE)
        {
            startHideAnimation();
        }
    }
    
    public static interface AnimationChangeListener
    {
        void onAnimationShow();
        
        void onAnimationHide();
    }
    
}
