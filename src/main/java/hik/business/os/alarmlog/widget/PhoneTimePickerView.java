package hik.business.os.alarmlog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.alarmlog.R;
import hik.business.os.HikcentralMobile.core.util.wheel.NumericWheelAdapter2;
import hik.business.os.HikcentralMobile.core.util.wheel.OnWheelChangedListener2;
import hik.business.os.HikcentralMobile.core.util.wheel.OnWheelScrollListener2;
import hik.business.os.HikcentralMobile.core.util.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date and time picker built from five wheels: year, month, day, hour and minute. Call setData
 * before changeData, since only setData builds the year list. Set the callback before the user can
 * scroll, because both listener callbacks call it with no null check.
 */
public class PhoneTimePickerView extends RelativeLayout {

    public interface OnTimePickerScrollingFinished {
        //滑动开始
        void onScrollingStart();

        //滑动停止
        void onScrollingFinished(Calendar time);
    }

    //当前的年份列表
    private List<Integer> mCurYearList;

    //当前的时间
    private Calendar mTime = Calendar.getInstance();

    //年选择器
    private WheelView mTimeYearView;

    //月选择器
    private WheelView mTimeMonthView;

    //日选择器
    private WheelView mTimeDayView;

    //时选择器
    private WheelView mTimeHourView;

    //分选择器
    private WheelView mTimeMinView;

    //滚动监听的回调
    private OnTimePickerScrollingFinished mCallback;

    //是否正在滚动
    private boolean mIsScrolling = false;

    //当前年
    private int mYear = 0;

    //当前月
    private int mMonth = 0;

    //当前日
    private int mDay = 0;

    //当前时
    private int mHour = 0;

    //当前分
    private int mMinute = 0;

    //当前选中的年份是否是闰年
    private boolean mIsLeapYear;

    public PhoneTimePickerView(Context context) {
        super(context);
    }

    public PhoneTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneTimePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Turns a zero-based wheel index into a day of the month, for example index 0 gives day 1 and
     * index 30 gives day 31.
     */
    private int changeIndexToDayOfMonth(int dayIndex) {
        return ++dayIndex;
    }

    /**
     * One scroll listener and one change listener are shared by all five wheels, and each branches
     * on which wheel fired. The change listener carries wrap-arounds into the next larger field
     * while the user scrolls. The scroll-finished listener clamps the day to the length of the
     * month and then publishes the time.
     */
    private void initListener() {
        //滚动完成监听
        OnWheelScrollListener2 mScrollFinishedListener = new OnWheelScrollListener2() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                mIsScrolling = true;
                // mCallback is called here with no null check.
                mCallback.onScrollingStart();
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Worked out again on every event from the wheel's current year, because the year
                // may have just changed.
                mIsLeapYear =
                        DateUtils.isLeapYear(mCurYearList.get(mTimeYearView.getCurrentItem()));
                // Year changed while February 29 (month index 1, day index 28) was shown. In a
                // non-leap year the day moves back to index 27, which is the 28th.
                if (wheel.equals(mTimeYearView)) {
                    if ((1 == mTimeMonthView.getCurrentItem()
                            && 28 == mTimeDayView.getCurrentItem()
                            && !mIsLeapYear)) {
                        mTimeDayView.setCurrentItem(27, true);
                        mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                    }
                    mYear = mCurYearList.get(mTimeYearView.getCurrentItem());
                } else if (wheel.equals(mTimeMonthView)) {
                    // Month indices are zero-based like Calendar.MONTH, so 3, 5, 8 and 10 are the
                    // 30-day months April, June, September and November. A day index of 30 (the
                    // 31st) is moved back to 29 (the 30th).
                    switch (mTimeMonthView.getCurrentItem()) {
                        case 3:
                        case 5:
                        case 8:
                        case 10:
                            if (30 == mTimeDayView.getCurrentItem()) {
                                mTimeDayView.setCurrentItem(29, true);
                                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                            }
                            break;
                        // February: the day is moved back to its last valid entry, index 28 in a
                        // leap year or 27 otherwise.
                        case 1:
                            if (30 == mTimeDayView.getCurrentItem()) {
                                if (!mIsLeapYear) {
                                    mTimeDayView.setCurrentItem(27, true);
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 3);
                                } else {
                                    mTimeDayView.setCurrentItem(28, true);
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 2);
                                }
                            } else if (29 == mTimeDayView.getCurrentItem()) {
                                if (!mIsLeapYear) {
                                    mTimeDayView.setCurrentItem(27, true);
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 2);
                                } else {
                                    mTimeDayView.setCurrentItem(28, true);
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                                }
                            } else if (28 == mTimeDayView.getCurrentItem()) {
                                if (mIsLeapYear) {
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                                } else {
                                    mTimeDayView.setCurrentItem(27, true);
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Stored as the zero-based index, which is the value Calendar.MONTH expects in
                    // updateTime.
                    mMonth = mTimeMonthView.getCurrentItem();
                } else if (wheel.equals(mTimeDayView)) {
                    // Same month-length clamping as above, triggered here by the day wheel.
                    if (30 == mTimeDayView.getCurrentItem()) {
                        if (1 == mTimeMonthView.getCurrentItem()) {
                            if (!mIsLeapYear) {
                                mTimeDayView.setCurrentItem(27, true);
                                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 3);
                            } else {
                                mTimeDayView.setCurrentItem(28, true);
                                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 2);
                            }
                        } else if ((3 == mTimeMonthView.getCurrentItem()
                                || 5 == mTimeMonthView.getCurrentItem()
                                || 8 == mTimeMonthView.getCurrentItem()
                                || 10 == mTimeMonthView.getCurrentItem())) {
                            mTimeDayView.setCurrentItem(29, true);
                            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                        } else {
                            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                        }
                    } else if (29 == mTimeDayView.getCurrentItem()) {
                        if (1 == mTimeMonthView.getCurrentItem()) {
                            if (!mIsLeapYear) {
                                mTimeDayView.setCurrentItem(27, true);
                                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 2);
                            } else {
                                mTimeDayView.setCurrentItem(28, true);
                                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                            }
                        } else {
                            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                        }
                    } else if ((28 == mTimeDayView.getCurrentItem()
                            && 1 == mTimeMonthView.getCurrentItem()
                            && !mIsLeapYear)) {
                        mTimeDayView.setCurrentItem(27, true);
                        mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                    } else {
                        mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                    }
                } else if (wheel.equals(mTimeHourView)) {
                    mHour = mTimeHourView.getCurrentItem();
                } else if (wheel.equals(mTimeMinView)) {
                    mMinute = mTimeMinView.getCurrentItem();
                }
                // Publishes the time once per finished scroll, after all clamping is done, and
                // only then clears the scrolling flag.
                updateTime();
                mIsScrolling = false;
            }
        };

        //年滚动监听
        mTimeYearView.addScrollingListener(mScrollFinishedListener);

        //月滚动监听
        mTimeMonthView.addScrollingListener(mScrollFinishedListener);

        //日滚动监听
        mTimeDayView.addScrollingListener(mScrollFinishedListener);

        //时滚动监听
        mTimeHourView.addScrollingListener(mScrollFinishedListener);

        //分滚动监听
        mTimeMinView.addScrollingListener(mScrollFinishedListener);

        //数字改变
        OnWheelChangedListener2 listener = new OnWheelChangedListener2() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Changes made in code through setCurrentItem, for example from setTimePicker or
                // from the carries below, arrive while no user scroll is active and are ignored.
                // This keeps them from cascading into further carries.
                if (!mIsScrolling) {
                    return;
                }
                mIsLeapYear =
                        DateUtils.isLeapYear(mCurYearList.get(mTimeYearView.getCurrentItem()));
                if (wheel.equals(mTimeYearView)) {
                    //Do nothing
                } else if (wheel.equals(mTimeMonthView)) {
                    // Turns the zero-based indices into 1-based months so the wrap check reads as
                    // December to January.
                    oldValue += 1;
                    newValue += 1;
                    // The month wheel is cyclic, so going from 12 to 1 means the user scrolled
                    // past the end. The year is moved forward one entry, and the reverse direction
                    // moves it back one.
                    if (oldValue == 12 && newValue == 1) {
                        // 从12月滚动到1月，年份+1
                        mTimeYearView.setCurrentItem(mTimeYearView.getCurrentItem() + 1);
                        mYear = mCurYearList.get(mTimeYearView.getCurrentItem());
                    } else if (oldValue == 1 && newValue == 12) {
                        mTimeYearView.setCurrentItem(mTimeYearView.getCurrentItem() - 1);
                        mYear = mCurYearList.get(mTimeYearView.getCurrentItem());
                    }
                } else if (wheel.equals(mTimeDayView)) {
                    oldValue += 1;
                    newValue += 1;
                    // A day wheel that wraps from any possible month end (28 to 31) to 1 carries
                    // into the next month. A wrap from 1 to a month end goes back one month.
                    if ((oldValue == 28 || oldValue == 29 || oldValue == 30 || oldValue == 31)
                            && newValue == 1) {
                        // 从28、29、30、31日滚动到1日，月份+1
                        mTimeMonthView.setCurrentItem(mTimeMonthView.getCurrentItem() + 1);
                        mMonth = mTimeMonthView.getCurrentItem();
                    } else if (oldValue == 1
                            && (newValue == 28 || newValue == 29 || newValue == 30
                            || newValue == 31)) {
                        mTimeMonthView.setCurrentItem(mTimeMonthView.getCurrentItem() - 1);
                        mMonth = mTimeMonthView.getCurrentItem();
                    }
                } else if (wheel.equals(mTimeHourView)) {
                    // Hour wrap from 23 to 0 moves the day forward. At the end of February it
                    // skips the day entries that February lacks, so the day lands past them.
                    if (oldValue == 23 && newValue == 0) {
                        if (2 == mTimeMonthView.getCurrentItem() + 1
                                && 28 == mTimeDayView.getCurrentItem() + 1) {
                            if (!mIsLeapYear) {
                                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 4);
                            } else {
                                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 1);
                            }
                        } else if (2 == mTimeMonthView.getCurrentItem() + 1
                                && 29 == mTimeDayView.getCurrentItem() + 1) {
                            mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 3);
                        } else if (29 == mTimeDayView.getCurrentItem()
                                && (3 == mTimeMonthView.getCurrentItem()
                                || 5 == mTimeMonthView.getCurrentItem()
                                || 8 == mTimeMonthView.getCurrentItem()
                                || 10 == mTimeMonthView.getCurrentItem())) {
                            mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 2);
                        } else {
                            mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 1);
                        }
                        mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                    } else if (oldValue == 0 && newValue == 23) {
                        if (3 == mTimeMonthView.getCurrentItem() + 1
                                && 1 == mTimeDayView.getCurrentItem() + 1) {
                            if (mIsLeapYear) {
                                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 3);
                            } else {
                                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 4);
                            }
                        } else if (0 == mTimeDayView.getCurrentItem()
                                && (4 == mTimeMonthView.getCurrentItem()
                                || 6 == mTimeMonthView.getCurrentItem()
                                || 9 == mTimeMonthView.getCurrentItem()
                                || 11 == mTimeMonthView.getCurrentItem())) {
                            mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 2);
                        } else {
                            mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 1);
                        }
                        mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                    }
                } else if (wheel.equals(mTimeMinView)) {
                    // The minute wheel wraps the same way and carries one hour forward or back.
                    if (oldValue == 59 && newValue == 0) {
                        mTimeHourView.setCurrentItem(mTimeHourView.getCurrentItem() + 1);
                        mHour = mTimeHourView.getCurrentItem();
                    } else if (oldValue == 0 && newValue == 59) {
                        mTimeHourView.setCurrentItem(mTimeHourView.getCurrentItem() - 1);
                        mHour = mTimeHourView.getCurrentItem();
                    }
                }
            }
        };
        mTimeYearView.addChangingListener(listener);
        mTimeMonthView.addChangingListener(listener);
        mTimeDayView.addChangingListener(listener);
        mTimeHourView.addChangingListener(listener);
        mTimeMinView.addChangingListener(listener);
    }

    /**
     * Builds a 100-year list centred on the year of mTime: from 49 years before to 50 years after.
     * For example, 2000 gives 1951 to 2050. Every wheel except the year wheel is cyclic, so only
     * the year has hard ends.
     */
    private void initPicker() {
        int nowYear = mTime.get(Calendar.YEAR);
        mIsLeapYear = DateUtils.isLeapYear(nowYear);
        int startIndex = nowYear - 49;
        int endIndex = startIndex + 100 - 1;
        mCurYearList = new ArrayList<Integer>();
        for (int i = startIndex; i < endIndex + 1; i++) {
            mCurYearList.add(i);
        }
        mTimeYearView.setAdapter(new NumericWheelAdapter2(mCurYearList));
        mTimeMonthView.setAdapter(new NumericWheelAdapter2(1, 12, "%02d"));
        mTimeMonthView.setCyclic(true);
        // The day wheel always offers 31 entries. Shorter months are handled by the clamping in
        // the scroll-finished listener.
        mTimeDayView.setAdapter(new NumericWheelAdapter2(1, 31, "%02d"));
        mTimeDayView.setCyclic(true);
        mTimeHourView.setAdapter(new NumericWheelAdapter2(0, 23, "%02d"));
        mTimeHourView.setCyclic(true);
        mTimeMinView.setAdapter(new NumericWheelAdapter2(0, 59, "%02d"));
        mTimeMinView.setCyclic(true);
    }

    private void initView() {
        mTimeYearView = (WheelView) findViewById(R.id.time_picker_year_picker_view_phone);
        mTimeMonthView = (WheelView) findViewById(R.id.time_picker_month_picker_view);
        mTimeDayView = (WheelView) findViewById(R.id.time_picker_day_picker_view);
        mTimeHourView = (WheelView) findViewById(R.id.time_picker_hour_picker_view);
        mTimeMinView = (WheelView) findViewById(R.id.time_picker_minute_picker_view);
    }

    /**
     * Copies mTime into the fields and wheels. The wheel indices match Calendar's fields directly,
     * except the day, which is shifted by one. If mTime's year is outside the list, the year wheel
     * is left where it was.
     */
    private void setTimePicker() {
        mYear = mTime.get(Calendar.YEAR);
        mMonth = mTime.get(Calendar.MONTH);
        mDay = mTime.get(Calendar.DAY_OF_MONTH);
        mHour = mTime.get(Calendar.HOUR_OF_DAY);
        mMinute = mTime.get(Calendar.MINUTE);
        // 100 matches the size of mCurYearList built in initPicker.
        for (int i = 0; i < 100; i++) {
            if (mCurYearList.get(i) == mYear) {
                mTimeYearView.setCurrentItem(i);
                break;
            }
        }
        mTimeMonthView.setCurrentItem(mMonth);
        mTimeDayView.setCurrentItem(mDay - 1);
        mTimeHourView.setCurrentItem(mHour);
        mTimeMinView.setCurrentItem(mMinute);
    }

    /**
     * Writes the selected fields back into mTime, which is the Calendar object passed to setData
     * or changeData. Seconds are zeroed so the result has minute precision.
     */
    private void updateTime() {
        int[] times = { mYear, mMonth, mDay, mHour, mMinute };
        mTime.set(Calendar.YEAR, times[0]);
        mTime.set(Calendar.MONTH, times[1]);
        mTime.set(Calendar.DAY_OF_MONTH, times[2]);
        mTime.set(Calendar.HOUR_OF_DAY, times[3]);
        mTime.set(Calendar.MINUTE, times[4]);
        mTime.set(Calendar.SECOND, 0);
        mCallback.onScrollingFinished(mTime);
    }

    public void changeData(Calendar time) {
        // Keeps the year list from the last setData. Only the wheel positions are moved.
        mTime = time;
        setTimePicker();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops scrolling parents from taking over vertical drags, so the wheels receive the whole
        // gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child wheels can only be found once inflation is complete. initListener depends on
        // them.
        initView();
        initListener();
    }

    public void setCallback(OnTimePickerScrollingFinished callback) {
        mCallback = callback;
    }

    public void setData(Calendar time) {
        mTime = time;
        initPicker();
        setTimePicker();
    }
}
