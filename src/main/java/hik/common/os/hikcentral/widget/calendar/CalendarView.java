package hik.common.os.hikcentral.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.hikcentral.widget.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A vertical calendar: a weekday header, a divider, then one RecyclerView row per month. Call
 * order is initViews (via inflation or setCalendarWeekSorting), then setDateRange, then
 * setCurDate, because each step uses fields the earlier one sets.
 */
public class CalendarView extends LinearLayout {

    private List<MonthItem> items = new ArrayList<MonthItem>();

    /**
     * The chosen date. markSelected mutates this same object and hands it to OnDateClickListener,
     * so a listener holding it sees later selections.
     */
    private Calendar curDate;

    private MonthAdapter adapter;

    // 星期标题
    private TextView sunView;
    private TextView monView;
    private TextView tueView;
    private TextView wedView;
    private TextView thuView;
    private TextView friView;
    private TextView satView;

    // 每周起始日对应的 Calendar 星期值
    int firstDayOffset;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private OnDateClickListener clickListener;
    private OnVisibleItemsListener visibleItemsListener;
    private int monthColor = Color.RED;
    private int weekendColor = Color.BLACK;
    private int workingDayColor = Color.BLACK;
    private int selectDayColor = Color.BLACK;
    private int selectTextDayColor = Color.BLACK;
    private int todayColor = Color.BLACK;
    private int weekColor = Color.BLACK;
    private int splitViewColor = Color.BLACK;
    private int dotColor = Color.BLACK;
    private Calendar startDate;
    /**
     * Maps month numbers 1–12 to string resource ids. The same map instance goes to MonthAdapter,
     * so entries added later are seen on the next bind.
     */
    private Map<Integer, Integer> monthMessages = new HashMap<>();
    /**
     * Holds a WeekSortingStyle value: 1, 2 or 7.
     */
    private int weekSorting;

    public CalendarView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Maps a Calendar DAY_OF_WEEK to its grid column. Sunday-first: Wednesday (4) - 1 = column 3.
     * Monday-first: 4 - 2 = 2, and Sunday, which would give -1, goes to the last column, 6.
     */
    private int getColumnIndex(int day) {
        int rst = day - firstDayOffset;
        if (weekSorting == WeekSortingStyle.MONDAY.value() && day == 1) {
            return 6;
        }

        return rst % 7;
    }

    private void applyColors(int monthColor, int weekendColor, int workingDayColor, int selectDayColor,
                             int todayColor, int splitViewColor, int dotColor, int selectTextDayColor) {
        adapter.setColors(monthColor, weekendColor, workingDayColor, selectDayColor, todayColor,
                splitViewColor, dotColor, selectTextDayColor);
    }

    /**
     * Attributes that are not set keep the field defaults above.
     */
    @SuppressLint("ResourceAsColor")
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);

        monthColor = attributes.getColor(R.styleable.CalendarView_calendar_view_month_color, monthColor);
        weekendColor = attributes.getColor(R.styleable.CalendarView_calendar_view_weekend_color, weekendColor);
        workingDayColor = attributes.getColor(R.styleable.CalendarView_calendar_view_working_day_color, workingDayColor);
        selectDayColor = attributes.getColor(R.styleable.CalendarView_calendar_view_select_day_color, selectDayColor);
        todayColor = attributes.getColor(R.styleable.CalendarView_calendar_view_today_color, todayColor);
        selectTextDayColor = attributes.getColor(R.styleable.CalendarView_calendar_view_select_text_day_color, selectTextDayColor);
        weekColor = attributes.getColor(R.styleable.CalendarView_calendar_view_week_color, weekColor);
        splitViewColor = attributes.getColor(R.styleable.CalendarView_calendar_view_split_view_color, splitViewColor);
        dotColor = attributes.getColor(R.styleable.CalendarView_calendar_view_dot_color, dotColor);
        // When the attribute is absent, the locale's first day of the week decides the header
        // order.
        weekSorting = attributes.getColor(R.styleable.CalendarView_calendar_view_week_sorting, getFirstDayOfWeek());

        attributes.recycle();
    }

    /**
     * Matches by reference, so day must be an instance held in monthItems. Every cell is first reset to
     * 0 and re-marked as a weekend where it applies, so only one cell keeps state 1. curDate must
     * already be set, since it is mutated here.
     */
    private void markSelected(List<MonthItem> monthItems, CalendarDay day) {
        for (MonthItem item : monthItems) {
            List<CalendarDay> days = item.getDays();
            for (CalendarDay cur : days) {
                // 设置所有的day到未选中的状态
                cur.setState(0);
                markWeekend(cur);
                if (day == cur) {
                    cur.setState(1);
                    curDate.set(Calendar.YEAR, cur.getYear());
                    curDate.set(Calendar.MONTH, cur.getMonth());
                    curDate.set(Calendar.DAY_OF_MONTH, cur.getDay());
                    curDate.set(Calendar.HOUR_OF_DAY, 0);
                    curDate.set(Calendar.MINUTE, 0);
                    curDate.set(Calendar.SECOND, 0);
                }
            }
        }

        // Fires after the loop even when no cell matched; in that case curDate is unchanged.
        if (clickListener != null) {
            clickListener.onClick(curDate);
        }
    }

    /**
     * Builds one month's cells in row order: leading blanks, one cell per day, then trailing
     * blanks. The calendar must be on day 1, because its current day becomes the first cell, and
     * the calendar is left on the month's last day. Blank cells are default CalendarDay objects
     * with day and year 0.
     */
    private List<CalendarDay> buildMonth(Calendar calendar) {
        List<CalendarDay> month = new ArrayList<CalendarDay>();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int curMonth = calendar.get(Calendar.MONTH);
        int curYear = calendar.get(Calendar.YEAR);

        // 这个月第一天
        calendar.set(Calendar.DATE, 1);
        int firstDayWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // 第一天之前补空白
        for (int i = 0; i < getColumnIndex(firstDayWeekDay); i++) {
            CalendarDay day = new CalendarDay();
            month.add(day);
        }
        // 把第一天加入，并判断是否周末
        CalendarDay day = new CalendarDay(curYear, curMonth, today,
                0, false);
        month.add(day);
        markWeekend(day);
        // Moves to the last day by going to the first of the next month and stepping back one day.
        // This handles 28 to 31 day months and the December to January wrap.
        calendar.set(Calendar.DATE, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        int monthDay = calendar.get(Calendar.DAY_OF_MONTH);
        int lastDayOffset = calendar.get(Calendar.DAY_OF_WEEK);

        // 依次加入本月剩余的日期
        while (today < monthDay) {
            today++;
            calendar.add(Calendar.DATE, 1);
            CalendarDay otherDay = new CalendarDay(curYear, curMonth, today,
                    0, false);
            month.add(otherDay);
            markWeekend(otherDay);
            markCurDate(otherDay);
        }

        // 把后面不用的日期补齐
        for (int i = lastDayOffset; i < 7; i++) {
            CalendarDay emptyDay = new CalendarDay();
            month.add(emptyDay);
        }
        return month;
    }

    /**
     * Counts months, including both ends, and stores the parsed start in startDate. Example: start
     * month index 10 and end month 1 of the next year give 1*12 + (1 - 10) + 1 = 4. Both strings
     * are parsed as yyyy-MM-dd.
     */
    private int countMonths(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ds = Calendar.getInstance();
        Calendar de = Calendar.getInstance();
        ds.setTime(format.parse(start));
        de.setTime(format.parse(end));

        startDate = ds;
        int monthDifference = de.get(Calendar.MONTH) - ds.get(Calendar.MONTH);
        int yearDifference = de.get(Calendar.YEAR) - ds.get(Calendar.YEAR);
        yearDifference = yearDifference == 0 ? 0 : Math.abs(yearDifference);
        monthDifference = monthDifference == 0 ? 0 : monthDifference;
        if (yearDifference > 0) {
            monthDifference = yearDifference * 12 + monthDifference;
        }

        return monthDifference + 1;
    }

    private MonthLabel getMonthLabel(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Calendar 的month 是从零开始
        if (month == 0) {
            month = 12;
            year--;
        }
        return new MonthLabel(Integer.toString(month), Integer.toString(year));
    }

    /**
     * Removes all children first, so it can run again when the week order changes.
     */
    private void initViews() {
        // Clear the contents of the view.
        removeAllViews();
        setOrientation(VERTICAL);

        // Initialize title bar
        LinearLayout titleLayout = new LinearLayout(getContext());
        LayoutParams titleBarParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.os_hcw_week_day_height));
        titleBarParams.leftMargin = (int)getResources().getDimension(R.dimen.os_hcw_week_left_margin);
        titleLayout.setLayoutParams(titleBarParams);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(0,
                LayoutParams.WRAP_CONTENT, 1.0f);

        monView = new TextView(getContext());
        monView.setLayoutParams(params);
        monView.setText("MON");
        monView.setTextSize(11);
        monView.setGravity(Gravity.CENTER);
        tueView = new TextView(getContext());
        tueView.setLayoutParams(params);
        tueView.setText("TUE");
        tueView.setTextSize(11);
        tueView.setGravity(Gravity.CENTER);
        wedView = new TextView(getContext());
        wedView.setLayoutParams(params);
        wedView.setText("WED");
        wedView.setTextSize(11);
        wedView.setGravity(Gravity.CENTER);
        thuView = new TextView(getContext());
        thuView.setLayoutParams(params);
        thuView.setText("THU");
        thuView.setTextSize(11);
        thuView.setGravity(Gravity.CENTER);
        friView = new TextView(getContext());
        friView.setLayoutParams(params);
        friView.setText("FRI");
        friView.setTextSize(11);
        friView.setGravity(Gravity.CENTER);
        satView = new TextView(getContext());
        satView.setLayoutParams(params);
        satView.setText("SAT");
        satView.setTextSize(11);
        satView.setGravity(Gravity.CENTER);
        sunView = new TextView(getContext());
        sunView.setLayoutParams(params);
        sunView.setText("SUN");
        sunView.setTextSize(11);
        sunView.setGravity(Gravity.CENTER);

        sunView.setTextColor(weekColor);
        monView.setTextColor(weekColor);
        tueView.setTextColor(weekColor);
        wedView.setTextColor(weekColor);
        thuView.setTextColor(weekColor);
        friView.setTextColor(weekColor);
        satView.setTextColor(weekColor);

        // The header order and firstDayOffset must agree, because getColumnIndex places days using
        // that offset.
        switch (WeekSortingStyle.valueOf(weekSorting)) {
            case MONDAY:
                firstDayOffset = Calendar.MONDAY;
                titleLayout.addView(monView);
                titleLayout.addView(tueView);
                titleLayout.addView(wedView);
                titleLayout.addView(thuView);
                titleLayout.addView(friView);
                titleLayout.addView(satView);
                titleLayout.addView(sunView);
                break;
            case SUNDAY:
                firstDayOffset = Calendar.SUNDAY;
                titleLayout.addView(sunView);
                titleLayout.addView(monView);
                titleLayout.addView(tueView);
                titleLayout.addView(wedView);
                titleLayout.addView(thuView);
                titleLayout.addView(friView);
                titleLayout.addView(satView);
                break;
            case SATURDAY:
                firstDayOffset = Calendar.SUNDAY - 1;
                titleLayout.addView(satView);
                titleLayout.addView(sunView);
                titleLayout.addView(monView);
                titleLayout.addView(tueView);
                titleLayout.addView(wedView);
                titleLayout.addView(thuView);
                titleLayout.addView(friView);
                break;
            default:
                break;
        }
        addView(titleLayout);

        View splitView = new View(getContext());
        LayoutParams splitParams = new LayoutParams(LayoutParams.MATCH_PARENT,(int) getResources().getDimension(R.dimen.os_hcw_week_day_divider_line_height));
        splitView.setLayoutParams(splitParams);
        splitView.setBackgroundColor(splitViewColor);
        addView(splitView);

        // Initialize recycler view
        recyclerView = new RecyclerView(getContext());
        LayoutParams recyclerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(recyclerParams);
        addView(recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    private void decrementMonth(CalendarDay day) {
        if (day.getMonth() == 12) {
            day.setMonth(0);
            day.setYear(day.getYear() + 1);
        }
        day.setMonth(day.getMonth() - 1);
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CalendarView.this.getVisibleItems();
                }
            }
        });

    }

    /**
     * Only raises a cell to state 1 when it equals curDate, and does nothing before curDate is
     * set. Months are compared zero-based, as in Calendar.MONTH.
     */
    private void markCurDate(CalendarDay day) {
        if (curDate == null) {
            return;
        }
        if ((day.getYear() == curDate.get(Calendar.YEAR))
                && (day.getMonth() == curDate.get(Calendar.MONTH))
                && (day.getDay() == curDate.get(Calendar.DAY_OF_MONTH))) {
            day.setState(1);
        }
    }

    /**
     * Any locale first day other than Saturday or Monday gives Sunday.
     */
    private int getFirstDayOfWeek() {
        WeekSortingStyle sortingStyle;
        switch (Calendar.getInstance().getFirstDayOfWeek()) {
            case Calendar.SATURDAY:
                sortingStyle = WeekSortingStyle.SATURDAY;
                break;
            case Calendar.MONDAY:
                sortingStyle = WeekSortingStyle.MONDAY;
                break;
            default:
                sortingStyle = WeekSortingStyle.SUNDAY;
        }

        return sortingStyle.value();
    }

    public List<MonthItem> buildMonthItems(Calendar calendar) {
        List<MonthItem> monthItems = new ArrayList<MonthItem>();
        monthItems.add(new MonthItem(getMonthLabel(calendar), buildMonth(calendar)));
        return monthItems;
    }

    /**
     * Clears only the dot flags; chosen and weekend states stay.
     */
    public void clearSelection() {
        for (MonthItem item : items) {
            for (CalendarDay day : item.getDays()) {
                day.setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Only ever sets state 2, and only for Saturday or Sunday. It never clears the state, so
     * callers reset to 0 first.
     */
    public void markWeekend(CalendarDay day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, day.getYear());
        calendar.set(Calendar.MONTH, day.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, day.getDay());
        if ((calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
                || (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)) {
            day.setState(2);
        }
    }

    /**
     * Months are appended to items and never cleared, and each call creates a new adapter.
     * recyclerView must already exist from initViews. If parsing fails, the count is 0 and no
     * month is built.
     */
    public void setDateRange(String from, String to) {
        int monthCounts = getMonthCount(from, to);
        for (int i = 0; i < monthCounts; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, startDate.get(Calendar.YEAR));
            calendar.set(Calendar.MONTH, startDate.get(Calendar.MONTH));
            calendar.add(Calendar.MONTH, i);
            // buildMonth requires day 1, because it treats the calendar's current day as the first
            // cell.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            items.addAll(buildMonthItems(calendar));
        }

        adapter = new MonthAdapter(getContext(), items, monthMessages);
        recyclerView.setAdapter(adapter);
        applyColors(monthColor, weekendColor, workingDayColor, selectDayColor, todayColor, splitViewColor, dotColor, selectTextDayColor);

        initListeners();
    }

    /**
     * isDates holds one flag per real day, with index 0 for day 1. Blank cells are skipped, so the
     * array needs at least as many entries as the month has days. pos indexes items. A null or
     * empty array changes nothing.
     */
    public void setDaysSelected(boolean[] isDates, int pos) {
        if (null != isDates && isDates.length > 0) {
            MonthItem item = this.items.get(pos);
            int dayIndex = 0;
            for (CalendarDay day : item.getDays()) {
                if (day.getDay() != 0) {
                    day.setSelected(isDates[dayIndex]);
                    dayIndex++;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches by reference. Returns -1 when the day is in no month, including when it is null.
     */
    public int findMonthIndex(CalendarDay day) {
        for (int i = 0; i < this.items.size(); i++) {
            MonthItem scanMonth = this.items.get(i);
            for (CalendarDay iterDay : scanMonth.getDays()) {
                if (day == iterDay) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns 0 when either string fails to parse.
     */
    public int getMonthCount(String from, String to){
        CalendarDay lastMonth = new CalendarDay();
        decrementMonth(lastMonth);   
        int monthCounts = 0;
        try {
            monthCounts = countMonths(from,to);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monthCounts;   
    }

    /**
     * Needs adapter, so it runs after setDateRange. Year 0 marks a blank cell, and clicks on it
     * are ignored.
     */
    protected void initListeners() {
        adapter.setDayClickListener(new MonthAdapter.MonthDayClickListener() {
            @Override
            public void onDayClick(CalendarDay day) {
                if (day != null && day.getYear() != 0) {
                    markSelected(CalendarView.this.items, day);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        addScrollListener();
    }

    /**
     * Lets an enclosing scroll container know whether this list can still scroll. A zero range
     * means all content fits. At the bottom, one pixel of tolerance keeps a rounding remainder
     * from counting as scrollable.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        int original = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange()
                - recyclerView.computeVerticalScrollExtent();
        if (range == 0) {
            return false;
        }

        // check if scrolling up
        if (direction < 0) {
            return original > 0;
        }

        // check if scrolling down
        return (original < (range - 1));
    }

    public Calendar getCurDate() {
        return curDate;
    }

    public List<MonthItem> getItems() {
        return items;
    }

    /**
     * Reports positions from one before the first index (not below 0) through the last index.
     * Nothing is reported while either index is -1. Runs when scrolling stops.
     */
    public void getVisibleItems() {
        if (visibleItemsListener != null) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            if (firstVisibleItem != -1 && lastVisibleItem != -1) {
                if (firstVisibleItem > 0) {
                    firstVisibleItem--;
                }

                if (lastVisibleItem < items.size()) {
                    lastVisibleItem++;
                }

                for (int i = firstVisibleItem; i < lastVisibleItem; i++) {
                    visibleItemsListener.onItemVisible(i);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Rebuilds the header and creates a new RecyclerView with no adapter, so call this before
     * setDateRange. Months already in items keep their old column layout.
     */
    public void setCalendarWeekSorting(WeekSortingStyle sorting) {
        this.weekSorting = sorting.value();
        initViews();
    }

    /**
     * Resets every cell to normal or weekend, then gives state 1 to the cell matching the date.
     * The object passed in is kept and later mutated by selections. When no cell matches, curDay
     * stays null and findMonthIndex returns -1. adapter must already exist.
     */
    public void setCurDate(Calendar curDate) {
        this.curDate = curDate;
        CalendarDay curDay = null;
        for (int i = 0; i < items.size(); i++) {
            MonthItem item = items.get(i);
            for (CalendarDay day : item.getDays()) {
                day.setState(0);
                markWeekend(day);
                if (day.getYear() == this.curDate.get(Calendar.YEAR)
                        && day.getMonth() == this.curDate.get(Calendar.MONTH)
                        && day.getDay() == this.curDate.get(Calendar.DAY_OF_MONTH)) {
                    curDay = day;
                    day.setState(1);
                }
            }
        }
        adapter.notifyDataSetChanged();
        int index = findMonthIndex(curDay);
        recyclerView.scrollToPosition(index);
    }

    /**
     * Entries are merged into the map the adapter reads.
     */
    public void setMothMsg(Map<Integer, Integer> monthNames){
        this.monthMessages.putAll(monthNames);
    }

    public void setOnGetVisibleItemsListener(OnVisibleItemsListener listener) {
        this.visibleItemsListener = listener;
    }

    public void setOnSingleClickListener(OnDateClickListener listener) {
        this.clickListener = listener;
    }
}
