package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CustomFieldCallback;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.business.os.HikcentralMobile.widget.TimePickerView;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Filter panel for a custom field holding a time range; the begin and end calendars start at the
 * same instant and are edited one at a time through a shared picker.
 */
public class CustomFieldTimeFilter extends BaseView implements View.OnClickListener {

    private TextView titleText;

    private View timerLayout;
    private View beginTimeButton;
    private TextView beginTimeText;
    private View endTimeButton;
    private TextView endTimeText;
    private TimePickerView timePicker;
    private View chooseTimeOkButton;
    private View backImage;

    private Calendar beginCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private OSBCustomFieldEntity customField;
    private boolean beginSelected = true;
    private CustomFieldCallback callback;

    public CustomFieldTimeFilter(Context context, View rootView) {
        super(context, rootView);
        onCreateView();
    }

    /**
     * Highlights the end being edited: true with beginSelected colors only the begin text, true
     * without it colors only the end text, false resets both to the primary color.
     */
    private void updateTextColors(boolean include) {
        if (include) {
            if (beginSelected) {
                beginTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
            } else {
                beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
                endTimeText.setTextColor(getContext().getResources().getColor(R.color.accent_color));
                return;
            }
        } else {
            beginTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        }
        endTimeText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
    }

    // Keeps the end time at least one minute after the begin time.
    private void updateTime(boolean isBegin, Calendar calendar) {
        if (isBegin) {
            beginTimeText.setText(DateUtils.formatDateMinute(calendar.getTimeInMillis()));
            // Only a strictly later end is left alone; equal times also push the end forward.
            if (endCalendar.getTimeInMillis() > beginCalendar.getTimeInMillis()) {
                return;
            }
            // Begin and end must differ by at least one minute, e.g. a begin of 10:00 with an end
            // of 09:58 moves the end to 10:01.
            endCalendar.setTimeInMillis(beginCalendar.getTimeInMillis() + 60000);
            endTimeText.setText(DateUtils.formatDateMinute(endCalendar.getTimeInMillis()));
        } else {
            endTimeText.setText(DateUtils.formatDateMinute(calendar.getTimeInMillis()));
            if (beginCalendar.getTimeInMillis() < endCalendar.getTimeInMillis()) {
                return;
            }
            // Mirror rule for the end side: an end of 10:00 with a begin of 10:00 or later moves
            // the begin to 09:59.
            beginCalendar.setTimeInMillis(endCalendar.getTimeInMillis() - 60000);
            beginTimeText.setText(DateUtils.formatDateMinute(beginCalendar.getTimeInMillis()));
        }
    }

    public void setCallback(CustomFieldCallback callback) {
        this.callback = callback;
    }

    public void setCustomField(OSBCustomFieldEntity customField) {
        this.customField = customField;
        titleText.setText(customField.getName());
        // The root view must be an AnimeRelativeLayout or this cast throws; toggling here opens
        // the panel for the new field.
        AnimeRelativeLayout relativeLayout = (AnimeRelativeLayout) getRootView();
        relativeLayout.toggleAnimation();
    }

    @Override
    protected void initData() {
        // Uses formatDateTime while edits via updateTime use formatDateMinute, so the two texts
        // can have different formats until a time is changed.
        beginTimeText.setText(DateUtils.formatDateTime(beginCalendar.getTimeInMillis()));
        endTimeText.setText(DateUtils.formatDateTime(endCalendar.getTimeInMillis()));
    }

    @Override
    protected void initListener() {
        getRootView().setOnClickListener(this);
        backImage.setOnClickListener(this);
        beginTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        chooseTimeOkButton.setOnClickListener(this);
        timePicker.setCallback(new TimePickerView.TimeChangeCallback() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onDateChanged(Calendar calendar) {
                // The picker's calendar object is stored directly, so later picker changes may
                // alter it; updateTime then enforces the one-minute gap.
                if (beginSelected) {
                    beginCalendar = calendar;
                    beginTimeText.setText(DateUtils.formatDateTime(beginCalendar.getTimeInMillis()));
                } else {
                    endCalendar = calendar;
                    endTimeText.setText(DateUtils.formatDateTime(endCalendar.getTimeInMillis()));
                }
                updateTime(beginSelected, calendar);
            }
        });
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.custom_field_detail_title_text);
        beginTimeButton = findViewById(R.id.begin_time_button);
        beginTimeText = findViewById(R.id.begin_time_text);
        endTimeButton = findViewById(R.id.end_time_button);
        endTimeText = findViewById(R.id.end_time_text);
        timerLayout = findViewById(R.id.timer_layout);
        // Looked up on the root view explicitly, unlike the other widgets that go through
        // findViewById.
        timePicker = getRootView().findViewById(R.id.time_picker);
        timerLayout.setVisibility(View.GONE);
        chooseTimeOkButton = findViewById(R.id.choose_time_ok);
        backImage = findViewById(R.id.back_image);
    }

    @Override
    public void onClick(View view) {
        if (view == beginTimeButton) {
            // Pressing the begin button when begin is already being edited closes the picker;
            // otherwise it opens or switches the picker to begin.
            if (timerLayout.getVisibility() == View.GONE) {
                timerLayout.setVisibility(View.VISIBLE);
            } else {
                if (beginSelected) {
                    timerLayout.setVisibility(View.GONE);
                    updateTextColors(false);
                    return;
                }
            }
            timePicker.setData(beginCalendar);
            beginSelected = true;
            updateTextColors(true);
        } else if (view == endTimeButton) {
            // Same toggle as the begin button, keyed on the end side being selected.
            if (timerLayout.getVisibility() == View.GONE) {
                timerLayout.setVisibility(View.VISIBLE);
            } else {
                if (!beginSelected) {
                    timerLayout.setVisibility(View.GONE);
                    updateTextColors(false);
                    return;
                }
            }
            timePicker.setData(endCalendar);
            beginSelected = false;
            updateTextColors(true);
        } else if (view == chooseTimeOkButton) {
            AnimeRelativeLayout relativeLayout = (AnimeRelativeLayout) getRootView();
            relativeLayout.toggleAnimation();
            // The panel closes even without a callback; the result is begin then end, taken from
            // the displayed text with slashes replaced by dashes.
            if (callback != null) {
                ArrayList<String> result = new ArrayList<>(2);
                result.add(beginTimeText.getText().toString().replace("/", "-"));
                result.add(endTimeText.getText().toString().replace("/", "-"));
                callback.onCustomFieldResult(result, customField);
            }
        } else if (view == backImage) {
            AnimeRelativeLayout relativeLayout = (AnimeRelativeLayout) getRootView();
            relativeLayout.toggleAnimation();
        }
    }

}
