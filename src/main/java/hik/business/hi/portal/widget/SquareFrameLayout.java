package hik.business.hi.portal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * <p>Square FrameLayout</p>
 */

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size from the specs with a zero minimum, so the content's size never
        // affects it.
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSpec = MeasureSpec.makeMeasureSpec(
                childWidthSize,
                MeasureSpec.EXACTLY);
        // Width is used for both dimensions, so the view and its children are a square the width
        // of the view.
        super.onMeasure(childHeightSpec, childHeightSpec);
    }
}
