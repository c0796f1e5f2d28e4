package hik.business.os.alarmlog.alarm.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import hik.business.os.alarmlog.alarm.alarmFilter.adapter.BaseListViewAdapter;

public class FilterGridview extends GridView implements AdapterView.OnItemClickListener{


    /**
     * This constructor skips init(), so no item click listener or transparent selector is
     * installed.
     */
    public FilterGridview(Context context) {
        super(context);
    }

    public FilterGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemClickListener(this);

        // 选择的时候背景的颜色不变，这个默认
        setSelector(new ColorDrawable(0));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("FilterGridview", "onItemClick: " + position);
        // The adapter must be a BaseGridviewAdapter, or this cast throws ClassCastException on the
        // first tap.
        BaseListViewAdapter rvadapter =  (BaseListViewAdapter)getAdapter();
        rvadapter.setSelect(position);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the grid measure every row, so its full height shows
        // inside a scrolling parent. The value is shifted right by 2 because MeasureSpec keeps its
        // mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }



}
