package hik.business.os.alarmlog.alarm.alarmFilter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.ListUtils;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.alarmFilter.adapter.AlarmFilterStatusAdapter;
import hik.business.os.alarmlog.alarm.alarmFilter.control.AlarmFilterWithAlarmStatusControl;
import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.business.os.alarmlog.widget.PhoneTimePickerView;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.Calendar;

public class AlarmFilterActivity extends BaseActivity implements View.OnClickListener {

    public static final String VALUE_FROM_BATCH_ALARMING_ACTIVITY = "value_from_batch_alarmimg_activity";
    public static final int REQUEST_CODE_ALARM_FILTER_MARKING_STATUS = 1;
    public static final int REQUEST_CODE_ALARM_FILTER_PRIORITY = 2;
    public static final int REQUEST_CODE_ALARM_FILTER_ALARM_STATUS = 3;
    public static final int REQUEST_CODE_ALARM_FILTER_ALARM_CATEGORY = 4;
    public static final int MARK_TYPE_ALL = -1;
    public static final int MARK_TYPE_UNMARKED = 0;
    public static final int MARK_TYPE_MARKED = 1;
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_END_TIME = "end_time";
    public static final String KEY_MARK_TYPE = "mark_type";
    public static final String KEY_TIME_INTERVAL = "time_interval";
    public static final String KEY_PRIORITY_TYPE = "priority_type";
    public static final String KEY_ACKNOWLEDGE_TYPE = "acknowledge_type";
    public static final String KEY_CATEGORY_TYPE = "category_type";
    public static final String KRY_FROM = "key_from";
    private Button mBackButton;
    private ScrollView mScrollView;
    private RelativeLayout mLastHourButton;
    private RelativeLayout mTodayButton;
    private RelativeLayout mYesterdayButton;
    private RelativeLayout mLast7DaysButton;
    private TextView mLastHourText;
    private TextView mTodayText;
    private TextView mYesterdayText;
    private TextView mLast7DaysText;
    private ImageView mLastHourIcon;
    private ImageView mTodayIcon;
    private ImageView mYesterdayIcon;
    private ImageView mLast7DaysIcon;
    private ImageView mDatePickerTrigger;
    private LinearLayout mCustomTimeLayout;
    private int mAcknowledge = -1;
    private OSAlarmCategory mDOAlarmCategory;

    private OSAlarmPriority mDOAlarmPriority;

    private RelativeLayout mBeginTimeButton;
    private RelativeLayout mEndTimeButton;

    private Calendar mStartTime = Calendar.getInstance();
    private Calendar mEndTime = Calendar.getInstance();
    private TextView mBeginText;
    private TextView mEndText;
    private LinearLayout mTimePickerLayout;
    private PhoneTimePickerView mPhoneTimePickerView;
    private TextView mResetButton;
    private TextView mOKButton;
    private TIME_INTERVAL mTimeInterval;
    private int mMarkType = -1;
    private RelativeLayout mRlMarkingStatus;
    private TextView mTvMarkingStatus;
    private RelativeLayout mRlPriority;
    private TextView mTvPriority;
    private RelativeLayout mRlAlarmStatus;
    private RelativeLayout mRlAlarmCategory;
    private TextView mTvAlarmCategory;
    private TextView mTvAlarmStatus;
    private View mAlarm3Container;
    private boolean mIsSettingBegin = true;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_alarm_filter_activity_phone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // KEY_TIME_INTERVAL must hold a non-null TIME_INTERVAL. The switch in timeIntervalSelected
        // would throw on null.
        mTimeInterval = (TIME_INTERVAL) SharedDataStore.getInstance().get(KEY_TIME_INTERVAL);
        // Unboxing to int means the caller must always put an Integer under KEY_MARK_TYPE in
        // SharedDataStore before starting this screen. A missing entry fails with a
        // NullPointerException.
        mMarkType = (int) SharedDataStore.getInstance().get(KEY_MARK_TYPE);
        // The CUSTOM branch selects first and loads the cached times afterwards, because selecting
        // an interval overwrites mStartTime and mEndTime. Loading first would leave the cached
        // custom range replaced by the computed one.
        if (mTimeInterval == TIME_INTERVAL.CUSTOM) {
            timeIntervalSelected(mTimeInterval, true);
            mStartTime = (Calendar) SharedDataStore.getInstance().get(KEY_START_TIME);
            mEndTime = (Calendar) SharedDataStore.getInstance().get(KEY_END_TIME);
            setCustomTimePeriod();
        } else {
            // Preset intervals reset the custom range to today first, so that if the user later
            // switches to custom time the pickers open on today. The selection call that follows
            // then sets the real start and end for the interval.
            resetCustomTimePeriod();
            timeIntervalSelected(mTimeInterval, true);
        }

        showMarkingStatusText();
        initPropritySelector();
        initStatusSelector();
        initCategorySelector();
    }

    @Override
    protected void initListener() {
        mBackButton.setOnClickListener(this);
        mLastHourButton.setOnClickListener(this);
        mTodayButton.setOnClickListener(this);
        mYesterdayButton.setOnClickListener(this);
        mLast7DaysButton.setOnClickListener(this);
        mDatePickerTrigger.setOnClickListener(this);
        mBeginTimeButton.setOnClickListener(this);
        mEndTimeButton.setOnClickListener(this);
        mResetButton.setOnClickListener(this);
        mOKButton.setOnClickListener(this);
        mRlMarkingStatus.setOnClickListener(this);
        mRlPriority.setOnClickListener(this);
        mRlAlarmStatus.setOnClickListener(this);
        mRlAlarmCategory.setOnClickListener(this);


        mPhoneTimePickerView.setCallback(new PhoneTimePickerView.OnTimePickerScrollingFinished() {
            @Override
            public void onScrollingStart() {
                // Stops the outer ScrollView from taking over the vertical drag while the wheel
                // picker is scrolling.
                mScrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onScrollingFinished(Calendar calendar) {
                // One picker serves both fields. mIsSettingBegin decides whether the picked value
                // goes to the start or the end time.
                if (mIsSettingBegin) {
                    mStartTime = calendar;
                } else {
                    mEndTime = calendar;
                }
                updateTimeText(mIsSettingBegin, calendar);
                // Hands touch handling back to the ScrollView once the wheel settles.
                mScrollView.requestDisallowInterceptTouchEvent(false);
            }
        });
    }

    @Override
    protected void initView() {
        mBackButton = (Button) findViewById(R.id.alarm_filter_back_button);
        // In right-to-left layouts the back arrow uses the mirrored icon and sits on the right.
        // setCompoundDrawables needs explicit bounds, which are set from the drawable's minimum
        // size.
        if (ListUtils.isRtl(this)) {
            Drawable drawable = getResources().getDrawable(R.mipmap.os_hcm_rtl_back_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBackButton.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.os_hcm_back_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBackButton.setCompoundDrawables(drawable, null, null, null);
        }

        mScrollView = (ScrollView) findViewById(R.id.alarm_filter_scroll_view);

        mLastHourButton = (RelativeLayout) findViewById(R.id.alarm_filter_last_hour_button_layout);
        mTodayButton = (RelativeLayout) findViewById(R.id.alarm_filter_today_button_layout);
        mYesterdayButton = (RelativeLayout) findViewById(R.id.alarm_filter_yesterday_button_layout);
        mLast7DaysButton = (RelativeLayout) findViewById(R.id.alarm_filter_last_7_days_button_layout);

        mLastHourText = (TextView) findViewById(R.id.alarm_filter_last_hour_text);
        mTodayText = (TextView) findViewById(R.id.alarm_filter_today_text);
        mYesterdayText = (TextView) findViewById(R.id.alarm_filter_yesterday_text);
        mLast7DaysText = (TextView) findViewById(R.id.alarm_filter_last_7_days_text);

        mLastHourIcon = (ImageView) findViewById(R.id.alarm_filter_last_hour_icon);
        mTodayIcon = (ImageView) findViewById(R.id.alarm_filter_today_button_icon);
        mYesterdayIcon = (ImageView) findViewById(R.id.alarm_filter_yesterday_button_icon);
        mLast7DaysIcon = (ImageView) findViewById(R.id.alarm_filter_last_7_days_button_icon);

        mDatePickerTrigger = (ImageView) findViewById(R.id.alarm_filter_switcher);

        mCustomTimeLayout = (LinearLayout) findViewById(R.id.alarm_filter_custom_interval_layout);

        mBeginTimeButton = (RelativeLayout) findViewById(R.id.alarm_filter_begin_time_button);
        mEndTimeButton = (RelativeLayout) findViewById(R.id.alarm_filter_end_time_button);

        mBeginText = (TextView) findViewById(R.id.alarm_filter_begin_time);
        mEndText = (TextView) findViewById(R.id.alarm_filter_end_time);

        mTimePickerLayout = (LinearLayout) findViewById(R.id.alarm_filter_timer_layout);

        mPhoneTimePickerView = (PhoneTimePickerView) findViewById(R.id.alarm_filter_time_picker);

        mResetButton = (TextView) findViewById(R.id.alarm_filter_reset_button);
        mOKButton = (TextView) findViewById(R.id.alarm_filter_ok_button);

        mRlMarkingStatus = (RelativeLayout) findViewById(R.id.alarm_filter_marked_status_relative_layout);
        mTvMarkingStatus = (TextView) findViewById(R.id.alarm_filter_marked_status_text_view);
        mRlPriority = (RelativeLayout) findViewById(R.id.alarm_filter_priority_relative_layout);
        mTvPriority = (TextView) findViewById(R.id.alarm_filter_priority_text_view);
        mRlAlarmStatus = (RelativeLayout) findViewById(R.id.alarm_filter_alarm_status_relative_layout);
        mTvAlarmStatus = (TextView) findViewById(R.id.alarm_filter_alarm_status_text_view);

        mRlAlarmStatus = (RelativeLayout) findViewById(R.id.alarm_filter_alarm_status_relative_layout);
        mTvAlarmStatus = (TextView) findViewById(R.id.alarm_filter_alarm_status_text_view);

        mRlAlarmCategory = (RelativeLayout) findViewById(R.id.alarm_filter_category_relative_layout);
        mTvAlarmCategory = (TextView) findViewById(R.id.alarm_filter_category_text_view);

        mAlarm3Container = findViewById(R.id.alarm_3_containter);
        // The acknowledge-status row is shown only when the server reports the alarm-affirm
        // function.
        mAlarm3Container.setVisibility(Server.isFunctionSupported(Server.Function.ALARM_AFFIRM)?View.VISIBLE:View.GONE);

        ImageView markedImageView = (ImageView)findViewById(R.id.alarm_filter_marked_status_image_view);
        ImageView priorityImageView = (ImageView)findViewById(R.id.alarm_filter_priority_image_view);
        ImageView alarmStatusImageView = (ImageView)findViewById(R.id.alarm_filter_alarm_status_image_view);
        ImageView categoryImageView = (ImageView)findViewById(R.id.alarm_filter_category_image_view);
        if (ListUtils.isRtl(this)) {
          markedImageView.setBackgroundResource(R.mipmap.os_hcm_rtl_into);
          priorityImageView.setBackgroundResource(R.mipmap.os_hcm_rtl_into);
          alarmStatusImageView.setBackgroundResource(R.mipmap.os_hcm_rtl_into);
          categoryImageView.setBackgroundResource(R.mipmap.os_hcm_rtl_into);
        } else {
          markedImageView.setBackgroundResource(R.mipmap.os_hcm_into);
          priorityImageView.setBackgroundResource(R.mipmap.os_hcm_into);
          alarmStatusImageView.setBackgroundResource(R.mipmap.os_hcm_into);
          categoryImageView.setBackgroundResource(R.mipmap.os_hcm_into);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means the child screen was left without a result, so the current filter
        // values are kept.
        if (null == data) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_ALARM_FILTER_ALARM_STATUS:
                // -1 is the fallback for a missing extra and is the same value used for "all"
                // elsewhere on this screen.
                mAcknowledge = data.getIntExtra(KEY_ACKNOWLEDGE_TYPE, -1);
                showAlarmStatusName();
                break;
            case REQUEST_CODE_ALARM_FILTER_MARKING_STATUS:
                mMarkType = data.getIntExtra(KEY_MARK_TYPE, -1);
                showMarkingStatusText();
                break;
            case REQUEST_CODE_ALARM_FILTER_PRIORITY:
                // Priority and category come back through SharedDataStore, not the Intent, so they
                // are reloaded from the store here.
                initPropritySelector();
                break;
            case REQUEST_CODE_ALARM_FILTER_ALARM_CATEGORY:
                initCategorySelector();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.alarm_filter_back_button) {
            finish();

        } else if (id == R.id.alarm_filter_last_hour_button_layout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERLAST1HOUR);
            timeIntervalSelected(TIME_INTERVAL.LAST_HOURS, true);

        } else if (id == R.id.alarm_filter_today_button_layout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERTODAY);
            timeIntervalSelected(TIME_INTERVAL.TODAY, true);

        } else if (id == R.id.alarm_filter_yesterday_button_layout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERYESTODAY);
            timeIntervalSelected(TIME_INTERVAL.YESTERDAY, true);

        } else if (id == R.id.alarm_filter_last_7_days_button_layout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERLAST7DAY);
            timeIntervalSelected(TIME_INTERVAL.LAST_SEVEN_DAYS, true);

        } else if (id == R.id.alarm_filter_switcher) {
            // The switcher's selected state tells whether custom time is on. The first tap turns
            // it on with a today range and the picker closed. The second tap turns it off and
            // falls back to TODAY.
            if (!mDatePickerTrigger.isSelected()) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERCUSTOMTIME);
                timeIntervalSelected(TIME_INTERVAL.CUSTOM, true);
                mCustomTimeLayout.setVisibility(View.VISIBLE);
                mTimePickerLayout.setVisibility(View.GONE);
                resetCustomTimePeriod();
            } else {
                timeIntervalSelected(TIME_INTERVAL.CUSTOM, false);
                mCustomTimeLayout.setVisibility(View.GONE);
                mTimePickerLayout.setVisibility(View.GONE);

                mBeginText.setTextColor(getResources().getColor(R.color.primary_text_color));
                mEndText.setTextColor(getResources().getColor(R.color.primary_text_color));

                timeIntervalSelected(TIME_INTERVAL.TODAY, true);
            }
        } else if (id == R.id.alarm_filter_begin_time_button) {
            if (mIsSettingBegin) {
                // Tapping the field that is already active toggles the picker open or closed. The
                // highlight colour follows the new visibility.
                mTimePickerLayout.setVisibility(mTimePickerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mBeginText.setTextColor(getResources().getColor(mTimePickerLayout.getVisibility() == View.VISIBLE ? R.color.accent_color : R.color.primary_text_color));
                mPhoneTimePickerView.setData(mStartTime);
            } else {
                // Tapping the other field switches the picker to this field and always opens it.
                mIsSettingBegin = true;
                mTimePickerLayout.setVisibility(View.VISIBLE);
                mPhoneTimePickerView.setData(mStartTime);
                mBeginText.setTextColor(getResources().getColor(R.color.accent_color));
                mEndText.setTextColor(getResources().getColor(R.color.primary_text_color));
            }
        } else if (id == R.id.alarm_filter_end_time_button) {
            if (mIsSettingBegin) {
                mIsSettingBegin = false;
                mTimePickerLayout.setVisibility(View.VISIBLE);
                mPhoneTimePickerView.setData(mEndTime);
                mBeginText.setTextColor(getResources().getColor(R.color.primary_text_color));
                mEndText.setTextColor(getResources().getColor(R.color.accent_color));
            } else {
                mTimePickerLayout.setVisibility(mTimePickerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mPhoneTimePickerView.setData(mEndTime);
                mEndText.setTextColor(getResources().getColor(mTimePickerLayout.getVisibility() == View.VISIBLE ? R.color.accent_color : R.color.primary_text_color));
            }
        } else if (id == R.id.alarm_filter_reset_button) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERRESET);
            timeIntervalSelected(TIME_INTERVAL.TODAY, true);
            mBeginText.setTextColor(getResources().getColor(R.color.primary_text_color));
            mEndText.setTextColor(getResources().getColor(R.color.primary_text_color));

            // Reset returns every filter to "all": a null priority or category, and -1 for the
            // mark and acknowledge types. The time range returns to today.
            mDOAlarmCategory = null;
            mDOAlarmPriority = null;
            mMarkType = -1;
            mAcknowledge = -1;

            showMarkingStatusText();
            showAlarmStatusName();
            showPriorityName();
            showCategoryName();
            mAcknowledge = -1;

        } else if (id == R.id.alarm_filter_ok_button) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERCONFIRM);
            confirmFilterParam();

        } else if (id == R.id.alarm_filter_marked_status_relative_layout) {
            Intent intent = new Intent(this, AlarmFilterWithMarkingStatusActivity.class);
            intent.putExtra(KEY_MARK_TYPE, mMarkType);
            startActivityForResult(intent, REQUEST_CODE_ALARM_FILTER_MARKING_STATUS);

        } else if (id == R.id.alarm_filter_priority_relative_layout) {
            Intent intent = new Intent(this, AlarmFilterWithPriorityActivity.class);
            // The selected priority is passed to the child screen through SharedDataStore, and
            // the result is read back from the same key in onActivityResult.
            SharedDataStore.getInstance().put(KEY_PRIORITY_TYPE, mDOAlarmPriority);
            startActivityForResult(intent, REQUEST_CODE_ALARM_FILTER_PRIORITY);

        } else if (id == R.id.alarm_filter_alarm_status_relative_layout) {
            Intent intent = new Intent(this, AlarmFilterWithAlarmStatusActivity.class);
            SharedDataStore.getInstance().put(KEY_ACKNOWLEDGE_TYPE, mAcknowledge);
            startActivityForResult(intent, REQUEST_CODE_ALARM_FILTER_ALARM_STATUS);

        } else if (id == R.id.alarm_filter_category_relative_layout) {
            Intent intent = new Intent(this, AlarmFilterWithCategoryActivity.class);
            SharedDataStore.getInstance().put(KEY_CATEGORY_TYPE, mDOAlarmCategory);
            startActivityForResult(intent, REQUEST_CODE_ALARM_FILTER_ALARM_CATEGORY);
        }
    }

    /**
     * isCheck only affects the highlight of the chosen preset. For CUSTOM it sets the switcher's
     * selected state. Every case also recomputes mStartTime and mEndTime through setTimeInterval.
     */
    private void timeIntervalSelected(TIME_INTERVAL time_interval, boolean isCheck) {
        switch (time_interval) {
            case LAST_HOURS:
                changeTimeButtonStatus(mLastHourButton, mLastHourText, mLastHourIcon, isCheck);
                setTimeInterval(TIME_INTERVAL.LAST_HOURS);
                break;
            case TODAY:
                changeTimeButtonStatus(mTodayButton, mTodayText, mTodayIcon, isCheck);
                setTimeInterval(TIME_INTERVAL.TODAY);
                break;
            case YESTERDAY:
                changeTimeButtonStatus(mYesterdayButton, mYesterdayText, mYesterdayIcon, isCheck);
                setTimeInterval(TIME_INTERVAL.YESTERDAY);
                break;
            case LAST_SEVEN_DAYS:
                changeTimeButtonStatus(mLast7DaysButton, mLast7DaysText, mLast7DaysIcon, isCheck);
                setTimeInterval(TIME_INTERVAL.LAST_SEVEN_DAYS);
                break;
            case CUSTOM:
                // Clearing every preset hides the custom layout too, so callers that want it shown
                // set it visible after this call.
                clearAllTimeButtonStatus();
                setTimeInterval(TIME_INTERVAL.CUSTOM);
                mDatePickerTrigger.setSelected(isCheck);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the stored custom range with the picker collapsed, and makes the begin field the
     * active one.
     */
    private void setCustomTimePeriod() {
        mCustomTimeLayout.setVisibility(View.VISIBLE);
        mTimePickerLayout.setVisibility(View.GONE);
        updateTimeText(true, mStartTime);
        updateTimeText(false, mEndTime);
        mIsSettingBegin = true;
    }

    private void resetCustomTimePeriod() {
        mStartTime.setTimeInMillis(DateUtils.getTodayStart().getTimeInMillis());
        mEndTime.setTimeInMillis(DateUtils.getTodayEnd().getTimeInMillis());
        updateTimeText(true, mStartTime);
        updateTimeText(false, mEndTime);
        mIsSettingBegin = true;
    }

    /**
     * Only one preset can be highlighted, so all are cleared before the chosen one is marked.
     */
    private void changeTimeButtonStatus(RelativeLayout buttonLayout, TextView textView, ImageView icon, boolean isCheck) {
        clearAllTimeButtonStatus();
        if (isCheck) {
            buttonLayout.setSelected(true);
            textView.setTextColor(getResources().getColor(R.color.accent_color));
        } else {
            buttonLayout.setSelected(false);
            textView.setTextColor(getResources().getColor(R.color.primary_text_color));
        }
    }

    private void changeMarkedTypeButtonStatus(RelativeLayout buttonLayout, TextView textView, ImageView icon, boolean isCheck) {
        if (isCheck) {
            buttonLayout.setSelected(true);
            textView.setTextColor(getResources().getColor(R.color.accent_color));
        } else {
            buttonLayout.setSelected(false);
            textView.setTextColor(getResources().getColor(R.color.primary_text_color));
        }
    }

    // Shows the picked time and keeps the end time at least one minute after the start time.
    private void updateTimeText(boolean isBegin, Calendar calendar) {
        if (isBegin) {
            mBeginText.setText(DateUtils.formatDateTime(Long.valueOf(calendar.getTimeInMillis())));
            if (mEndTime.getTimeInMillis() > mStartTime.getTimeInMillis()) {
                return;
            }
            // The start has reached or passed the end, so the end is pushed to start plus one
            // minute (60 * 1000 = 60000 ms). For example, a start of 10:00 with an end of 09:30
            // gives an end of 10:01.
            mEndTime.setTimeInMillis(mStartTime.getTimeInMillis() + 60 * 1000);
            mEndText.setText(DateUtils.formatDateTime(Long.valueOf(mEndTime.getTimeInMillis())));
        } else {
            mEndText.setText(DateUtils.formatDateTime(Long.valueOf(calendar.getTimeInMillis())));
            if (mStartTime.getTimeInMillis() < mEndTime.getTimeInMillis()) {
                return;
            }
            // Symmetric rule for the end field: the start is pulled back to end minus one minute.
            mStartTime.setTimeInMillis(mEndTime.getTimeInMillis() - 60 * 1000);
            mBeginText.setText(DateUtils.formatDateTime(Long.valueOf(mStartTime.getTimeInMillis())));
        }
    }

    private void clearAllTimeButtonStatus() {
        mLastHourButton.setSelected(false);
        mTodayButton.setSelected(false);
        mYesterdayButton.setSelected(false);
        mLast7DaysButton.setSelected(false);

        mLastHourText.setTextColor(getResources().getColor(R.color.primary_text_color));
        mTodayText.setTextColor(getResources().getColor(R.color.primary_text_color));
        mYesterdayText.setTextColor(getResources().getColor(R.color.primary_text_color));
        mLast7DaysText.setTextColor(getResources().getColor(R.color.primary_text_color));

        mLastHourIcon.setVisibility(View.GONE);
        mTodayIcon.setVisibility(View.GONE);
        mYesterdayIcon.setVisibility(View.GONE);
        mLast7DaysIcon.setVisibility(View.GONE);

        mDatePickerTrigger.setSelected(false);

        mCustomTimeLayout.setVisibility(View.GONE);
        mTimePickerLayout.setVisibility(View.GONE);
    }

    /**
     * This also records the chosen interval in mTimeInterval. CUSTOM leaves the times untouched.
     */
    private void setTimeInterval(TIME_INTERVAL time_interval) {
        mTimeInterval = time_interval;
        switch (time_interval) {
            case LAST_HOURS:
                long currentTime = System.currentTimeMillis();
                // The range is the last 60 minutes up to now: 60 * 60 * 1000 = 3600000 ms.
                mStartTime.setTimeInMillis(currentTime - 60 * 60 * 1000);
                mEndTime.setTimeInMillis(currentTime);
                break;
            case TODAY:
                mStartTime.setTimeInMillis(DateUtils.getTodayStart().getTimeInMillis());
                mEndTime.setTimeInMillis(DateUtils.getDayEnd(mStartTime.getTimeInMillis()).getTimeInMillis());
                break;
            case YESTERDAY:
                // The current time minus 24 hours (86400000 ms) lands in the previous day, whose
                // start and end then bound the range.
                long yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
                mStartTime.setTimeInMillis(DateUtils.getDayStart(yesterday).getTimeInMillis());
                mEndTime.setTimeInMillis(DateUtils.getDayEnd(yesterday).getTimeInMillis());
                break;
            case LAST_SEVEN_DAYS:
                // Six days back plus today gives seven calendar days. For example, if today is the
                // 10th, the range runs from the start of the 4th to the end of the 10th.
                mStartTime.setTimeInMillis(DateUtils.getDayStart(DateUtils.subtractDays(Calendar.getInstance(), 6).getTimeInMillis()).getTimeInMillis());
                mEndTime.setTimeInMillis(DateUtils.getDayEnd(System.currentTimeMillis()).getTimeInMillis());
                break;
            default:
                break;
        }
    }

    /**
     * The times, mark type, interval and acknowledge type go back in the result Intent. Category
     * and priority go through SharedDataStore, so the caller must read them from there.
     */
    private void confirmFilterParam() {
        Intent intent = new Intent();
        intent.putExtra(KEY_START_TIME, mStartTime);
        intent.putExtra(KEY_END_TIME, mEndTime);
        intent.putExtra(KEY_MARK_TYPE, mMarkType);
        intent.putExtra(KEY_TIME_INTERVAL, mTimeInterval);
        SharedDataStore.getInstance().put(KEY_CATEGORY_TYPE, mDOAlarmCategory);
        SharedDataStore.getInstance().put(KEY_PRIORITY_TYPE, mDOAlarmPriority);
        intent.putExtra(KEY_ACKNOWLEDGE_TYPE, mAcknowledge);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A null priority in the cache means no filter, shown as "All".
     */
    private void initPropritySelector() {
        mDOAlarmPriority = (OSAlarmPriority) SharedDataStore.getInstance().get(KEY_PRIORITY_TYPE);
        showPriorityName();
    }

    private void initStatusSelector() {
        // As with the mark type, KEY_ACKNOWLEDGE_TYPE must hold an Integer in SharedDataStore before
        // this screen starts, or the unboxing throws.
        mAcknowledge = (int) SharedDataStore.getInstance().get(KEY_ACKNOWLEDGE_TYPE);
        showAlarmStatusName();
    }

    /**
     * Finds the status key whose mapped value equals mAcknowledge and shows its label. If nothing
     * matches, the text is left as it was.
     */
    private void showAlarmStatusName() {
        for (Integer key : AlarmFilterStatusAdapter.mStatusMap.keySet()) {
            if (mAcknowledge == AlarmFilterStatusAdapter.mStatusMap.get(key)) {
                mTvAlarmStatus.setText(AlarmFilterWithAlarmStatusControl.strings.get(key));
            }
        }
    }

    private void initCategorySelector() {
        mDOAlarmCategory = (OSAlarmCategory) SharedDataStore.getInstance().get(KEY_CATEGORY_TYPE);
        showCategoryName();
    }

    /**
     * The display falls back in order: null shows "All", then the level name if it is non-empty,
     * then a name looked up by level.
     */
    private void showPriorityName() {

        if (mDOAlarmPriority == null) {
            mTvPriority.setText(getString(R.string.os_hcm_All));
        } else if (!TextUtils.isEmpty(mDOAlarmPriority.getLevelName())) {
            mTvPriority.setText(mDOAlarmPriority.getLevelName());
        } else {
            mTvPriority.setText(AlarmStaticDataUtils.getInstance().getPriorityNameByLevel(mDOAlarmPriority.getLevel()));
        }

    }

    /**
     * Same fallback order as for priority: null, then the name, then a lookup by number.
     */
    private void showCategoryName() {
        if (mDOAlarmCategory == null) {
            mTvAlarmCategory.setText(getString(R.string.os_hcm_All));
        } else if (!TextUtils.isEmpty(mDOAlarmCategory.getName())) {
            mTvAlarmCategory.setText(mDOAlarmCategory.getName());
        } else {
            mTvAlarmCategory.setText(AlarmStaticDataUtils.getInstance().getCategoryNameByNumber(mDOAlarmCategory.getNumber()));
        }
    }

    /**
     * A mark type other than -1, 0 or 1 leaves the text empty.
     */
    private void showMarkingStatusText() {
        String strMarkingStatus = "";
        switch (mMarkType) {
            case MARK_TYPE_ALL:
                strMarkingStatus = getString(R.string.os_hcm_All);
                break;
            case MARK_TYPE_UNMARKED:
                strMarkingStatus = getString(R.string.os_hcm_Unmarked);
                break;
            case MARK_TYPE_MARKED:
                strMarkingStatus = getString(R.string.os_hcm_Marked);
                break;
        }
        mTvMarkingStatus.setText(strMarkingStatus);
    }

    /**
     * Each interval carries a string resource id for its label. CUSTOM has no label resource and
     * uses -1.
     */
    public enum TIME_INTERVAL {
        LAST_HOURS(R.string.os_hcm_LastHour),
        TODAY(R.string.os_hcm_Today),
        YESTERDAY(R.string.os_hcm_Yesterday),
        LAST_SEVEN_DAYS(R.string.os_hcm_Last7Days),
        CUSTOM(-1);
        private int mResId;

        TIME_INTERVAL(int id) {
            mResId = id;
        }

        public int getResId() {
            return mResId;
        }
    }

}
