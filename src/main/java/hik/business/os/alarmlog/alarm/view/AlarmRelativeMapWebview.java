package hik.business.os.alarmlog.alarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.webkit.WebView;

/**
 * Map web view that rejects every touch by returning false, so it does not scroll or zoom, and
 * touches fall through to the views behind it.
 */
public class AlarmRelativeMapWebview extends WebView {
    public AlarmRelativeMapWebview(Context context) {
        super(context);
    }

    public AlarmRelativeMapWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


}
