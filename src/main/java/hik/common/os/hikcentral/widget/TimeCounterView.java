package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a blinking icon and an hh:mm:ss counter that advances once per animation start or repeat.
 */
public class TimeCounterView extends LinearLayout {

    private int elapsedSeconds;
    private TextView timeText;
    private ImageView iconView;
    private Drawable iconDrawable;
    private int iconSize;
    private Animation blinkAnimation;

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    private String formatTime(long seconds) {
        int hours = (int) (seconds / 3600);
        int minutes = (int) ((seconds % 3600) / 60);
        int secs = (int) (seconds % 60);
        // The hours field is not wrapped at 24.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
    }

    private void startBlink() {
        iconView.startAnimation(blinkAnimation);
    }

    private void initViews(Context context) {
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.iconSize = dpToPx(8.0f);
        this.timeText = new TextView(context);
        this.iconView = new ImageView(context);
        this.iconView.setBackground(this.iconDrawable);
        LayoutParams ivlp = new LayoutParams(this.iconSize, this.iconSize);
        this.addView(this.iconView, ivlp);
        LayoutParams tvlp = new LayoutParams(-1, -1);
        this.addView(this.timeText, tvlp);
        this.timeText.setTextColor(Color.parseColor("#FFFFFF"));
        this.timeText.setTextSize(12.0f);
        this.timeText.setGravity(Gravity.CENTER);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        readAttributes(context, attrs);
        initViews(context);
        initAnimation();
    }

    private void stopBlink() {
        this.iconView.clearAnimation();
        this.elapsedSeconds = 0;
    }

    public TimeCounterView(Context context) {
        super(context);
        initView(context, null);
    }

    public TimeCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TimeCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimeCounterView);
        iconDrawable = array.getDrawable(R.styleable.TimeCounterView_src);
        array.recycle();
    }

    private void updateTime() {
        String timeStr = formatTime(this.elapsedSeconds);
        this.timeText.setText(timeStr);
    }

    private void initAnimation() {
        this.blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        // With a 1000 ms duration in REVERSE mode, each fade out or fade in fires a repeat, so the
        // counter gains one per second.
        this.blinkAnimation.setDuration(1000L);
        this.blinkAnimation.setRepeatCount(-1);
        this.blinkAnimation.setRepeatMode(Animation.REVERSE);
        this.blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
                ++TimeCounterView.this.elapsedSeconds;
                TimeCounterView.this.updateTime();
            }

            public void onAnimationStart(Animation animation) {
                ++TimeCounterView.this.elapsedSeconds;
                TimeCounterView.this.updateTime();
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            this.startBlink();
        } else {
            // Hiding the view stops the blink and zeroes the counter, but the text keeps showing
            // the last time until the next tick.
            this.stopBlink();
        }
    }

}
