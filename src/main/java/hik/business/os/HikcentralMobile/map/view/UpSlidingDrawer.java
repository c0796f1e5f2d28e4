package hik.business.os.HikcentralMobile.map.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A SlidingDrawer whose touch interception can be limited to a handle area and can skip listed
 * child views.
 */
public class UpSlidingDrawer extends SlidingDrawer {
    private int mHandleId = 0;
    private int mTouchableIds[] = null;

    public UpSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UpSlidingDrawer(Context context, AttributeSet attrs, int defStyle,
                           int orientation) {
        super(context, attrs, defStyle, orientation);
    }

    /**
     * 获取某个View某在屏幕上的位置
     */
    public Rect getRectOnScreen(View view) {
        Rect rect = new Rect();
        int location[] = {0, 0};
        View parent;
        if (view.getParent() instanceof View) {
            parent = (View) view.getParent();
        } else {
            parent = view;
        }
        parent.getLocationOnScreen(location);
        view.getHitRect(rect);
        rect.offset(location[0], location[1]);
        return rect;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int[] location = new int[2];
        int x = (int) event.getX();
        int y = (int) event.getY();

        // 转换坐标
        this.getLocationOnScreen(location);
        x += location[0];
        y += location[1];

        // A touch on any listed child is never intercepted, so that child keeps its own gestures.
        // Each id must exist inside this drawer.
        if(mTouchableIds != null){
            for(int rid : mTouchableIds){
                View v = findViewById(rid);
                Rect rect = getRectOnScreen(v);
                if (rect.contains(x, y)) {
                    return false;
                }
            }
        }

        // Only ACTION_DOWN is filtered by the handle. A handle id of 0 means any down can start a
        // drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mHandleId != 0) {
                Rect rect = getRectOnScreen(findViewById(mHandleId));
                if (!rect.contains(x, y)) {
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(event);

    }

    /**
     * The id must name a view inside this drawer, because findViewById is searched from here.
     */
    public void setHandlerId(int handlerId) {
        this.mHandleId = handlerId;
    }

    public void setTouchableIds(int ids[]){
        this.mTouchableIds = ids;
    }
}
