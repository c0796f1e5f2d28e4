/*
 * Base for the filter list adapters: holds the rows and the index of the chosen row, redraws after
 * each change, and leaves getView to subclasses.
 */
package hik.business.os.alarmlog.alarm.alarmFilter.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list adapter of the filter screens: the rows' data and the chosen row.
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> mData = new ArrayList<>();
    /**
     * Starts at 0, so the first row reads as chosen until setSelect runs; no range check is made
     * on any index.
     */
    protected int curClickPosition = 0;

    public BaseListViewAdapter(Context context) {
        this.context = context;
    }

    public void setmData(List<T> data) {
        // A null list is replaced by an empty one so getCount and getItem keep working; a given
        // list is stored, not copied.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setSelect(int position) {
        curClickPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
