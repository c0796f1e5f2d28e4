package hik.business.os.HikcentralMobile.videoanalysis.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter with one row per month: a title showing year and month name above a grid of day cells
 * driven by DayGridViewAdapter.
 */
public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MothDayGroup> items;
    private Context mContext;
    private OnItemClickListener mOnClickListener;
    private int mCalendarViewMonthColor = Color.RED;
    private int mCalendarViewWeekSundayColor = Color.BLACK;
    private int mCalendarViewWeekUnSundayColor = Color.BLACK;
    private int mCalendarViewSelectCircleColor = Color.BLACK;
    private int mCalendarViewTodayTextColor = Color.BLACK;
    private int mCalendarViewSplitColor = Color.BLACK;
    private Map<Integer, Integer> mMap = new HashMap<>();

    /**
     * The month map is held by reference, so names added to the caller's map later still show up;
     * the timeType argument is not stored.
     */
    public CalendarAdapter(Context context, List<MothDayGroup> items, Map<Integer, Integer> mMap,int timeType) {
        this.items = items;
        mContext = context;
        this.mMap = mMap;
    }

    /**
     * 获取对应月份的名字
     */
    private String getEnMoth(String mothEmumId) {
        // -1 stays as the id when the text is not a number, so bad input falls to the empty-string
        // branch instead of throwing.
        int mothId = -1;
        try {
            mothId = Integer.valueOf(mothEmumId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (mothId > 0 && mothId < 13) {
            // Unboxing throws if the map has no entry for a month in 1..12, so the map must cover
            // all twelve keys.
            int result = mMap.get(mothId);
            return mContext.getResources().getString(result);
        } else {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MothDayGroup item = items.get(position);
        // A null group or month only skips the title; the day grid below still reads the item and
        // fails on a null group.
        if (item != null && item.getMothDay() != null) {
            MonthViewHolder holder = (MonthViewHolder) viewHolder;
            holder.month.setText(item.getMothDay().getYear() + "  " + getEnMoth(item.getMothDay().getMonth()));
            holder.month.setTextColor(mCalendarViewMonthColor);
        }
        MonthViewHolder holder = (MonthViewHolder) viewHolder;
        // A recycled holder keeps its grid adapter, so only the data is swapped and no new adapter
        // is built per bind.
        DayGridViewAdapter gridViewAdapter = (DayGridViewAdapter) holder.gridView.getAdapter();
        if (gridViewAdapter == null) {
            gridViewAdapter = new DayGridViewAdapter(mContext, item.getDayBeanList());
        } else {
            gridViewAdapter.setData(item.getDayBeanList());
        }
        holder.gridView.setAdapter(gridViewAdapter);
        // Colors are pushed on every bind so cells pick up changes made through
        // setCalendarTextColor.
        gridViewAdapter.setTextColor(mCalendarViewWeekUnSundayColor, mCalendarViewWeekSundayColor,
                mCalendarViewSelectCircleColor, mCalendarViewTodayTextColor, mCalendarViewSplitColor);
        gridViewAdapter.setSingleClickListener(new DayGridViewAdapter
                .OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(int position) {
                // The position is an index into this month's list, blank padding cells included.
                DayBean dayBean = item.getDayBeanList().get(position);
                // setClickListener must be called before any cell is tapped, or this call has no
                // listener to reach.
                mOnClickListener.onItemClick(dayBean);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout
                .os_hcm_analysis_calendar_title, null);
        return new MonthViewHolder(inflate);
    }

    /**
     * 设置颜色
     *
     * @param monthColor            月份颜色
     * @param weekSundayColor       周六周日颜色
     * @param weekUnSundayColor     周一至周五颜色
     * @param selectCircleColor     选择日期圆圈颜色
     * @param todayTextColor        今天日期颜色
     * @param calendarViewSplitColor 日历分割线颜色
     */
    public void setCalendarTextColor(int monthColor
            , int weekSundayColor, int weekUnSundayColor, int selectCircleColor, int todayTextColor,
                                     int calendarViewSplitColor) {
        this.mCalendarViewMonthColor = monthColor;
        this.mCalendarViewWeekSundayColor = weekSundayColor;
        this.mCalendarViewWeekUnSundayColor = weekUnSundayColor;
        this.mCalendarViewSelectCircleColor = selectCircleColor;
        this.mCalendarViewTodayTextColor = todayTextColor;
        this.mCalendarViewSplitColor = calendarViewSplitColor;
        // A full refresh is needed because every bound month holds the old colors.
        notifyDataSetChanged();
    }

    /**
     * 设置日历item监听事件
     */
    public void setClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(DayBean dayBean);
    }

    class MonthViewHolder extends RecyclerView.ViewHolder {

        GridView gridView;
        TextView month;

        public MonthViewHolder(View view) {
            super(view);
            month = (TextView) view.findViewById(R.id.txt);
            gridView = (GridView) view.findViewById(R.id.day_gridview);
        }
    }
}
