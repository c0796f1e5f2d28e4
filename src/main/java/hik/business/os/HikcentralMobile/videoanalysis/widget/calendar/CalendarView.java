package hik.business.os.HikcentralMobile.videoanalysis.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.method.DataSelectionMethod;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.method.SortTimeMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Vertical list of months for a date range, with a weekday header whose order follows the
 * week-sorting setting.
 */
public class CalendarView extends LinearLayout {
    private RecyclerView rvCalendar;
    /**
     * 生成的日历集合
     */
    private List<MothDayGroup> items = new ArrayList<>();
    /**
     * 日历集合的adapter
     */
    private CalendarAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 日历的起始日历
     */
    private Calendar mStartCal = Calendar.getInstance();
    /**
     * 日历的当前时间
     */
    private Calendar mCurCal;
    private TextView mSunTxt;
    private TextView mMonTxt;
    private TextView mTueTxt;
    private TextView mWedTxt;
    private TextView mThuTxt;
    private TextView mFriTxt;
    private TextView mSatTxt;
    /**
     * 颜色自定义属性
     */
    private int mCalendarViewMonthColor = Color.RED;
    private int mCalendarViewWeekSundayColor = Color.BLACK;
    private int mCalendarViewWeekUnSundayColor = Color.BLACK;
    private int mCalendarViewSelectCircleColor = Color.BLACK;
    private int mCalendarViewTodayTextColor = Color.BLACK;
    private int mCalendarViewWeekColor = Color.BLACK;
    private int mCalendarSplitColor = Color.BLACK;
    private int mCalendarDotColor = Color.BLACK;
    /**
     * 日历周排序的自定义
     */
    private int mCalendarWeekSorting;
    private Map<Integer, Integer> mMap = new HashMap<>();
    private DataSelectionMethod mDataSelectionMethod = new DataSelectionMethod();
    private SortTimeMethod mSortTimeMethod = new SortTimeMethod();
    /**
     * 当前选择的时间类型
     */
    public int mSelectTimeType ;
    /**
     * 补位的天数
     */
    int dayLackNum;
    /**
     * The constructors only read attributes; the views are built in onFinishInflate or
     * setCalendarWeekSorting.
     */
    private onSingleClickListener mOnSingleClickListener;
    public CalendarView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
    /**
     * 通过起始时间生成日历的集合
     */
    private List<MothDayGroup> getDateBeans(Calendar cal) {
        List<MothDayGroup> list = new ArrayList<>();
        // Each call yields exactly one month group, so the list always has size one.
        list.add(new MothDayGroup(getMonthBean(cal), getDaysOfMonth(cal)));
        return list;
    }
    /**
     * 初始化每个月月份的对应所有的日历单元格
     */
    private List<DayBean> getDaysOfMonth(Calendar cal) {
        List<DayBean> list = new ArrayList<>();
        // This is the day the passed calendar points at; initItems always sets it to 1, so the
        // list starts on the 1st.
        int todayDay = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        // This moves the caller's calendar, so the same instance cannot be reused for another
        // month after the call.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int from;
        from = cal.get(Calendar.DAY_OF_WEEK);
        // Blank cells before the first day line the 1st up under its weekday column.
        int lackNum = getLackNum(from);
        for (int i = 0; i < lackNum; i++) {
            list.add(new DayBean());
        }
        DayBean dayBean = new DayBean(year, month, todayDay, DayBean.STATE_NORMAL);
        list.add(dayBean);
        mDataSelectionMethod.isWeekend(dayBean);
        // Set to day 1, add a month and step back a day to reach the last day of the month, e.g. 1
        // Feb plus one month is 1 Mar, minus one day gives 28 or 29.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        int MonthMaxDay = cal.get(Calendar.DAY_OF_MONTH);
        cal.get(Calendar.DAY_OF_WEEK);

        // Builds the days after todayDay up to the last day; the first day was added above without
        // the current-date check.
        for (int i = todayDay; i < MonthMaxDay; ) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            i = i + 1;
            DayBean dayBeanTemp = new DayBean(year, month, i, DayBean.STATE_NORMAL);
            list.add(dayBeanTemp);
            mDataSelectionMethod.isWeekend(dayBeanTemp);
            isCurrentDate(dayBeanTemp);
        }
        return list;
    }

    /**
     * Falls back to the locale's first weekday when no sorting attribute is set; locales other
     * than Monday or Saturday map to Sunday.
     */
    private int getFirstDayOfWeek() {
        WeekSortingStyle weekSorting;
        switch (Calendar.getInstance().getFirstDayOfWeek()) {
            case Calendar.MONDAY:
                weekSorting = WeekSortingStyle.MONDAY;
                break;
            case Calendar.SATURDAY:
                weekSorting = WeekSortingStyle.SATURDAY;
                break;
            case Calendar.SUNDAY:
            default:
                weekSorting = WeekSortingStyle.SUNDAY;
        }
        return weekSorting.value();
    }

    /**
     * 求当前月份缺的日期空位
     */
    private int getLackNum(int firstDay) {
        int lackNum;
        // dayLackNum shifts the Calendar weekday (Sunday 1 .. Saturday 7) to the header's start,
        // e.g. with Sunday first and a Wednesday 1st, 4 - 1 = 3 blanks.
        lackNum = firstDay - dayLackNum;
        if (mCalendarWeekSorting == WeekSortingStyle.MONDAY.value() && firstDay ==
                Calendar.SUNDAY) {
            lackNum = 6;
        }
        if (mCalendarWeekSorting == WeekSortingStyle.SATURDAY.value() && firstDay ==
                Calendar.SATURDAY) {
            lackNum = 0;
        }
        return lackNum;
    }

    /**
     * 获取月份bean
     */
    private MonthBean getMonthBean(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        // Calendar months run 0..11, so the + 1 gives 1..12 to match the name map keys; the result
        // is never 0.
        int month = cal.get(Calendar.MONTH) + 1;
        if (month == 0) {
            month = 12;
            year = year - 1;
        }
        return new MonthBean(Integer.toString(month), Integer.toString(year));
    }

    /**
     * 初始化自定义属性
     */
    @SuppressLint("ResourceAsColor")
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mCalendarViewMonthColor = typedArray.getColor(R.styleable.CalendarView_calendar_view_month_color, mCalendarViewMonthColor);
        mCalendarViewWeekSundayColor = typedArray.getColor(R.styleable.CalendarView_calendar_view_weekend_color, mCalendarViewWeekSundayColor);
        mCalendarViewWeekUnSundayColor = typedArray.getColor(R.styleable.CalendarView_calendar_view_working_day_color, mCalendarViewWeekUnSundayColor);
        mCalendarViewSelectCircleColor = typedArray.getColor(R.styleable.CalendarView_calendar_view_select_day_color, mCalendarViewSelectCircleColor);
        mCalendarViewTodayTextColor = typedArray.getColor(R.styleable.CalendarView_calendar_view_today_color, mCalendarViewTodayTextColor);
        mCalendarViewWeekColor = typedArray.getColor(R.styleable.CalendarView_calendar_view_week_color, mCalendarViewWeekColor);
        mCalendarSplitColor = typedArray.getColor(R.styleable.CalendarView_calendar_view_split_view_color, mCalendarSplitColor);
        mCalendarDotColor = typedArray.getColor(R.styleable.CalendarView_calendar_view_dot_color, mCalendarDotColor);
        // Read with getColor, so the attribute value is taken as a plain int matching
        // WeekSortingStyle values.
        mCalendarWeekSorting = typedArray.getColor(R.styleable.CalendarView_calendar_view_week_sorting, getFirstDayOfWeek());
        typedArray.recycle();
    }

    /**
     * 初始化月份信息
     */
    private Map<Integer, Integer> initMothMsgList() {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(1, R.string.os_hcm_January);
        map.put(2, R.string.os_hcm_February);
        map.put(3, R.string.os_hcm_March);
        map.put(4, R.string.os_hcm_April);
        map.put(5, R.string.os_hcm_May);
        map.put(6, R.string.os_hcm_June);
        map.put(7, R.string.os_hcm_July);
        map.put(8, R.string.os_hcm_August);
        map.put(9, R.string.os_hcm_September);
        map.put(10, R.string.os_hcm_October);
        map.put(11, R.string.os_hcm_November);
        map.put(12, R.string.os_hcm_December);
        return map;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // A fresh selection helper clears any start and end days chosen before the rebuild.
        mDataSelectionMethod = new DataSelectionMethod();
        // Rebuilding clears the old header and list, so this can run again when the sorting
        // changes.
        removeAllViews();
        setOrientation(VERTICAL);
        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources()
                .getDimension(R.dimen.os_hcw_week_day_height));
        params.leftMargin = (int) getResources().getDimension(R.dimen.os_hcw_week_left_margin);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        LayoutParams itemParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        mSunTxt = new TextView(getContext());
        mSunTxt.setLayoutParams(itemParams);
        mSunTxt.setText("SUN");
        mSunTxt.setTextSize(11);
        mSunTxt.setGravity(Gravity.CENTER);
        mMonTxt = new TextView(getContext());
        mMonTxt.setLayoutParams(itemParams);
        mMonTxt.setText("MON");
        mMonTxt.setTextSize(11);
        mMonTxt.setGravity(Gravity.CENTER);
        mTueTxt = new TextView(getContext());
        mTueTxt.setLayoutParams(itemParams);
        mTueTxt.setText("TUE");
        mTueTxt.setTextSize(11);
        mTueTxt.setGravity(Gravity.CENTER);
        mWedTxt = new TextView(getContext());
        mWedTxt.setLayoutParams(itemParams);
        mWedTxt.setText("WED");
        mWedTxt.setTextSize(11);
        mWedTxt.setGravity(Gravity.CENTER);
        mThuTxt = new TextView(getContext());
        mThuTxt.setLayoutParams(itemParams);
        mThuTxt.setText("THU");
        mThuTxt.setTextSize(11);
        mThuTxt.setGravity(Gravity.CENTER);
        mFriTxt = new TextView(getContext());
        mFriTxt.setLayoutParams(itemParams);
        mFriTxt.setText("FRI");
        mFriTxt.setTextSize(11);
        mFriTxt.setGravity(Gravity.CENTER);
        mSatTxt = new TextView(getContext());
        mSatTxt.setLayoutParams(itemParams);
        mSatTxt.setText("SAT");
        mSatTxt.setTextSize(11);
        mSatTxt.setGravity(Gravity.CENTER);
        mSunTxt.setTextColor(mCalendarViewWeekColor);
        mMonTxt.setTextColor(mCalendarViewWeekColor);
        mTueTxt.setTextColor(mCalendarViewWeekColor);
        mWedTxt.setTextColor(mCalendarViewWeekColor);
        mThuTxt.setTextColor(mCalendarViewWeekColor);
        mFriTxt.setTextColor(mCalendarViewWeekColor);
        mSatTxt.setTextColor(mCalendarViewWeekColor);
        // Add according to the set order
        WeekSortingStyle weekSorting = WeekSortingStyle.valueOf(mCalendarWeekSorting);
        switch (weekSorting) {
            case MONDAY:
                dayLackNum = 2;
                linearLayout.addView(mMonTxt);
                linearLayout.addView(mTueTxt);
                linearLayout.addView(mWedTxt);
                linearLayout.addView(mThuTxt);
                linearLayout.addView(mFriTxt);
                linearLayout.addView(mSatTxt);
                linearLayout.addView(mSunTxt);
                break;
            case SATURDAY:
                dayLackNum = 0;
                linearLayout.addView(mSatTxt);
                linearLayout.addView(mSunTxt);
                linearLayout.addView(mMonTxt);
                linearLayout.addView(mTueTxt);
                linearLayout.addView(mWedTxt);
                linearLayout.addView(mThuTxt);
                linearLayout.addView(mFriTxt);
                break;
            case SUNDAY:
                dayLackNum = 1;
                linearLayout.addView(mSunTxt);
                linearLayout.addView(mMonTxt);
                linearLayout.addView(mTueTxt);
                linearLayout.addView(mWedTxt);
                linearLayout.addView(mThuTxt);
                linearLayout.addView(mFriTxt);
                linearLayout.addView(mSatTxt);
                break;
            default:
                break;
        }
        addView(linearLayout);
        rvCalendar = new RecyclerView(getContext());
        LayoutParams calendarParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        rvCalendar.setLayoutParams(calendarParams);
        addView(rvCalendar);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvCalendar.setLayoutManager(mLinearLayoutManager);
    }

    private void isCurrentDate(DayBean dayBeanTemp) {
        if (mCurCal == null) {
            return;
        }
        // Month is compared in Calendar's 0-based form, the same form DayBean stores.
        if (dayBeanTemp.getYear() == mCurCal.get(Calendar.YEAR) && dayBeanTemp.getMonth() ==
                mCurCal.get(Calendar.MONTH) && dayBeanTemp.getDay() == mCurCal.get(Calendar
                .DAY_OF_MONTH)) {
            dayBeanTemp.setState(DayBean.STATE_CHOSED);
        }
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
    private void setCalendarTextColor(int monthColor, int weekSundayColor, int weekUnSundayColor,
                                      int selectCircleColor, int todayTextColor, int calendarViewSplitColor) {
        adapter.setCalendarTextColor(monthColor, weekSundayColor, weekUnSundayColor,
                selectCircleColor, todayTextColor, calendarViewSplitColor);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports the inner list's scroll state, so a parent scroll container only takes the
        // gesture once the list hits an end.
        int offset = rvCalendar.computeVerticalScrollOffset();
        int range = rvCalendar.computeVerticalScrollRange() - rvCalendar.computeVerticalScrollExtent();
        if (range == 0) {
            return false;
        }
        if (direction < 0) {
            return offset > 0;
        } else {
            // range - 1 lets a one-pixel rounding gap still count as the bottom.
            return offset < range - 1;
        }
    }


    /**
     * 对外暴露的初始化日历的方法
     *
     * @param startTime 起始日期 (yyyy-MM-dd)
     * @param endTime   结束日期
     */
    public void initItems(String startTime, String endTime) {
        try {
            mDataSelectionMethod.setCalendarWeekSorting(mCalendarWeekSorting);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // On a parse failure mStartCal keeps its former value, so months are built from that
            // date.
            mStartCal.setTime(format.parse(startTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // One month group per month in the range, each built from the 1st.
        int moths = mSortTimeMethod.getMothsInterval(startTime, endTime);
        items.clear();
        for (int i = 0; i < moths; i++) {
            // A new instance per month keeps getDaysOfMonth, which moves its argument, from
            // shifting the start calendar.
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.DAY_OF_MONTH, 1);
            instance.set(Calendar.YEAR, mStartCal.get(Calendar.YEAR));
            instance.set(Calendar.MONTH, mStartCal.get(Calendar.MONTH));
            instance.add(Calendar.MONTH, i);
            instance.set(Calendar.DAY_OF_MONTH, 1);
            // The list is cleared before the loop, so calling this again rebuilds it without
            // repeated months.
            items.addAll(getDateBeans(instance));
        }
        // Default names are only loaded when setMothMsg gave none; names set later are merged in.
        if (mMap.isEmpty()) {
            mMap.putAll(initMothMsgList());
        }
        adapter = new CalendarAdapter(getContext(), items, mMap,mSelectTimeType);
        rvCalendar.setAdapter(adapter);
        setCalendarTextColor(mCalendarViewMonthColor, mCalendarViewWeekSundayColor,
                mCalendarViewWeekUnSundayColor, mCalendarViewSelectCircleColor,
                mCalendarViewTodayTextColor, mCalendarSplitColor);
        // Scrolls near the end of the range, so the latest months show first.
        rvCalendar.scrollToPosition(adapter.getItemCount() - 2);
        initListener();
    }

    /**
     * 日历单元格的点击监听
     */
    protected void initListener() {
        adapter.setClickListener(new CalendarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DayBean dayBean) {
                // Blank padding cells have year 0 and are ignored.
                if(dayBean ==null || dayBean.getYear() ==0){
                    return;
                }
                solveSingleClick(items, dayBean, false);
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
    /**
     * 设置日历周的排序方式。 优先级要比初始化方法高
     */
    public void setCalendarWeekSorting(WeekSortingStyle weekSortingStyle) {
        // Views are rebuilt now; the month list is only rebuilt by a later initItems call.
        this.mCalendarWeekSorting = weekSortingStyle.value();
        initViews();
    }

    /**
     * 标记当前选择的时间 当前时间为本日当前时间
     */
    public void setCurDate(int timeType) {
        mSelectTimeType = timeType;
        mCurCal = Calendar.getInstance();
        DayBean currentDay = null;
        for (int i = 0; i < items.size(); i++) {
            List<DayBean> dayBeanList = items.get(i).getDayBeanList();
            for (DayBean dayBean : dayBeanList) {
                // Every cell is reset and weekend flags set again before today is marked, so no
                // old selection is left.
                dayBean.setState(DayBean.STATE_NORMAL);
                dayBean.setBgState(DayBean.BG_STATE_NORMAL);
                mDataSelectionMethod.isWeekend(dayBean);
                if (dayBean.getYear() == mCurCal.get(Calendar.YEAR) && dayBean.getMonth() ==
                        mCurCal.get(Calendar.MONTH) && dayBean.getDay() == mCurCal.get
                        (Calendar.DAY_OF_MONTH)) {
                    dayBean.setState(DayBean.STATE_CHOSED);
                    currentDay = dayBean;
                }
            }
        }
        // currentDay stays null when today is outside the range, and that null is handed to the
        // selection method.
        solveSingleClick(items, currentDay, true);
        adapter.notifyDataSetChanged();
        rvCalendar.scrollToPosition(items.size() - 1);

    }

    /**
     * 添加自定义的语言的月份对应的名字
     */
    public void setMothMsg(Map<Integer, Integer> mothMsg) {
        this.mMap.putAll(mothMsg);
    }

    /**
     * 单击监听
     */
    public void setOnSingleClickListener(onSingleClickListener onSingleClickListener) {
        this.mOnSingleClickListener = onSingleClickListener;
    }

    /**
     * 解析单击的信息
     * 选择类型: 0 按天, 1 按周, 4 自定义
     */
    public void solveSingleClick(List<MothDayGroup> dateBeans, DayBean dayBean, boolean initial) {
        switch (mSelectTimeType) {
            case 0:
                mDataSelectionMethod.dailySelection(mCurCal, dateBeans, dayBean);
                break;
            case 1:
                mDataSelectionMethod.weeklySelection(mCurCal, dateBeans, dayBean);
                break;
            case 4:
                mDataSelectionMethod.customSelection(mCurCal, dateBeans, dayBean, initial);
                break;
            default:
        }
        if (mOnSingleClickListener != null) {
            mOnSingleClickListener.onDataChangeListener(mSelectTimeType, mDataSelectionMethod
                    .getStartDayBean(), mDataSelectionMethod.getEndDayBean());
        }
    }

    public interface onSingleClickListener {
        void onDataChangeListener(int selectType, DayBean startDay, DayBean endDay);
    }


}
