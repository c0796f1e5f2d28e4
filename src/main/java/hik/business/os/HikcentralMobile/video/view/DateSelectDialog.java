package hik.business.os.HikcentralMobile.video.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.video.contract.CalendarContract;
import hik.common.os.hikcentral.widget.calendar.CalendarView;
import hik.common.os.hikcentral.widget.calendar.MonthItem;
import hik.common.os.hikcentral.widget.calendar.OnVisibleItemsListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Date picker that shares one inflated calendar layout between a portrait and a landscape
 * container, moving it to whichever side is shown.
 */
public class DateSelectDialog extends BaseView implements View.OnClickListener,
    CalendarContract.CalendarView2, OnVisibleItemsListener {

    private View cancelImage;

    private FrameLayout portraitContainer, landscapeContainer;

    private TextView okButton;

    private CalendarView calendar;

    private View calendarLayout;

    /**
     * 竖屏的布局
     */
    private View portraitRoot;

    /**
     * 横屏布局
     */
    private View landscapeRoot;

    private CalendarContract.CalendarPresenter presenter;

    private View leftView;

    /**
     * Unlike the other views, the constructor itself calls onCreateView; the landscape root is
     * stored first because initView reads it.
     */
    public DateSelectDialog(View portrait, View landscape) {
        super(portrait);
        portraitRoot = portrait;
        landscapeRoot = landscape;
        onCreateView();
    }

    public static DateSelectDialog create(View portrait, View landscape) {
        DateSelectDialog selectDialog = new DateSelectDialog(portrait, landscape);
        return selectDialog;
    }

    /**
     * Maps 1-based month numbers (1 = January) to string resource ids for the calendar's month
     * titles.
     */
    private Map<Integer, Integer> buildMonthNames() {
        Map<Integer, Integer> monthMsgs = new HashMap<>();
        monthMsgs.put(1, R.string.os_hcm_January);
        monthMsgs.put(2, R.string.os_hcm_February);
        monthMsgs.put(3, R.string.os_hcm_March);
        monthMsgs.put(4, R.string.os_hcm_April);
        monthMsgs.put(5, R.string.os_hcm_May);
        monthMsgs.put(6, R.string.os_hcm_June);
        monthMsgs.put(7, R.string.os_hcm_July);
        monthMsgs.put(8, R.string.os_hcm_August);
        monthMsgs.put(9, R.string.os_hcm_September);
        monthMsgs.put(10, R.string.os_hcm_October);
        monthMsgs.put(11, R.string.os_hcm_November);
        monthMsgs.put(12, R.string.os_hcm_December);
        return monthMsgs;
    }

    /**
     * Upper bound of the selectable range: next year, with the month field taken as the current
     * month (1-based), on day 01. In March 2024 this gives "2025-03-01"; the month is always
     * two digits.
     */
    private String defaultStartDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String yearStr = String.valueOf(year + 1);
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = String.format("%02d", month);
        return yearStr + "-" + monthStr + "-01";
    }

    /**
     * The calendar reports the index of the month item in view once scrolling stops.
     */
    @Override
    public void onItemVisible(int month) {
        presenter.onMonthChanged(month);
    }

    public void bindPresenter(CalendarContract.CalendarPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void setCurrentDate(Calendar calendar) {
        this.calendar.setCurDate(calendar);
        refreshVisibleItems();
    }

    @Override
    public void setPortraitVisible(boolean visible) {
        // A view can have only one parent, so the calendar is removed from the landscape container
        // before it is added here; the child-count check stops it being added twice.
        if (visible) {
            landscapeContainer.removeAllViews();
            if (portraitContainer.getChildCount() == 0) {
                portraitContainer.addView(calendarLayout);
            }
        }
        portraitRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDateMarks(boolean[] dates, int month) {
        calendar.setDaysSelected(dates, month);
    }

    @Override
    public boolean isShowing() {
        // Showing means either orientation's root is visible.
        return portraitRoot.getVisibility() == View.VISIBLE
            || landscapeRoot.getVisibility() == View.VISIBLE;
    }

    @Override
    public void refreshVisibleItems() {
        if (isShowing()) {
            // Delayed 100 ms on the current thread's Looper so the calendar has laid out before
            // its visible items are read; nothing is posted while the dialog is hidden.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calendar.getVisibleItems();
                }
            }, 100);
        }
    }

    @Override
    public void setLandscapeVisible(boolean visible) {
        // Mirror of setPortraitVisible: detaches the calendar from the portrait side first.
        if (visible) {
            portraitContainer.removeAllViews();
            if (landscapeContainer.getChildCount() == 0) {
                landscapeContainer.addView(calendarLayout);
            }
        }
        landscapeRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void resetDates() {
        calendar.clearSelection();
    }

    @Override
    public List<MonthItem> getDateItems() {
        return calendar.getItems();
    }

    @Override
    protected void initData() {
        Map<Integer, Integer> monthMsg = buildMonthNames();
        calendar.setMothMsg(monthMsg);
        // Selectable range runs from 2010-01-01 to the value from defaultStartDate.
        String start = "2010-01-01", end = defaultStartDate();
        calendar.setDateRange(start, end);
        Calendar calendar = Calendar.getInstance();
        this.calendar.setCurDate(calendar);
    }

    @Override
    protected void initListener() {
        cancelImage.setOnClickListener(this);
        okButton.setOnClickListener(this);
        leftView.setOnClickListener(this);
        calendar.setOnGetVisibleItemsListener(this);
    }

    @Override
    protected void initView() {
        cancelImage = findViewById(R.id.video_portrait_date_cancel_image);
        portraitContainer = (FrameLayout) findViewById(R.id.video_portrait_date_container);
        // Inflated with no parent so the set*Visible methods can move it between containers.
        calendarLayout = LayoutInflater.from(getContext())
            .inflate(R.layout.os_hcm_video_palyback_calendar_layout, null, false);
        calendar = (CalendarView) calendarLayout.findViewById(R.id.calendar_calendarview);
        okButton = (TextView) calendarLayout.findViewById(R.id.date_ok);
        leftView = landscapeRoot.findViewById(R.id.video_landscape_dateselect_left_view);
        landscapeContainer = (FrameLayout) landscapeRoot.findViewById(R.id.video_landscape_dateselect_container);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_portrait_date_cancel_image) {
            setPortraitVisible(false);
        } else if (id == R.id.date_ok) {
            // temp, one day after the chosen date, is computed but not passed on; only the chosen
            // date goes to the presenter.
            Calendar calendar = this.calendar.getCurDate();
            Calendar temp = Calendar.getInstance();
            temp.setTimeInMillis(calendar.getTimeInMillis() + 24 * 60 * 60 * 1000);
            FlurryLogger.logEvent(FlurryAnalysisEnum.PLAYBACK_SEARCHRECORD);
            presenter.onDateSelected(calendar);
            // Both orientations are hidden, so the dialog closes whichever side it was opened on.
            setPortraitVisible(false);

            setLandscapeVisible(false);
        } else if (id == R.id.video_landscape_dateselect_left_view) {
            setLandscapeVisible(false);
        }
    }

    @Override
    public void setPresenter(CalendarContract.CalendarPresenter presenter) {
        bindPresenter(presenter);
    }
}
