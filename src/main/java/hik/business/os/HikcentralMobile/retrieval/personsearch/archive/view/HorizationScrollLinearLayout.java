package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A LinearLayout that animates its scroll offset with a Scroller instead of jumping straight to
 * the target.
 */
public class HorizationScrollLinearLayout extends LinearLayout {
    private Scroller scroller;

    public HorizationScrollLinearLayout(Context context) {
        super(context);
        scroller = new Scroller(getContext());
    }

    public HorizationScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(getContext());
    }

    /**
     * delayTime is passed on as the Scroller duration in milliseconds. For example, from scrollX
     * 40 to destX 100 the delta is 60, spread over delayTime.
     */
    public void smoothScrollTo(int destX, int destY, int delayTime) {
        int scrollX = getScrollX();
        int scrollY = getScrollY();

        int delta = destX - scrollX;
        scroller.startScroll(scrollX, scrollY, delta, destY - scrollY, delayTime);
        invalidate();
    }
    @Override
    public void computeScroll() {
        // Each frame moves to the current interpolated offset and asks for another redraw until
        // the Scroller reports that it has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

}
