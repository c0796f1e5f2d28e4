package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.videoanalysis.contract.DateSelectionContract;
import hik.business.os.HikcentralMobile.videoanalysis.utils.DateShowUtil;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.CalendarView;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.DayBean;
import hik.business.os.HikcentralMobile.videoanalysis.widget.monthCalendar.MonthCalendarView;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

/**
 * 时间筛选View层
 */
public class DateSelectionViewModule extends BaseView implements View.OnClickListener, DateSelectionContract.IDateSelectionViewModule, CalendarView.onSingleClickListener {
    /**
     * Earliest date passed to both calendars in initData as the lower bound of the selectable
     * range.
     */
    public static final String START_TIME_STR = "2010-01-01";//自定义起始时间
    /**
     * Passed to both calendars as the upper bound of the selectable range.
     */
    public static final String END_TIME_STR = "";//自定义结束时间
    private AnimeRelativeLayout dataSelectionParentView;//日历隐藏布局
    private ImageView backImg;//返回按钮
    private TextView clearTextView;//清空按钮
    private TextView okTextView;//确定按钮
    private MonthCalendarView mMonthCalendarView;
    private CalendarView mCalendarView;
    private int mShowDateType;
    private DayBean mShowStartDay;//展示的开始时间
    private DayBean mShowEndDay;//展示的结束时间
    /**
     * Set by changeSelectState; the next showDate call submits at once and then clears it, so only
     * one update is auto-submitted.
     */
    private boolean mSelectTimeType = false;//切换日历类型后自动提交所选时间
    private TextView titleTextView;//展示的标题
    private int dateType;
    private DayBean endDay;
    private DayBean startDay;
    private DateSelectionContract.IDateSelectionControl mIDateSelectionControl;

    private DateSelectionViewModule(Context context, View view) {
        super(context, view);
    }

    /**
     * Instances come only from here so that onCreateView runs before any caller touches the views.
     */
    public static DateSelectionViewModule newInstance(Context context, View view) {
        DateSelectionViewModule module = new DateSelectionViewModule(context, view);
        module.onCreateView();
        return module;
    }


    /**
     * 在日历上部显示选择的时间
     *
     * @param type     时间类型，4 为选择日期
     * @param startDay 开始时间
     * @param endDay   结束时间
     */
    private void showDate(int type, DayBean startDay, DayBean endDay) {
        // Nothing is shown or submitted when both ends are null, so the previous title and
        // selection stay.
        if (startDay == null && endDay == null) {
            return;
        }
        mShowDateType = type;
        mShowStartDay = startDay;
        mShowEndDay = endDay;
        // Type 4 lets the user pick a range; OK is enabled only once both ends are set.
        if (mShowDateType == 4) {//选择日期
            // After a calendar switch the range collapses to a single day, so start and end are
            // the same DayBean.
            if (mSelectTimeType) {
                mShowEndDay = mShowStartDay;
            }
            titleTextView.setText(DateShowUtil.getCustomTime(mShowStartDay, mShowEndDay, getString(R.string.os_hcm_SelectDate)));
            if (mShowStartDay == null || mShowEndDay == null) {
                okTextViewClick(false);
            } else {
                okTextViewClick(true);
            }
        } else {
            switch (mShowDateType) {
                case 0://按日
                    titleTextView.setText(DateShowUtil.getDailyTime(mShowStartDay));
                    break;
                case 1://自定义
                    titleTextView.setText(DateShowUtil.getCustomTime(mShowStartDay, mShowEndDay));
                    break;
                case 2://按月
                    // This changes the DayBean passed in, so the caller's object also ends up on
                    // day 1.
                    mShowStartDay.setDay(1);
                    titleTextView.setText(DateShowUtil.getMonthTime(mShowStartDay));
                    break;
                default:
                    break;
            }
        }
        // Runs after the title update, so the title already matches the values submitted.
        if (mSelectTimeType) {//切换日历类型后直接提交
            dateType = mShowDateType;
            this.startDay = mShowStartDay;
            this.endDay = mShowEndDay;
            mIDateSelectionControl.submitData(dateType, this.startDay, this.endDay);
            mSelectTimeType = false;
        }
    }

    /**
     * 切换日历类型设置按钮状态
     *
     * @param position 日历类型
     */
    @Override
    public void changeSelectState(int position) {
        // Must be set before setCurDate, which can call back into showDate and trigger the
        // one-time submit.
        mSelectTimeType = true;
        // Position 2 uses the month calendar; every other position uses the day calendar.
        if (position == 2) {//切换日历类型，目前只有按日和按月
            mMonthCalendarView.setCurDate();
        } else {
            mCalendarView.setCurDate(position);
        }
    }

    @Override
    protected void initData() {
        mCalendarView.initItems(START_TIME_STR, END_TIME_STR);
        mMonthCalendarView.initItems(START_TIME_STR, END_TIME_STR);
    }

    @Override
    protected void initListener() {
        backImg.setOnClickListener(this);
        clearTextView.setOnClickListener(this);
        okTextView.setOnClickListener(this);
        mCalendarView.setOnSingleClickListener(this);
        mMonthCalendarView.setOnSingleClickListener(new MonthCalendarView.onSingleClickListener() {
            @Override
            public void onDataChangeListener(int type, DayBean startDay, DayBean endDay) {
                showDate(type, startDay, endDay);
            }
        });
        // OK starts enabled; showDate turns it off only while a type-4 range is incomplete.
        okTextViewClick(true);
    }

    @Override
    protected void initView() {

        dataSelectionParentView = (AnimeRelativeLayout) getRootView().findViewById(R.id.data_selection_root_view);
        backImg = (ImageView) getRootView().findViewById(R.id.data_selection_back_image);
        clearTextView = (TextView) getRootView().findViewById(R.id.data_selection_clear_text);
        okTextView = (TextView) getRootView().findViewById(R.id.data_selection_ok);
        mCalendarView = (CalendarView) getRootView().findViewById(R.id.mCalendarView);
        mMonthCalendarView = (MonthCalendarView) getRootView().findViewById(R.id.mMonthCalendarView);
        titleTextView = (TextView) getRootView().findViewById(R.id.data_selection_title);
    }

    /**
     * 确定按钮样式
     *
     * @param enableFlag true：可点击   false：不可点击
     */
    public void okTextViewClick(boolean enableFlag) {
        if (enableFlag) {
            okTextView.setEnabled(true);
            okTextView.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.video_analysis_type_time_select_bg));
        } else {
            okTextView.setEnabled(false);
            okTextView.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.reports_generate_reports_un_enable_bg));
        }
    }

    @Override
    public void onClick(View view) {
        // Back, and OK after submitting, both fall through to close the panel; clear and unknown
        // views return first.
        if (view == backImg) {
            titleTextView.setText(getString(R.string.os_hcm_SelectDate));
        } else if (view == clearTextView) {//清空按钮不做处理
            return;
        } else if (view == okTextView) {
            // Copies the shown values into the committed fields that showCalendarView uses when
            // the panel reopens.
            dateType = mShowDateType;
            this.startDay = mShowStartDay;
            this.endDay = mShowEndDay;
            mIDateSelectionControl.submitData(dateType, startDay, endDay);
        } else {
            return;
        }
        dataSelectionParentView.toggleAnimation();

    }

    @Override
    public void onDataChangeListener(int type, DayBean startDay, DayBean endDay) {
        showDate(type, startDay, endDay);
    }

    @Override
    public void setIDateSelectionControl(DateSelectionContract.IDateSelectionControl iDateSelectionControl) {
        mIDateSelectionControl = iDateSelectionControl;
    }

    @Override
    public void showCalendarView(int timeType) {
        // Toggles the panel first, so the visibility check below reflects the new state.
        dataSelectionParentView.toggleAnimation();
        if (timeType == 2) {//切换日历类型，目前只有按日和按月
            mMonthCalendarView.setVisibility(View.VISIBLE);
            mCalendarView.setVisibility(View.GONE);
        } else {
            mMonthCalendarView.setVisibility(View.GONE);
            mCalendarView.setVisibility(View.VISIBLE);
        }
        // Only when the panel has just opened is the last committed selection shown again and OK
        // enabled.
        if (dataSelectionParentView.getVisibility() == View.VISIBLE) {
            okTextViewClick(true);
            showDate(dateType, startDay, endDay);
        }
    }
}
