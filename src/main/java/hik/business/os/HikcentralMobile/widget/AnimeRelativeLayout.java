package hik.business.os.HikcentralMobile.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 添加动画的相对布局
 */
public class AnimeRelativeLayout extends RelativeLayout
{
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private RelativeAnimationListener animationListener;
    
    public AnimeRelativeLayout(Context context)
    {
        super(context);
        initAnimators();
    }
    
    public AnimeRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAnimators();
    }
    
    public AnimeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAnimators();
    }
    
    private void initAnimators()
    {
        // init the show animator
        showAnimator = new ObjectAnimator();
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
                // Made visible as the slide in starts.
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
                // Hidden only after the slide out is finished.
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
    
    /**
     * Toggles between shown and hidden; does nothing while the view is INVISIBLE.
     */
    public void toggleAnimation()
    {
        if (getVisibility() == View.GONE)
        {
            startShowAnimation();
        }
        else if (getVisibility() == View.VISIBLE)
        {
            startHideAnimation();
        }
    }
    
    public void setOnRelativeLayoutAnimationChangeListener(RelativeAnimationListener listener)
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
    
    public static interface RelativeAnimationListener
    {
        void onAnimationShow();
        
        void onAnimationHide();
    }
    
}
