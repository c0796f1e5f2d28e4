package hik.common.os.hikcentral.widget.xrecyclerview.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Three dots whose alpha pulses in turn.
 */
public class BallPulseIndicator extends BaseIndicatorController {

    /**
     * Not read by draw; only alphas change the dots.
     */
    private float scaleFloats[] = new float[]{1, 1, 1};
    int[] alphas = new int[]{255, 255, 255};

    /**
     * Rounds to the nearest pixel, e.g. 3.5dp at density 3 gives 11px.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        // Start offsets: the middle dot pulses first, then the right one at 300ms, then the left
        // one at 600ms.
        int[] delays = new int[]{600, 0, 300};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            // Alpha runs 255 to 51 and back every 900ms, repeating with no end.
            ValueAnimator scaleAnim = ValueAnimator.ofInt(255, 51, 255);
            scaleAnim.setDuration(900);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (int) animation.getAnimatedValue();

                    invalidateHost();
                }
            });
            // Started here, so initAnimators already sets the dots moving; a later START status
            // skips animators that are running.
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;

    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(Color.GRAY);
        // getHostView must be non-null here; getHostWidth and getHostHeight alone would tolerate
        // null.
        float radius = dp2px(getHostView().getContext(), 3.5f);
        float piacing = dp2px(getHostView().getContext(), 9);
        // Left dot centre, so the middle dot sits at the host centre: width 300, radius 7, spacing
        // 18 gives 118, 150 and 182.
        float x = (getHostWidth() / 2) - (radius * 2 + piacing);
        for (int i = 0; i < 3; i++) {
            // save and restore keep each translate local to one dot.
            canvas.save();
            float translateX = x + radius * 2 * i + piacing * i;
            canvas.translate(translateX, getHostHeight() / 2);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }
}
