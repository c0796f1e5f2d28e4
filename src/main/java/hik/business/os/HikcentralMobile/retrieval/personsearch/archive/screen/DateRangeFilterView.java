package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view.CalendarPresenter;
import hik.business.os.HikcentralMobile.widget.TimePickerView;

import java.util.Calendar;

/**
 * Lets the user pick a begin and end time with one shared TimePickerView, always keeping end after
 * begin.
 */
public class DateRangeFilterView extends BaseView implements View.OnClickListener {
    private CalendarPresenter calendarPresenter;
    private View beginTimeButton;
    private TextView beginTimeText;
    private View endTimeButton;
    private TextView endTimeText;
    private View timerLayout;
    private View chooseOkButton;
    private TimePickerView timePicker;
    private View popContainer;
    /**
     * The range starts as today's start through today's end.
     */
    private Calendar beginCalendar = DateUtils.getTodayStart();
    private Calendar endCalendar = DateUtils.getTodayEnd();

    public DateRangeFilterView(Context context, View rootView) {
        super(context, rootView);
    }

    /**
     * Tracks which end of the range the shared picker is editing.
     */
    private boolean beginSelected = true;

    /**
     * With isFirst true, the side being edited is shown in the accent color; with false, both
     * sides get the normal color because the picker is closed.
     */
    private void updateTextColors(boolean isFirst) {
        if (isFirst) {
            if (beginSelected) {
                beginTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
            } else {
                beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                endTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
            }
        } else {
            beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
            endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        }
    }

    public void setCalendarPresenter(CalendarPresenter presenter) {
        this.calendarPresenter = presenter;
    }

    /**
     * Keeps begin strictly before end by at least one minute. For example, if begin is moved to
     * 10:00 while end is 09:30, end becomes 10:01.
     */
    private void updateRangeText(boolean begin, Calendar calendar) {
        TextView text;
        Calendar showCalendar;
        if (begin) {
            beginTimeText.setText(DateUtils.formatDateMinute(calendar.getTimeInMillis()));
            // Equal times also trigger the adjustment, because an empty range is not allowed.
            if (endCalendar.getTimeInMillis() <= beginCalendar.getTimeInMillis()) {
                endCalendar.setTimeInMillis(beginCalendar.getTimeInMillis() + 60000L);
                text = endTimeText;
                showCalendar = endCalendar;
            } else {
                // No clash, so the other side stays as it is.
                return;
            }
        } else {
            endTimeText.setText(DateUtils.formatDateMinute(calendar.getTimeInMillis()));
            // Mirrors the case above: an end at or before begin pushes begin to one minute before
            // end.
            if (beginCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
                beginCalendar.setTimeInMillis(endCalendar.getTimeInMillis() - 60000L);
                text = beginTimeText;
                showCalendar = beginCalendar;
            } else {
                return;
            }
        }

        text.setText(DateUtils.formatDateMinute(showCalendar.getTimeInMillis()));
    }

    @Override
    protected void initData() {
        beginTimeText.setText(DateUtils.formatDateMinute(beginCalendar.getTimeInMillis()));
        endTimeText.setText(DateUtils.formatDateMinute(endCalendar.getTimeInMillis()));
    }

    @Override
    protected void initListener() {
        beginTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        chooseOkButton.setOnClickListener(this);
        popContainer.setOnClickListener(this);
        timePicker.setCallback(new TimePickerView.TimeChangeCallback() {
            @Override
            public void onDateChanged(Calendar calendar) {
                TextView text;
                if (beginSelected) {
                    // The picker's own Calendar object is stored, not a copy.
                    beginCalendar = calendar;
                    text = beginTimeText;
                } else {
                    endCalendar = calendar;
                    text = endTimeText;
                }
                // The full date-time is written first, then updateRangeText rewrites the text at
                // minute precision.
                text.setText(DateUtils.formatDateTime(calendar.getTimeInMillis()));

                updateRangeText(beginSelected, calendar);
            }

            @Override
            public void onScrollStart() {

            }
        });
    }

    @Override
    protected void initView() {
        popContainer = findViewById(R.id.pop_container);
        beginTimeButton = findViewById(R.id.begin_time_button);
        beginTimeText = (TextView) findViewById(R.id.begin_time_text);
        endTimeButton = findViewById(R.id.end_time_button);
        endTimeText = (TextView) findViewById(R.id.end_time_text);
        timerLayout = findViewById(R.id.timer_layout);
        // The picker is looked up from the root view, not through findViewById.
        timePicker = (TimePickerView) getRootView().findViewById(R.id.time_picker);
        timerLayout.setVisibility(View.GONE);
        chooseOkButton = findViewById(R.id.choose_time_ok);

        // The container is given a click listener, and onClick ignores it, so taps there do not
        // reach popContainer behind it.
        findViewById(R.id.filter_container).setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.filter_container).getLayoutParams();
        // Sizes the filter panel to the dialog width.
        layoutParams.width = ScreenUtils2.getDialogWidth(getContext());
    }

    @Override
    public void onClick(View view) {
        // Tapping the side already being edited closes the picker, and tapping the other side
        // switches the picker to it.
        if (view == beginTimeButton) {

            if (timerLayout.getVisibility() == View.GONE) {
                timerLayout.setVisibility(View.VISIBLE);
            } else if (beginSelected) {
                timerLayout.setVisibility(View.GONE);
                updateTextColors(false);
                return;
            }
            timePicker.setData(beginCalendar);
            beginSelected = true;

        } else if (view == endTimeButton) {

            if (timerLayout.getVisibility() == View.GONE) {
                timerLayout.setVisibility(View.VISIBLE);
            } else if (!beginSelected) {
                timerLayout.setVisibility(View.GONE);
                updateTextColors(false);
                return;
            }
            timePicker.setData(endCalendar);
            beginSelected = false;

        } else if (view == chooseOkButton) {
            // Hands back the calendar objects themselves, which the picker may keep changing.
            calendarPresenter.confirmRange(beginCalendar, endCalendar);
            return;
        } else if (view == popContainer) {
            calendarPresenter.dismiss();
            return;
        } else {
            return;
        }
        // This is reached only after a begin or end tap that leaves the picker open.
        updateTextColors(true);
    }
}
