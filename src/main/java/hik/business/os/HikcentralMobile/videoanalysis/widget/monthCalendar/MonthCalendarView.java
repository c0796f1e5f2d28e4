package hik.business.os.HikcentralMobile.videoanalysis.widget.monthCalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.DayBean;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.MonthBean;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.method.DataSelectionMethod;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.method.SortTimeMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Vertical list of years, each with a twelve-month grid in which one month is marked selected.
 * Call order matters: initViews runs in onFinishInflate, so this view must come from XML.
 * initItems builds the adapter and must run before setCurDate.
 */
public class MonthCalendarView extends LinearLayout {

  private RecyclerView rvCalendar;
  private LinearLayoutManager mLinearLayoutManager;
  private Calendar mStartCal;
  private Calendar mCurCal;
  private List<YearBean> mYearBeanList = new ArrayList<>();
  private MonthCalendarAdapter adapter;
  private int mCalendarViewMonthColor = 0xFFFF0000;
  private int mCalendarViewWeekSundayColor = 0xFF000000;
  private int mCalendarViewWeekUnSundayColor = 0xFF000000;
  private int mCalendarViewSelectCircleColor = 0xFF000000;
  private int mCalendarViewTodayTextColor = 0xFF000000;
  private int mCalendarViewWeekColor = 0xFF000000;
  private int mCalendarSplitColor = 0xFF000000;
  private onSingleClickListener mOnSingleClickListener;
  private DataSelectionMethod mDataSelectionMethod = new DataSelectionMethod();
  private SortTimeMethod mSortTimeMethod = new SortTimeMethod();

  public MonthCalendarView(Context context) {
    super(context);
    this.mStartCal = Calendar.getInstance();
    initAttrs(context, null);
  }

  public MonthCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mStartCal = Calendar.getInstance();
    initAttrs(context, attrs);
  }

  public MonthCalendarView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.mStartCal = Calendar.getInstance();
    initAttrs(context, attrs);
  }

  private List<MonthBean> getMonthBeanList(Calendar calendar) {
    List<MonthBean> monthBeanList = new ArrayList<>();
    // Month numbers are stored 1-based without padding, "1" to "12". calendar.get(1) is
    // Calendar.YEAR.
    for (int i = 0; i < 12; i++) {
      monthBeanList.add(new MonthBean(String.valueOf(i + 1), String.valueOf(calendar.get(1))));
    }
    return monthBeanList;
  }

  @SuppressLint("ResourceAsColor")
  private void initAttrs(Context context, AttributeSet attrs) {
    // A color missing from the XML attributes keeps the default set in its field.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
    mCalendarViewMonthColor =
        typedArray.getColor(
            R.styleable.CalendarView_calendar_view_month_color, mCalendarViewMonthColor);
    mCalendarViewWeekSundayColor =
        typedArray.getColor(
            R.styleable.CalendarView_calendar_view_weekend_color, mCalendarViewWeekSundayColor);
    mCalendarViewWeekUnSundayColor =
        typedArray.getColor(
            R.styleable.CalendarView_calendar_view_working_day_color,
            mCalendarViewWeekUnSundayColor);
    mCalendarViewSelectCircleColor =
        typedArray.getColor(
            R.styleable.CalendarView_calendar_view_select_day_color,
            mCalendarViewSelectCircleColor);
    mCalendarViewTodayTextColor =
        typedArray.getColor(
            R.styleable.CalendarView_calendar_view_today_color, mCalendarViewTodayTextColor);
    mCalendarViewWeekColor =
        typedArray.getColor(
            R.styleable.CalendarView_calendar_view_week_color, mCalendarViewWeekColor);
    mCalendarSplitColor =
        typedArray.getColor(
            R.styleable.CalendarView_calendar_view_split_view_color, mCalendarSplitColor);
    typedArray.recycle();
  }

  private void initListener() {
    adapter.setClickListener(
        new MonthCalendarAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(String year, String month) {
            updateView(year, month);
          }
        });
  }

  private void initViews() {
    setOrientation(VERTICAL);
    rvCalendar = new RecyclerView(getContext());

    // -1 is MATCH_PARENT for the height.
    LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -1);
    rvCalendar.setLayoutParams(layoutParams);
    addView(rvCalendar);
    mLinearLayoutManager = new LinearLayoutManager(getContext());
    rvCalendar.setLayoutManager(mLinearLayoutManager);
  }

  private void setCalendarTextColor(
      int monthTextColor,
      int weekSundayColor,
      int weekUnSundayColor,
      int selectCircleColor,
      int todayTextColor,
      int splitViewColor) {
    adapter.setCalendarTextColor(
        monthTextColor,
        weekSundayColor,
        weekUnSundayColor,
        selectCircleColor,
        todayTextColor,
        splitViewColor);
  }

  /**
   * Clears every month and marks only the given year and month as state 1, so at most one month is
   * selected. year and month must hold digits, or Integer.valueOf throws.
   */
  private void updateView(String year, String month) {
    for (YearBean yearBean : mYearBeanList) {
      for (MonthBean dayBean : yearBean.getMonthBeanList()) {
        dayBean.setState(0);
        if (year.equals(dayBean.getYear()) && month.equals(dayBean.getMonth())) {
          dayBean.setState(1);
        }
      }
    }
    adapter.notifyDataSetChanged();
    if (mOnSingleClickListener != null) {
      DayBean startBt = new DayBean();
      startBt.setYear(Integer.valueOf(year));

      // DayBean takes a 0-based month as Calendar does, so "3" (March) becomes 2. The 2 passed
      // with a null end appears to mark a single-month selection.
      startBt.setMonth(Integer.valueOf(month) - 1);
      mOnSingleClickListener.onDataChangeListener(2, startBt, null);
    }
  }

  @Override
  public boolean canScrollVertically(int direction) {
    // Tells a parent whether the inner list can still scroll. -1 of slack near the bottom treats
    // the last pixel as the end.
    final int offset = rvCalendar.computeVerticalScrollOffset();
    final int range =
        rvCalendar.computeVerticalScrollRange() - rvCalendar.computeVerticalScrollExtent();
    if (range == 0) {
      return false;
    }
    if (direction < 0) {
      return offset > 0;
    } else {
      return offset < range - 1;
    }
  }

  /**
   * start and end use yyyy-MM-dd. If start fails to parse, mStartCal keeps the current date. Years
   * are added to mYearBeanList without clearing it, so a second call appends duplicate years.
   * Example: 2021-05-01 to 2023-02-01 gives 3 rows, 2021 to 2023, if getYearsInterval returns 2.
   */
  public void initItems(String start, String end) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      mStartCal.setTime(sdf.parse(start));
    } catch (ParseException e) {
      e.printStackTrace();
    }

    int years = mSortTimeMethod.getYearsInterval(start, end) + 1;
    for (int i = 0; i < years; i++) {
      YearBean bean = new YearBean();
      // Only the year is set. Other fields keep today's values, which the month list does not use.
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.YEAR, mStartCal.get(Calendar.YEAR) + i);
      bean.setYear(calendar.get(Calendar.YEAR) + "");
      bean.setMonthBeanList(getMonthBeanList(calendar));
      mYearBeanList.add(bean);
    }
    adapter = new MonthCalendarAdapter(getContext(), mYearBeanList);
    rvCalendar.setAdapter(adapter);
    setCalendarTextColor(
        mCalendarViewMonthColor,
        mCalendarViewWeekSundayColor,
        mCalendarViewWeekUnSundayColor,
        mCalendarViewSelectCircleColor,
        mCalendarViewTodayTextColor,
        mCalendarSplitColor);
    initListener();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initViews();
  }

  public void setCurDate() {
    mCurCal = Calendar.getInstance();
    mDataSelectionMethod = null;
    mDataSelectionMethod = new DataSelectionMethod();
    String year = String.valueOf(mCurCal.get(Calendar.YEAR));
    String month = String.valueOf(mCurCal.get(Calendar.MONTH) + 1);
    // position stays -1 when the current month lies outside the built years, so the scroll target
    // is then -1.
    int position = -1;
    int size = mYearBeanList.size();
    for (int j = 0; j < size; j++) {
      YearBean yearBean = mYearBeanList.get(j);
      for (MonthBean dayBean : yearBean.getMonthBeanList()) {
        dayBean.setState(0);
        if (year.equals(dayBean.getYear()) && month.equals(dayBean.getMonth())) {
          dayBean.setState(1);
          // The current-month flag is never cleared, so it stays on even after another month is
          // selected.
          dayBean.setCurrentMonth(true);
          position = j;
        }
      }
    }
    updateView(year, month);
    adapter.notifyDataSetChanged();
    rvCalendar.scrollToPosition(position);
  }

  public void setOnSingleClickListener(onSingleClickListener listener) {
    mOnSingleClickListener = listener;
  }

  public interface onSingleClickListener {
    void onDataChangeListener(int type, DayBean startBt, DayBean endBt);
  }
}
