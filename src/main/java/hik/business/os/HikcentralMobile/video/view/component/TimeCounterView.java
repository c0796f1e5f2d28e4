package hik.business.os.HikcentralMobile.video.view.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.video.business.observable.PeriodicTimer;

import java.util.Locale;

/**
 * 视频预览计时器视图
 */
public class TimeCounterView extends LinearLayout implements PeriodicTimer.ProgressListener {
    private TextView timeText;
    private ImageView warningIcon;
    private PeriodicTimer timer;
    private int iconSize;

    public TimeCounterView(Context context) {
        super(context);
        init(context);
    }

    public TimeCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()); /* dp转px */
    }

    private void startTimer() {
        timer.start();
    }

    private void init(Context context) {
        setupViews(context);
        timer = new PeriodicTimer(this);
        setOrientation(HORIZONTAL);
    }

    /**
     * Converts milliseconds to HH:MM:SS. For example, 3725000 ms gives 01:02:05. Hours are not
     * wrapped, so 100 hours shows as 100:00:00.
     */
    private String formatDuration(long duration) {
        long seconds = duration / 1000L;
        int hour = (int) (seconds / 3600L);
        int minute = (int) (seconds % 3600L / 60L);
        int second = (int) (seconds % 60L);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
    }

    private void stopTimer() {
        timer.stop();
    }

    private void setupViews(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        iconSize = dpToPx(8f);
        timeText = new TextView(context);
        warningIcon = new ImageView(context);
        warningIcon.setImageResource(R.mipmap.os_hcm_warning_sign);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
        addView(warningIcon, lp);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(timeText, lp);
        timeText.setTextColor(Color.parseColor("#FFFFFF"));
        timeText.setTextSize(12f);
        timeText.setGravity(Gravity.CENTER);
    }

    @Override
    public void onElapsed(long elapsed) {
        String formatTime = formatDuration(elapsed); /*转换成几时几分几秒*/
        timeText.setText(formatTime);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startTimer();
        } else {
            stopTimer();
        }
    }
}
