package hik.business.os.HikcentralMobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.wheel.NumericWheelAdapter2;
import hik.business.os.HikcentralMobile.core.util.wheel.OnWheelChangedListener2;
import hik.business.os.HikcentralMobile.core.util.wheel.OnWheelScrollListener2;
import hik.business.os.HikcentralMobile.core.util.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheel picker for year, month, day, hour and minute that writes the selection back into a
 * Calendar and reports each settled change through TimeChangeCallback.
 */
public class TimePickerView extends RelativeLayout {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private TimeChangeCallback callback;
    /**
     * Wheels hold zero-based indexes: month index equals Calendar.MONTH, day index is day-of-month
     * minus one, hour and minute index equal their value.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Set only while a scroll gesture is running, so programmatic setCurrentItem calls do not
     * trigger the carry logic in the change listener.
     */
    private boolean isScrolling = false;
    private boolean isLeapYear;
    private int selectedYear = 0;
    private int selectedMonth = 0;
    private int selectedDay = 0;
    private int selectedHour = 0;
    private int selectedMinute = 0;
    private List<Integer> years;

    public TimePickerView(Context context) {
        super(context);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires setData to have run first, because syncWheels reads the years list that only
     * setupAdapters creates.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        syncWheels();
    }

    /**
     * Converts a zero-based day-wheel index to a day of month, e.g. index 27 gives day 28.
     */
    private int toDay(int dayIndex) {
        return dayIndex + 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keeps a scrolling parent from taking over the drag so vertical wheel gestures stay
        // inside this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        bindListeners();
    }

    public void setCallback(TimeChangeCallback callback) {
        this.callback = callback;
    }

    private void initViews() {
        yearWheel = findViewById(R.id.time_picker_year_picker_view);
        monthWheel = findViewById(R.id.time_picker_month_picker_view);
        dayWheel = findViewById(R.id.time_picker_day_picker_view);
        hourWheel = findViewById(R.id.time_picker_hour_picker_view);
        minuteWheel = findViewById(R.id.time_picker_minute_picker_view);
    }

    /**
     * Both listeners dereference callback and years without checks, so setCallback and setData
     * must run before the user scrolls.
     */
    private void bindListeners() {
        OnWheelScrollListener2 scrollListener = new OnWheelScrollListener2() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                isScrolling = true;
                callback.onScrollStart();
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Leap-year state is recomputed from the wheel on every settle because the year
                // may have changed by carry from the month wheel.
                isLeapYear = DateUtils.isLeapYear(years.get(yearWheel.getCurrentItem()));
                // Keep the selected day within the length of the selected month
                if (wheel.equals(yearWheel)) {
                    // Month index 1 is February and day index 28 is the 29th, which does not exist
                    // outside leap years.
                    if (1 == monthWheel.getCurrentItem()
                            && 28 == dayWheel.getCurrentItem()
                            && (!isLeapYear)) {
                        dayWheel.setCurrentItem(27, true);
                        selectedDay = toDay(dayWheel.getCurrentItem() - 1);
                    }

                    selectedYear = years.get(yearWheel.getCurrentItem());
                } else if (wheel.equals(monthWheel)) {
                    // Index 1 is February; indexes 3, 5, 8 and 10 are April, June, September and
                    // November, the 30-day months.
                    switch (monthWheel.getCurrentItem()) {
                        case 1:
                            if (30 == dayWheel.getCurrentItem()) {
                                if (!isLeapYear) {
                                    dayWheel.setCurrentItem(27, true);
                                    selectedDay = toDay(dayWheel.getCurrentItem() - 3);
                                    break;
                                } else {
                                    dayWheel.setCurrentItem(28, true);
                                }
                            } else if (29 == dayWheel.getCurrentItem()) {
                                if (isLeapYear) {
                                    dayWheel.setCurrentItem(28, true);
                                    selectedDay = toDay(dayWheel.getCurrentItem() - 1);
                                    break;
                                } else {
                                    dayWheel.setCurrentItem(27, true);
                                }
                            } else if (28 == dayWheel.getCurrentItem()) {
                                if (isLeapYear) {
                                    selectedDay = toDay(dayWheel.getCurrentItem());
                                    break;
                                } else {
                                    dayWheel.setCurrentItem(27, true);
                                    selectedDay = toDay(dayWheel.getCurrentItem() - 1);
                                    break;
                                }
                            } else {
                                break;
                            }
                            selectedDay = toDay(dayWheel.getCurrentItem() - 2);
                            break;
                        case 3:
                        case 5:
                        case 8:
                        case 10:
                            if (30 == dayWheel.getCurrentItem()) {
                                // Index 29 is the 30th, the last day of a 30-day month.
                                dayWheel.setCurrentItem(29, true);
                                selectedDay = toDay(dayWheel.getCurrentItem() - 1);
                            }
                            break;
                    }

                    selectedMonth = monthWheel.getCurrentItem();
                } else if (wheel.equals(dayWheel)) {
                    if (30 == dayWheel.getCurrentItem()) {
                        if (1 == monthWheel.getCurrentItem()) {
                            if (!isLeapYear) {
                                dayWheel.setCurrentItem(27, true);
                                selectedDay = toDay(dayWheel.getCurrentItem() - 3);
                            } else {
                                dayWheel.setCurrentItem(28, true);
                                selectedDay = toDay(dayWheel.getCurrentItem() - 2);
                            }
                        } else if (3 == monthWheel.getCurrentItem()
                                || 5 == monthWheel.getCurrentItem()
                                || 8 == monthWheel.getCurrentItem()
                                || 10 == monthWheel.getCurrentItem()) {
                            dayWheel.setCurrentItem(29, true);
                            selectedDay = toDay(dayWheel.getCurrentItem() - 1);
                        } else {
                            selectedDay = toDay(dayWheel.getCurrentItem());
                        }
                    } else if (29 == dayWheel.getCurrentItem()) {
                        if (1 == monthWheel.getCurrentItem()) {
                            if (isLeapYear) {
                                dayWheel.setCurrentItem(28, true);
                                selectedDay = toDay(dayWheel.getCurrentItem() - 1);
                            } else {
                                dayWheel.setCurrentItem(27, true);
                                selectedDay = toDay(dayWheel.getCurrentItem() - 2);
                            }
                        } else {
                            selectedDay = toDay(dayWheel.getCurrentItem());
                        }
                    } else if (28 == dayWheel.getCurrentItem()) {
                        if (1 == monthWheel.getCurrentItem() && !isLeapYear) {
                            dayWheel.setCurrentItem(27, true);
                            selectedDay = toDay(dayWheel.getCurrentItem() - 1);
                        } else {
                            selectedDay = toDay(dayWheel.getCurrentItem());
                        }
                    } else {
                        selectedDay = toDay(dayWheel.getCurrentItem());
                    }
                } else if (wheel.equals(hourWheel)) {
                    selectedHour = hourWheel.getCurrentItem();
                } else if (wheel.equals(minuteWheel)) {
                    selectedMinute = minuteWheel.getCurrentItem();
                }
                // Runs after every settled scroll, so the callback sees one onDateChanged per
                // gesture, not per step.
                updateCalendar();
                isScrolling = false;
            }
        };

        yearWheel.addScrollingListener(scrollListener);
        monthWheel.addScrollingListener(scrollListener);
        dayWheel.addScrollingListener(scrollListener);
        hourWheel.addScrollingListener(scrollListener);
        minuteWheel.addScrollingListener(scrollListener);

        OnWheelChangedListener2 changeListener = new OnWheelChangedListener2() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Ignores changes made by setCurrentItem outside a user scroll, which also stops
                // the carries below from cascading without end.
                if (!isScrolling) {
                    return;
                }
                isLeapYear = DateUtils.isLeapYear(years.get(yearWheel.getCurrentItem()));
                // Carry a wrap-around of a cyclic wheel over to the next larger unit
                if (wheel.equals(yearWheel)) {
                    return;
                }
                if (wheel.equals(monthWheel)) {
                    // Shifted to one-based months so a forward wrap reads 12 to 1 and a backward
                    // wrap 1 to 12.
                    oldValue = oldValue + 1;
                    newValue = newValue + 1;
                    if (oldValue == 12 && newValue == 1) {
                        // Setting the year wheel past the last entry relies on WheelView to handle
                        // the out-of-range index.
                        yearWheel.setCurrentItem(yearWheel.getCurrentItem() + 1);
                        selectedYear = years.get(yearWheel.getCurrentItem());
                    } else if (oldValue == 1 && newValue == 12) {
                        yearWheel.setCurrentItem(yearWheel.getCurrentItem() - 1);
                        selectedYear = years.get(yearWheel.getCurrentItem());
                    } else {
                        return;
                    }
                } else if (wheel.equals(dayWheel)) {
                    oldValue = oldValue + 1;
                    newValue = newValue + 1;
                    // Any step from a month-end value to 1 counts as a forward wrap, since the
                    // user may stop at day 28 to 31.
                    if (((oldValue == 28 || oldValue == 29 || oldValue == 30 || oldValue == 31) && newValue == 1)) {
                        monthWheel.setCurrentItem(monthWheel.getCurrentItem() + 1);
                        selectedMonth = monthWheel.getCurrentItem();
                    } else if ((oldValue == 1) && (newValue == 28 || newValue == 29 || newValue == 30 || newValue == 31)) {
                        monthWheel.setCurrentItem(monthWheel.getCurrentItem() - 1);
                        selectedMonth = monthWheel.getCurrentItem();
                    } else {
                        return;
                    }
                } else if (wheel.equals(hourWheel)) {
                    if (oldValue == 23 && newValue == 0) {
                        // Values here are one-based: month 2 with day 28 in a common year jumps
                        // four items, from index 27 to 31, so the cyclic day wheel lands on day 1.
                        if (2 == (monthWheel.getCurrentItem() + 1) && 28 == (dayWheel.getCurrentItem() + 1)) {
                            if (!isLeapYear) {
                                dayWheel.setCurrentItem(dayWheel.getCurrentItem() + 4);
                            } else {
                                dayWheel.setCurrentItem(dayWheel.getCurrentItem() + 1);
                            }
                        } else if (2 == (monthWheel.getCurrentItem() + 1) && 29 == (dayWheel.getCurrentItem() + 1)) {
                            // From day 29 of February, three items reach index 31, which wraps to
                            // day 1.
                            dayWheel.setCurrentItem(dayWheel.getCurrentItem() + 3);
                        } else if ((3 == monthWheel.getCurrentItem()
                                || 5 == monthWheel.getCurrentItem()
                                || 8 == monthWheel.getCurrentItem()
                                || 10 == monthWheel.getCurrentItem())
                                && 29 == dayWheel.getCurrentItem()) {
                            // From day 30 of a 30-day month, two items reach index 31, which wraps
                            // to day 1.
                            dayWheel.setCurrentItem(dayWheel.getCurrentItem() + 2);
                        } else {
                            dayWheel.setCurrentItem(dayWheel.getCurrentItem() + 1);
                        }
                    } else if (oldValue == 0 && newValue == 23) {
                        // Going back from March 1 moves the cyclic day wheel to index 28 in leap
                        // years or 27 otherwise, i.e. February 29 or 28.
                        if (3 == (monthWheel.getCurrentItem() + 1) && 1 == (dayWheel.getCurrentItem() + 1)) {
                            if (isLeapYear) {
                                dayWheel.setCurrentItem(dayWheel.getCurrentItem() - 3);
                            } else {
                                dayWheel.setCurrentItem(dayWheel.getCurrentItem() - 4);
                            }
                        } else if ((4 == monthWheel.getCurrentItem()
                                || 6 == monthWheel.getCurrentItem()
                                || 9 == monthWheel.getCurrentItem()
                                || 11 == monthWheel.getCurrentItem())
                                && 0 == dayWheel.getCurrentItem()) {
                            // Going back from the 1st after a 30-day month lands on index 29,
                            // i.e. day 30.
                            dayWheel.setCurrentItem(dayWheel.getCurrentItem() - 2);
                        } else {
                            dayWheel.setCurrentItem(dayWheel.getCurrentItem() - 1);
                        }

                    } else {
                        return;
                    }
                    selectedDay = toDay(dayWheel.getCurrentItem());
                } else if (wheel.equals(minuteWheel)) {
                    if (oldValue == 59 && newValue == 0) {
                        hourWheel.setCurrentItem(hourWheel.getCurrentItem() + 1);
                        selectedHour = hourWheel.getCurrentItem();
                    } else if (oldValue == 0 && newValue == 59) {
                        hourWheel.setCurrentItem(hourWheel.getCurrentItem() - 1);
                        selectedHour = hourWheel.getCurrentItem();
                    } else {
                        return;
                    }
                }
            }
        };

        yearWheel.addChangingListener(changeListener);
        monthWheel.addChangingListener(changeListener);
        dayWheel.addChangingListener(changeListener);
        hourWheel.addChangingListener(changeListener);
        minuteWheel.addChangingListener(changeListener);
    }

    /**
     * Seconds are zeroed so the reported time has minute precision.
     */
    private void updateCalendar() {
        int[] values = new int[]{selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute};
        calendar.set(Calendar.YEAR, values[0]);
        // selectedMonth is already zero-based, matching Calendar.MONTH.
        calendar.set(Calendar.MONTH, values[1]);
        calendar.set(Calendar.DATE, values[2]);
        calendar.set(Calendar.HOUR_OF_DAY, values[3]);
        calendar.set(Calendar.MINUTE, values[4]);
        calendar.set(Calendar.SECOND, 0);
        callback.onDateChanged(calendar);
    }

    /**
     * Years cover 1970 up to 2047 inclusive; the year wheel is not cyclic, the others are.
     */
    private void setupAdapters() {
        isLeapYear = DateUtils.isLeapYear(calendar.get(Calendar.YEAR));

        // 年月日时分
        years = new ArrayList<>();
        for (int i = 1970; i < 2048; i++) {
            years.add(i);
        }
        yearWheel.setAdapter(new NumericWheelAdapter2(years));
        monthWheel.setAdapter(new NumericWheelAdapter2(1, 12, "%02d"));
        monthWheel.setCyclic(true);
        dayWheel.setAdapter(new NumericWheelAdapter2(1, 31, "%02d"));
        dayWheel.setCyclic(true);
        hourWheel.setAdapter(new NumericWheelAdapter2(0, 23, "%02d"));
        hourWheel.setCyclic(true);
        minuteWheel.setAdapter(new NumericWheelAdapter2(0, 59, "%02d"));
        minuteWheel.setCyclic(true);
    }

    private void syncWheels() {
        // 同步年月日时分
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);

        // If the calendar year falls outside 1970 to 2047, the year wheel keeps its previous
        // position.
        for (int i = 0; i < years.size(); i++) {
            if (years.get(i) == selectedYear) {
                yearWheel.setCurrentItem(i);
                break;
            }
        }
        monthWheel.setCurrentItem(selectedMonth);
        dayWheel.setCurrentItem(selectedDay - 1);
        hourWheel.setCurrentItem(selectedHour);
        minuteWheel.setCurrentItem(selectedMinute);
    }

    /**
     * Adapters must be set before syncWheels positions the wheels.
     */
    public void setData(Calendar calendar) {
        this.calendar = calendar;
        setupAdapters();
        syncWheels();
    }

    public interface TimeChangeCallback {
        void onScrollStart();

        void onDateChanged(Calendar calendar);
    }
}
