package hik.business.os.HikcentralMobile.videoanalysis.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;

import java.util.List;

/**
 * Adapter for one month's grid of day cells. Items are DayBean objects; the cell look is driven by
 * each bean's state (0 normal, 1 chosen, 2 weekend) and bgState (17 middle, 18 start, 19 end).
 */
public class DayGridViewAdapter extends BaseAdapter {
    private List<DayBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnSingleItemClickListener mOnSingleItemClickListener;
    private Context mContext;
    /** 普通字体颜色 */
    private int mDayColor = 0xff000000;

    /** 周末字体颜色 */
    private int mSunDayColor = 0xff000000;

    /** 当前选中日期的颜色 */
    private int mCurSelectColor = 0xff000000;

    /** 当前日期颜色 */
    private int mCurTodayColor = 0xff000000;

    private int mSplitColor = 0xff000000;

    public DayGridViewAdapter(Context context, List<DayBean> list) {
        mList = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override public Object getItem(int position) {
        // Only the upper bound is checked; a null list or a negative position is not guarded here,
        // unlike getCount.
        if (position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // A null bean yields a null view, so every position counted by getCount is expected to
        // hold a non-null DayBean.
        final DayBean itemBean = mList.get(position);
        if (itemBean == null) {
            return null;
        }
        // Views are recycled. Text, colour and background are set again below for each state, so a
        // reused cell does not keep a look that the new bean's state also sets.
        if (convertView == null) {
            convertView = mLayoutInflater
                    .inflate(R.layout.os_hcm_analysis_calendar_item_day, null);
        }
        TextView dayTv = (TextView) convertView.findViewById(R.id.day);
        View parentView = convertView.findViewById(R.id.parentView);
        View parentViewLeft = convertView.findViewById(R.id.parentViewLeft);
        View parentViewRight = convertView.findViewById(R.id.parentViewRight);

        // Day values of zero or less are padding cells before or after the month; they show as
        // blank text.
        if (itemBean.getDay() > 0) {
            dayTv.setText(itemBean.getDay() + "");
        } else {
            dayTv.setText("");
        }

        dayTv.setBackgroundDrawable(null);
        parentView.setBackgroundDrawable(null);
        parentViewLeft.setBackgroundDrawable(null);
        parentViewRight.setBackgroundDrawable(null);
        // 0: normal, 1: chosen, 2: weekend
        if (itemBean.getState() == 0) {
            dayTv.setTextColor(mDayColor);
        } else if (itemBean.getState() == 2) {
            dayTv.setTextColor(mSunDayColor);
        }
        // Today's marker only applies when the day is not chosen; a chosen day keeps the selection
        // colour even if it is today.
        if (itemBean.getState() != 1) {
            if (itemBean.isCurrentDay()) {
                dayTv.setBackgroundDrawable(
                        mContext.getResources().getDrawable(R.drawable.cur_day_unselected));
                dayTv.setTextColor(mCurTodayColor);
            }
        } else if (itemBean.getState() == 1) {
            dayTv.setTextColor(mCurSelectColor);
            // bgState picks how the selection band is drawn across the row: 17 fills the whole
            // cell, 18 opens the band on the right half, 19 closes it on the left half.
            if (itemBean.getBgState() == 17) {
                //Background of the entire line
                parentView.setBackgroundColor(
                        mContext.getApplicationContext().getResources()
                                .getColor(R.color.os_hcw_calendar_cur_select_color));
            } else if (itemBean.getBgState() == 18) {
                //The background begins
                parentViewRight.setBackgroundColor(
                        mContext.getApplicationContext().getResources()
                                .getColor(R.color.os_hcw_calendar_cur_select_color));
                parentViewLeft.setBackgroundDrawable(
                        mContext.getResources().getDrawable(R.drawable.week_left_selected));
            } else if (itemBean.getBgState() == 19) {
                //The end of the background
                parentViewLeft.setBackgroundColor(
                        mContext.getApplicationContext().getResources()
                                .getColor(R.color.os_hcw_calendar_cur_select_color));
                parentViewRight.setBackgroundDrawable(
                        mContext.getResources().getDrawable(R.drawable.week_right_selected));
            } else {
                //Start, end (independently, or custom selection)
                parentView.setBackgroundDrawable(null);
                dayTv.setBackgroundDrawable(
                        mContext.getResources().getDrawable(R.drawable.day_selected));
            }
        }
        // A new listener is set on each bind, so the position it reports always matches the bean
        // currently shown in this recycled view.
        dayTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mOnSingleItemClickListener != null) {
                    mOnSingleItemClickListener.onSingleItemClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Replaces the list reference without copying it, then redraws the grid.
     */
    public void setData(List<DayBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public interface OnSingleItemClickListener {
        void onSingleItemClick(int position);
    }

    public void setSingleClickListener(OnSingleItemClickListener onSingleItemClickListener) {
        mOnSingleItemClickListener = onSingleItemClickListener;
    }

    /**
     * 设置字体颜色
     * @param dayColor
     * @param sunDayColor
     * @param curSelectColor
     * @param curTodayColor
     * @param splitColor
     */
    public void setTextColor(int dayColor, int sunDayColor, int curSelectColor, int curTodayColor,
            int splitColor) {
        mDayColor = dayColor;
        mSunDayColor = sunDayColor;
        mCurSelectColor = curSelectColor;
        mCurTodayColor = curTodayColor;
        mSplitColor = splitColor;
        notifyDataSetChanged();
    }
}
