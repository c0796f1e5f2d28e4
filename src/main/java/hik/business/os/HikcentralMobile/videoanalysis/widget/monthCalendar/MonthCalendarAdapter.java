package hik.business.os.HikcentralMobile.videoanalysis.widget.monthCalendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;

import java.util.List;

/**
 * One row per YearBean: a title with the year and a grid of its months. Every row uses the same
 * view type.
 */
public class MonthCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<YearBean> items;

  private Context mContext;

  private int mCalendarViewMonthColor = 0xFFFF0000;
  private int mCalendarViewWeekSundayColor = 0xFF000000;
  private int mCalendarViewWeekUnSundayColor = 0xFF000000;
  private int mCalendarViewSelectCircleColor = 0xFF000000;
  private int mCalendarViewTodayTextColor = 0xFF000000;
  private int mCalendarViewSplitColor = 0xFF000000;
  private OnItemClickListener mOnClickListener;

  /**
   * 数据添加构造函数
   *
   * @param context 上下文
   * @param items 数据
   */
  public MonthCalendarAdapter(Context context, List<YearBean> items) {
    this.items = items;
    mContext = context;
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
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final YearBean yearBean = items.get(position);
    // A null bean passes this check but still fails below at getMonthBeanList, so items must hold
    // no null entries.
    if (yearBean != null && !TextUtils.isEmpty(items.get(position).getYear())) {
      ((MonthViewHolder) holder).month.setText(yearBean.getYear());
      ((MonthViewHolder) holder).month.setTextColor(mCalendarViewMonthColor);
    } else {
      ((MonthViewHolder) holder).month.setText("");
    }
    // A recycled row keeps its grid adapter, so the new year's months are swapped in rather than a
    // new adapter being built.
    MonthGridViewAdapter gridViewAdapter =
        (MonthGridViewAdapter) ((MonthViewHolder) holder).gridView.getAdapter();
    if (gridViewAdapter == null) {
      gridViewAdapter = new MonthGridViewAdapter(mContext, yearBean.getMonthBeanList());
    } else {
      gridViewAdapter.setData(yearBean.getMonthBeanList());
    }
    ((MonthViewHolder) holder).gridView.setAdapter(gridViewAdapter);
    gridViewAdapter.setTextColor(
        mCalendarViewWeekUnSundayColor,
        mCalendarViewWeekSundayColor,
        mCalendarViewSelectCircleColor,
        mCalendarViewTodayTextColor,
        mCalendarViewSplitColor);
    // The listener is reset on every bind so a click reports the year of the row bound now, not of
    // an earlier one. mOnClickListener must be set before the first click, because it is called
    // without a null check.
    gridViewAdapter.setSingleClickListener(
        new MonthGridViewAdapter.OnSingleItemClickListener() {
          @Override
          public void onSingleItemClick(int calPos) {
            mOnClickListener.onItemClick(
                yearBean.getYear(), yearBean.getMonthBeanList().get(calPos).getMonth());
          }
        });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The item is inflated with no parent, so root layout params from the XML are not applied.
    View view =
        LayoutInflater.from(mContext).inflate(R.layout.os_hcm_analysis_month_calendar_title, null);
    return new MonthViewHolder(view);
  }

  /**
   * 设置颜色
   *
   * @param monthTextColor
   * @param weekSundayColor
   * @param weekUnSundayColor
   * @param selectCircleColor
   */
  public void setCalendarTextColor(
      int monthTextColor,
      int weekSundayColor,
      int weekUnSundayColor,
      int selectCircleColor,
      int todayTextColor,
      int splitViewColor) {
    // The five grid colors pass to each grid adapter on the next bind. notifyDataSetChanged forces
    // that bind for rows already shown.
    mCalendarViewMonthColor = monthTextColor;
    mCalendarViewWeekSundayColor = weekSundayColor;
    mCalendarViewWeekUnSundayColor = weekUnSundayColor;
    mCalendarViewSelectCircleColor = selectCircleColor;
    mCalendarViewTodayTextColor = todayTextColor;
    mCalendarViewSplitColor = splitViewColor;
    notifyDataSetChanged();
  }

  public void setClickListener(OnItemClickListener listener) {
    mOnClickListener = listener;
  }

  /**
   * month is the year title text and gridView holds the twelve month cells.
   */
  class MonthViewHolder extends RecyclerView.ViewHolder {
    TextView month;
    GridView gridView;

    public MonthViewHolder(View itemView) {
      super(itemView);
      month = (TextView) itemView.findViewById(R.id.txt);
      gridView = (GridView) itemView.findViewById(R.id.day_gridview);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(String year, String month);
  }
}
