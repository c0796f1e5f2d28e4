package hik.business.os.HikcentralMobile.retrieval.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.retrieval.common.listener.TimeFilterPresenter;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.business.os.HikcentralMobile.widget.TimePickerView;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.Calendar;

/**
 * 时间过滤View（时间选择器）
 * 本类可外部调用方法：
 * @see #showTimeFilter(TIME_FILTER_INTERVAL, Calendar, Calendar)：外部调用以显示视图
 * @see #setCallback(TimeFilterPresenter)：     设置回调
 */
public class TimeFilterView extends BaseView implements View.OnClickListener,
        hik.business.os.HikcentralMobile.retrieval.common.listener.TimeFilterView {

    /*============================================= <布局> ==============================================*/

    /**
     * 最近六小时按钮
     */
    private TextView lastHourButton;

    /**
     * 今天按钮
     */
    private TextView todayButton;

    /**
     * 昨天按钮
     */
    private TextView yesterdayButton;

    /**
     * 过去7天按钮
     */
    private TextView last7DaysButton;

    /**
     * 本周按钮
     */
    private TextView currentWeekButton;

    /**
     * 过去30天按钮
     */
    private TextView last30DaysButton;

    /**
     * 本周控件layout
     */
    private LinearLayout currentWeekRow;

    /**
     * 切换器（自定义区间和其它预设时间区间），当此值为true时选择时间区间为自定义区间，否则为预设时间区间
     */
    private ImageView switcher;

    /**
     * 自定义时间区间layout
     */
    private LinearLayout customIntervalLayout;

    /**
     * 自定义开始时间区间按钮
     */
    private RelativeLayout beginTimeButton;

    /**
     * 自定义结束时间区间按钮
     */
    private RelativeLayout endTimeButton;

    /**
     * 开始时间TextView
     */
    private TextView beginTimeText;

    /**
     * 结束时间TextView
     */
    private TextView endTimeText;

    /**
     * 时间选择器layout
     */
    private LinearLayout timerLayout;

    /**
     * 时间选择器控件
     */
    private TimePickerView timePicker;

    /**
     * 重置按钮
     */
    private TextView resetButton;
    /**
     * 确认按钮
     */
    private TextView okButton;

    private RelativeLayout headLayout;
    private ImageView backImage;
    private TextView titleText;
    private AnimeRelativeLayout animeLayout;

    /*============================================= </布局> ==============================================*/

    /**
     * 时间区间选择，默认为自定义区间
     */
    private TIME_FILTER_INTERVAL interval = TIME_FILTER_INTERVAL.CUSTOM;

    /**
     * 开始时间
     */
    private Calendar beginCalendar = DateUtils.getTodayStart();

    /**
     * 显示来源
     */
    private int mode;

    /**
     * 结束时间
     */
    private Calendar endCalendar = DateUtils.getTomorrowStart();

    /**
     * 是否正在选择开始时间，用于时间选择器控制当前选择的开始时间还是结束时间
     */
    private boolean selectingBegin = true;

    /**
     * 确认时间区间的回调
     */
    private TimeFilterPresenter callback;

    /*================================================ <静态方法> ==================================================*/

    /**
     * 创建并填充当前View
     * @param context Context（上下文）
     * @return TimeFilterView
     */
    public static TimeFilterView create(Context context, View rootView) {
        // The view must go through onCreateView before use, since all the widget fields are only
        // bound in initView.
        TimeFilterView view = new TimeFilterView(context, rootView);
        view.onCreateView();
        return view;
    }

    /*================================================ </静态方法> ==================================================*/

    /*================================================= <私有方法> =================================================*/
    /**
     * 构造方法
     * @param context Context（上下文）
     */
    public TimeFilterView(Context context, View rootView) {
        super(context, rootView);
    }

    /**
     * 重置按钮
     */
    private void resetButtons(){
        lastHourButton.setSelected(false);
        todayButton.setSelected(false);
        yesterdayButton.setSelected(false);
        last7DaysButton.setSelected(false);
        currentWeekButton.setSelected(false);
        last30DaysButton.setSelected(false);
        lastHourButton.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        todayButton.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        yesterdayButton.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        last7DaysButton.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        currentWeekButton.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        last30DaysButton.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        switcher.setSelected(false);
        customIntervalLayout.setVisibility(View.GONE);
        timerLayout.setVisibility(View.GONE);
    }
    /**
     * resetButtons runs first, so at most one preset button is ever highlighted, and the switcher,
     * custom layout and picker are always hidden afterwards.
     */
    private void selectButton(TextView selectButton, boolean isSelected) {
        resetButtons();
        if (isSelected) {
            selectButton.setSelected(true);
            selectButton.setTextColor(getContext().getResources().getColor(R.color.accent_color));
        } else {
            selectButton.setSelected(false);
            selectButton.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        }
    }

    /**
     * Records the interval and rewrites beginCalendar and endCalendar in place for the preset
     * ranges; CUSTOM falls to default and leaves both times untouched.
     */
    private void updateRange(TIME_FILTER_INTERVAL interval){
        this.interval = interval;
        Calendar start;
        Calendar end;
        switch (interval) {
            case LAST_SIX_HOURS:
                // start and end are aliases of the field Calendars, so the preset writes into the
                // same objects that were handed in by showTimeFilter or the picker, not into
                // copies.
                start = beginCalendar;
                end = endCalendar;
                long now = System.currentTimeMillis();
                // 21600000 ms is six hours (6 × 3600 × 1000); the range ends at the current
                // instant rather than at a day boundary, so both ends come from a single clock
                // read.
                start.setTimeInMillis(now - 21600000L);
                end.setTimeInMillis(now);
                break;
            case TODAY:
                beginCalendar.setTimeInMillis(DateUtils.getTodayStart().getTimeInMillis());
                endCalendar.setTimeInMillis(DateUtils.getDayEnd(beginCalendar.getTimeInMillis()).getTimeInMillis());
                break;
            case YESTERDAY:
                // Stepping back 86400000 ms (24 hours) from now lands on yesterday; its day start
                // and day end then bound the range.
                long yesterday = System.currentTimeMillis() - 86400000L;
                beginCalendar.setTimeInMillis(DateUtils.getDayStart(yesterday).getTimeInMillis());
                endCalendar.setTimeInMillis(DateUtils.getDayEnd(yesterday).getTimeInMillis());
                break;
            case LAST_SEVEN_DAYS:
                // subtractDays by 6 plus today gives seven calendar days, counted from the start
                // of the earliest day to the end of today.
                beginCalendar.setTimeInMillis(DateUtils.getDayStart(DateUtils.subtractDays(Calendar.getInstance(), 6).getTimeInMillis()).getTimeInMillis());
                endCalendar.setTimeInMillis(DateUtils.getDayEnd(System.currentTimeMillis()).getTimeInMillis());
                break;
            case CURRENT_WEEK:
                beginCalendar.setTimeInMillis(DateUtils.getWeekStartByTime(System.currentTimeMillis()).getTimeInMillis());
                endCalendar.setTimeInMillis(DateUtils.getDayEnd(System.currentTimeMillis()).getTimeInMillis());
                break;
            case LAST_THIRTY_DAYS:
                // subtractDays by 29 plus today gives thirty calendar days, for the same reason as
                // the seven-day case.
                beginCalendar.setTimeInMillis(DateUtils.getDayStart(DateUtils.subtractDays(Calendar.getInstance(), 29).getTimeInMillis()).getTimeInMillis());
                endCalendar.setTimeInMillis(DateUtils.getDayEnd(System.currentTimeMillis()).getTimeInMillis());
                break;
            default:
                break;
        }
    }
    /**
     * 选择/反选时间区间
     * @param interval 时间区间
     * @param isSelected 选择（true）/反选（false）
     */
    private void setIntervalSelected(TIME_FILTER_INTERVAL interval, boolean isSelected) {
        // updateRange runs even when isSelected is false, so deselecting a preset still resets the
        // range to that preset while interval keeps its name.
        switch (interval) {
            case LAST_SIX_HOURS:
                selectButton(lastHourButton, isSelected);
                updateRange(TIME_FILTER_INTERVAL.LAST_SIX_HOURS);

                break;
            case TODAY:
                selectButton(todayButton, isSelected);
                updateRange(TIME_FILTER_INTERVAL.TODAY);
                break;
            case YESTERDAY:
                selectButton(yesterdayButton, isSelected);
                updateRange(TIME_FILTER_INTERVAL.YESTERDAY);
                break;
            case LAST_SEVEN_DAYS:
                selectButton(last7DaysButton, isSelected);
                updateRange(TIME_FILTER_INTERVAL.LAST_SEVEN_DAYS);
                break;
            case CURRENT_WEEK:
                selectButton(currentWeekButton, isSelected);
                updateRange(TIME_FILTER_INTERVAL.CURRENT_WEEK);
                break;
            case LAST_THIRTY_DAYS:
                selectButton(last30DaysButton, isSelected);
                updateRange(TIME_FILTER_INTERVAL.LAST_THIRTY_DAYS);
                break;
            case CUSTOM:
                // CUSTOM clears every preset highlight and keeps whatever begin and end times are
                // already held; only the switcher state changes.
                resetButtons();
                this.interval = TIME_FILTER_INTERVAL.CUSTOM;
                switcher.setSelected(isSelected);
                break;
            default:
                break;
        }


        LogUtil.log("时间" , "    开始时间    " + DateUtils.formatDateTime(this.beginCalendar.getTimeInMillis()));
        LogUtil.log("时间" , "    结束时间    " + DateUtils.formatDateTime(this.endCalendar.getTimeInMillis()));
    }

    /**
     * 更新TextView显示的时间
     * @param isBegin 是否为开始时间选择器的输出
     * @param calendar 选择的时间
     */
    private void updateTimeText(boolean isBegin, Calendar calendar) {

        if (isBegin) {
            // Shows the picker's value, while the comparison below uses the fields, which
            // onDateChanged has already set to the same Calendar.
            beginTimeText.setText(DateUtils.formatDateMinute(calendar.getTimeInMillis()));

            // Keeps end strictly after begin; if begin reaches or passes end, end is pushed to
            // begin + 60000 ms (one minute), e.g. begin 10:00 gives end 10:01.
            if (this.endCalendar.getTimeInMillis() > this.beginCalendar.getTimeInMillis()) {
                return;
            } else {
                this.endCalendar.setTimeInMillis(this.beginCalendar.getTimeInMillis() + 1000 * 60);
                this.endTimeText.setText(DateUtils.formatDateMinute(this.endCalendar.getTimeInMillis()));
            }
        } else {
            endTimeText.setText(DateUtils.formatDateMinute(calendar.getTimeInMillis()));

            // The mirror rule for the end picker: begin is pulled back to one minute before end
            // whenever it is not strictly earlier.
            if (this.beginCalendar.getTimeInMillis() < this.endCalendar.getTimeInMillis()) {
                return;
            } else {
                this.beginCalendar.setTimeInMillis(this.endCalendar.getTimeInMillis() - 1000 * 60);
                this.beginTimeText.setText(DateUtils.formatDateMinute(this.beginCalendar.getTimeInMillis()));
            }

        }

    }

    @Override
    public void showFrom(int from) {
        this.mode = from;
        /* 来源为1、5、6时不显示“本周”一行 */
        if (mode == 1 || mode == 5 || mode == 6) {
            currentWeekRow.setVisibility(View.GONE);
        } else {
            currentWeekRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 强制重置为今天
     */
    private void resetToToday() {
        setIntervalSelected(TIME_FILTER_INTERVAL.TODAY, true);

        beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));

        endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
    }

    /**
     * 确认所选时间区间并回调
     */
    private void confirm() {
        // The callback is given the live field Calendars, which this view may still change
        // afterwards.
        if (null != this.callback) {
            this.callback.onIntervalSelected(this.beginCalendar, this.endCalendar, this.interval);
        }

        setProgressVisible(false);
    }

    @Override
    public void showTimeFilter(TIME_FILTER_INTERVAL interval, Calendar beginCalendar, Calendar endCalendar) {
        // The presets are recomputed from the current time, and the times passed in are ignored;
        // only CUSTOM keeps the caller's Calendars.
        setIntervalSelected(interval, true);

        if (interval == TIME_FILTER_INTERVAL.CUSTOM) {
            this.customIntervalLayout.setVisibility(View.VISIBLE);
            this.timerLayout.setVisibility(View.GONE);

            // The caller's Calendar objects are kept by reference, and later picker edits or
            // preset updates write into them.
            this.beginCalendar = beginCalendar;
            this.endCalendar = endCalendar;

            this.beginTimeText.setText(DateUtils.formatDateMinute(this.beginCalendar.getTimeInMillis()));
            this.endTimeText.setText(DateUtils.formatDateMinute(this.endCalendar.getTimeInMillis()));
        }
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    /*================================================= </私有方法> =================================================*/

    /*================================================== <公共方法> =================================================*/

    @Override
    public void setCallback(TimeFilterPresenter callback) {
        this.callback = callback;
    }




    @Override
    public void setProgressVisible(boolean isVisible) {
        animeLayout.setVisibility(isVisible);
    }



    /*================================================== </公共方法> ==================================================*/

    /*=============================================== <重写BaseView方法> ===============================================*/

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        lastHourButton.setOnClickListener(this);
        todayButton.setOnClickListener(this);
        yesterdayButton.setOnClickListener(this);
        last7DaysButton.setOnClickListener(this);
        currentWeekButton.setOnClickListener(this);
        last30DaysButton.setOnClickListener(this);
        switcher.setOnClickListener(this);
        beginTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        backImage.setOnClickListener(this);
        // The root view also gets this listener; its id matches none of the branches, so tapping
        // outside the controls does nothing.
        getRootView().setOnClickListener(this);
        timePicker.setCallback(new TimePickerView.TimeChangeCallback() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onDateChanged(Calendar calendar) {
                // The picked Calendar replaces the field itself rather than being copied, so later
                // changes to it by the picker also reach the stored time.
                if (selectingBegin) {
                    beginCalendar = calendar;
                } else {
                    endCalendar = calendar;
                }
                // Must run after the field is assigned, because updateTimeText compares the fields
                // to enforce begin < end.
                updateTimeText(selectingBegin, calendar);
            }
        });
    }

    @Override
    protected void initView() {
        lastHourButton = getRootView().findViewById(R.id.time_filter_last_hour_button_layout);
        todayButton = getRootView().findViewById(R.id.time_filter_today_button_layout);
        yesterdayButton = getRootView().findViewById(R.id.time_filter_yesterday_button_layout);
        last7DaysButton = getRootView().findViewById(R.id.time_filter_last_7_days_button_layout);
        currentWeekButton = getRootView().findViewById(R.id.time_filter_current_week_button_layout);
        last30DaysButton = getRootView().findViewById(R.id.time_filter_last_30_days_button_layout);
        currentWeekRow = getRootView().findViewById(R.id.time_filter_current_week_row);
        switcher = getRootView().findViewById(R.id.time_filter_switcher);
        customIntervalLayout = getRootView().findViewById(R.id.time_filter_custom_interval_layout);
        beginTimeButton = getRootView().findViewById(R.id.time_filter_begin_time_button);
        endTimeButton = getRootView().findViewById(R.id.time_filter_end_time_button);
        beginTimeText = getRootView().findViewById(R.id.time_filter_begin_time);
        endTimeText = getRootView().findViewById(R.id.time_filter_end_time);
        timerLayout = getRootView().findViewById(R.id.time_filter_timer_layout);
        timePicker = getRootView().findViewById(R.id.time_filter_time_picker);
        resetButton = getRootView().findViewById(R.id.time_filter_reset_button);
        okButton = getRootView().findViewById(R.id.time_filter_ok_button);
        backImage = getRootView().findViewById(R.id.back_image);
        animeLayout = getRootView().findViewById(R.id.time);
        headLayout = getRootView().findViewById(R.id.data_selection_head_layout);
        titleText = getRootView().findViewById(R.id.data_title);

    }

    /*============================================== </重写BaseView方法> ===============================================*/

    /*================================================ <实现接口> =================================================*/

    @Override
    public void onClick(View v) {
        TIME_FILTER_INTERVAL selectedInterval = null;
        TextView selectTextView = null;
        int vid = v.getId();
        if (vid == R.id.time_filter_last_hour_button_layout) {
            selectedInterval = TIME_FILTER_INTERVAL.LAST_SIX_HOURS;
            selectTextView = lastHourButton;
        } else if (vid == R.id.time_filter_today_button_layout) {
            selectedInterval = TIME_FILTER_INTERVAL.TODAY;
            selectTextView = todayButton;
        } else if (vid == R.id.time_filter_yesterday_button_layout) {
            selectedInterval = TIME_FILTER_INTERVAL.YESTERDAY;
            selectTextView = yesterdayButton;
        } else if (vid == R.id.time_filter_last_7_days_button_layout) {
            selectedInterval = TIME_FILTER_INTERVAL.LAST_SEVEN_DAYS;
            selectTextView = last7DaysButton;
        } else if (vid == R.id.time_filter_current_week_button_layout) {
            selectedInterval = TIME_FILTER_INTERVAL.CURRENT_WEEK;
            selectTextView = currentWeekButton;
        } else if (vid == R.id.time_filter_last_30_days_button_layout) {
            selectedInterval = TIME_FILTER_INTERVAL.LAST_THIRTY_DAYS;
            selectTextView = last30DaysButton;
        } else if (vid == R.id.time_filter_switcher) {
            /* 切换预设区间 和 自定时间 */
            if(switcher.isSelected()){
                setIntervalSelected(TIME_FILTER_INTERVAL.CUSTOM, false);
                // setIntervalSelected(TODAY) calls resetButtons, which hides customIntervalLayout,
                // so the line after it only repeats that.
                setIntervalSelected(TIME_FILTER_INTERVAL.TODAY, true);
                this.customIntervalLayout.setVisibility(View.GONE);
            }else{
                // Entering custom mode keeps the range of the last preset as the starting custom
                // range, and the texts are refreshed from it.
                setIntervalSelected(TIME_FILTER_INTERVAL.CUSTOM, true);
                this.customIntervalLayout.setVisibility(View.VISIBLE);
                /* 显示当前的开始时间和结束时间 */
                this.beginTimeText.setText(DateUtils.formatDateMinute(this.beginCalendar.getTimeInMillis()));
                this.endTimeText.setText(DateUtils.formatDateMinute(this.endCalendar.getTimeInMillis()));

            }


            // Any switcher click closes the picker and clears both highlight colors, whichever way
            // it toggled.
            this.timerLayout.setVisibility(View.GONE);
            this.beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
            this.endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        } else if (vid == R.id.time_filter_begin_time_button) {
            // Tapping the other field switches the picker to it; tapping the same field again
            // opens the picker if closed or closes it if open.
            if (!selectingBegin) {

                /* 切换到开始时间的选择 */
                selectingBegin = true;
                this.timerLayout.setVisibility(View.VISIBLE);
                this.timePicker.setData(beginCalendar);
                this.beginTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                this.endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
            }else{
                // Opens the picker on the begin time without touching the end text color, which is
                // already the normal color while begin is selected.
                if (this.timerLayout.getVisibility() != View.VISIBLE) {
                    this.timerLayout.setVisibility(View.VISIBLE);
                    this.beginTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                    this.timePicker.setData(this.beginCalendar);
                    return;
                } else {
                    this.timerLayout.setVisibility(View.GONE);
                    this.beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                }
            }
        } else if (vid == R.id.time_filter_end_time_button) {
            if (selectingBegin) {
                selectingBegin = false;
                this.timerLayout.setVisibility(View.VISIBLE);
                this.timePicker.setData(endCalendar);
                this.beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                this.endTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));

            }else {
                if (this.timerLayout.getVisibility() != View.VISIBLE) {
                    this.timerLayout.setVisibility(View.VISIBLE);
                    this.timePicker.setData(endCalendar);
                    this.endTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                    return;
                } else {
                    this.timerLayout.setVisibility(View.GONE);
                    this.endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                }
            }
        } else if (vid == R.id.time_filter_reset_button) {
            // Reset forces TODAY and clears both time highlights; it returns early so nothing else
            // in the click handler runs.
            resetToToday();
            return;
        } else if (vid == R.id.time_filter_ok_button) {
            /* 来源为1或6时，时间区间超过一周则只提示不回调 */
            if ((mode == 1 || mode == 6)
                    && DateUtils.exceedsOneWeek(this.endCalendar.getTimeInMillis(), this.beginCalendar.getTimeInMillis())) {
                ToastUtil.showToast(getContext(), R.string.os_hcm_MaximumSupport7DaysForVideoSearch, 0);
            } else {
                confirm();
            }
            return;
        } else if (vid == R.id.back_image) {
            // The back button only closes the panel, and the chosen range is not reported to the
            // callback.
            setProgressVisible(false);
            return;
        }

        if (null != selectedInterval) {
            // Tapping a highlighted preset deselects it; the range is still recomputed in
            // setIntervalSelected, as noted there.
            setIntervalSelected(selectedInterval, !selectTextView.isSelected());
        }
    }

    /*============================================== </实现接口> ===============================================*/

}
