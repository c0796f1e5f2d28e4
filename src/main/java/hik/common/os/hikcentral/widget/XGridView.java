package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 以最大高度测量的GridView，使其高度完全展开以显示全部子项
 */

public class XGridView extends GridView {

    public XGridView(Context context) {
        super(context);
    }

    public XGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large height lets the grid measure every row, so it does not scroll
        // when placed inside a scrolling parent. The shift keeps the value within the spec's size
        // bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
