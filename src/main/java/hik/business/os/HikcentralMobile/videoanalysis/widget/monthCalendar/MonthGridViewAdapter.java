package hik.business.os.HikcentralMobile.videoanalysis.widget.monthCalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.MonthBean;

import java.util.List;

/**
 * Grid of one year's months. The cell text is the 2-digit month and a click reports the cell
 * position, which is an index into the list.
 */
public class MonthGridViewAdapter extends BaseAdapter {
  private List<MonthBean> mList;
  private LayoutInflater mLayoutInflater;
  private int mDayColor = 0xFF000000;
  private int mSunDayColor = 0xFF000000;
  private int mCurSelectColor = 0xFF000000;
  private int mCurTodayColor = 0xFF000000;
  private int mSplitColor = 0xFF000000;
  private OnSingleItemClickListener mOnSingleItemClickListener;
  private Context mContext;

  /**
   * 数据添加构造函数
   *
   * @param context 上下文
   * @param mList 数据
   */
  public MonthGridViewAdapter(Context context, List<MonthBean> mList) {
    this.mList = mList;
    mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mContext = context;
  }

  @Override
  public int getCount() {
    // A null list shows an empty grid, but getItem and getView still assume the list is non-null.
    return null == mList ? 0 : mList.size();
  }

  @Override
  public Object getItem(int i) {
    if (i >= mList.size()) {
      return null;
    }
    return mList.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    MonthBean bean = mList.get(position);
    if (convertView == null) {
      convertView = mLayoutInflater.inflate(R.layout.os_hcm_analysis_calendar_item_day, null);
    }
    TextView day = (TextView) convertView.findViewById(R.id.day);
    convertView.findViewById(R.id.parentView);
    // Pads months 1 to 9 with a zero, so "3" shows as "03".
    day.setText(
        "12".equals(bean.getMonth()) || "11".equals(bean.getMonth()) || "10".equals(bean.getMonth())
            ? bean.getMonth()
            : "0" + bean.getMonth());
    // Views are reused, so any state other than 0 or 1 keeps the last text color. A non-selected,
    // non-current cell has its background cleared.
    if (bean.getState() == 0) {
      day.setTextColor(mDayColor);
    }
    if (bean.getState() == 1) {
      day.setTextColor(mCurSelectColor);
      day.setBackgroundDrawable(
          mContext.getResources().getDrawable(R.drawable.day_selected));
    } else {
      if (bean.isCurrentMonth()) {
        day.setBackgroundDrawable(
            mContext.getResources().getDrawable(R.drawable.cur_day_unselected));
        day.setTextColor(mCurTodayColor);
      } else {
        day.setBackgroundDrawable(null);
      }
    }

    day.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnSingleItemClickListener != null) {
              // position is final, so the click reports the position the view was bound for.
              mOnSingleItemClickListener.onSingleItemClick(position);
            }
          }
        });
    return convertView;
  }

  public void setData(List<MonthBean> mList) {
    this.mList = mList;
    notifyDataSetChanged();
  }

  public void setSingleClickListener(OnSingleItemClickListener listener) {
    mOnSingleItemClickListener = listener;
  }

  /**
   * 设置颜色
   *
   * @param dayColor
   * @param sunDayColor
   * @param curSelectColor
   * @param curTodayColor
   */
  public void setTextColor(
      int dayColor, int sunDayColor, int curSelectColor, int curTodayColor, int splitColor) {
    // sunDayColor and splitColor are stored but the cells here draw only mDayColor,
    // mCurSelectColor and mCurTodayColor.
    mDayColor = dayColor;
    mSunDayColor = sunDayColor;
    mCurSelectColor = curSelectColor;
    mCurTodayColor = curTodayColor;
    mSplitColor = splitColor;
    notifyDataSetChanged();
  }

  public interface OnSingleItemClickListener {
    void onSingleItemClick(int calPos);
  }
}
