package hik.business.hi.portal.media.view.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * 控件渐变式消失动画
 */
public class FadeOutAnimation extends Animation {

    private ImageView imageView;

    public FadeOutAnimation(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (imageView == null) {
            return;
        }
        // Alpha runs from 255 down to 0, e.g. interpolatedTime 0.5 gives 127.
        int alpha = (int) (255f * (1.0f - interpolatedTime));
        // Mutating first keeps the alpha change off other views that share the same background
        // drawable.
        imageView.getBackground().mutate().setAlpha(alpha);
        if (interpolatedTime == 1.0f) {
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
