package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule;

import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.hikcentral.widget.calendar.CalendarView;
import hik.common.os.hikcentral.widget.calendar.OnDateClickListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BIDateSelectViewModule extends BaseView  implements View.OnClickListener {
    private final String TAG = "PlaybackDateSelectViewModule";

    private View mLeftView;
    private CalendarView mCalendarView;


    private OnSelectTimeListener mOnSelectTimeListener;

    public static BIDateSelectViewModule newInstance(View view){
        BIDateSelectViewModule biDateSelectViewModule = new BIDateSelectViewModule(view);
        biDateSelectViewModule.onCreateView();
        return biDateSelectViewModule;
    }

    public BIDateSelectViewModule(View rootView) {
        super(rootView);
    }


    public interface OnSelectTimeListener {
        void onSelect(Calendar calendar);
    }

    public void setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
        mOnSelectTimeListener = onSelectTimeListener;
    }

    @Override
    protected void initData() {
        // Month numbers 1 to 12 map to the localized month name resources.
        mCalendarView.setMothMsg(initMothMsgList());
        // Calendar selection is limited to this fixed range; the end date is written without zero
        // padding.
        mCalendarView.setDateRange("2001-01-01", "2038-2-25");

        Calendar calendar = Calendar.getInstance();
        // Opens on the current date.
        mCalendarView.setCurDate(calendar);
    }

    @Override
    protected void initListener() {
        mLeftView.setOnClickListener(this);
        mCalendarView.setOnSingleClickListener(new OnDateClickListener() {
            @Override
            public void onClick(Calendar calendar) {
                // With no listener set, a tap neither reports a date nor closes the panel.
                if (mOnSelectTimeListener == null) {
                    return;
                }
                mOnSelectTimeListener.onSelect(calendar);
                // The panel hides itself only after the listener has handled the date.
                BIDateSelectViewModule.this.getRootView().setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initView() {
        mCalendarView = (CalendarView) findViewById(R.id.playback_calendar_layout);
        mLeftView = findViewById(R.id.view_left);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Tapping the area to the left closes the panel without choosing a date.
            case R.id.view_left:
                show(false);
                break;
            default: break;
        }
    }

    public void show(boolean isShow){
        getRootView().setVisibility(isShow? View.VISIBLE: View.GONE);
    }

    private Map<Integer, Integer> initMothMsgList() {
        Map<Integer, Integer> msgList = new HashMap<>();
        msgList.put(1, R.string.os_hcm_January);
        msgList.put(2, R.string.os_hcm_February);
        msgList.put(3, R.string.os_hcm_March);
        msgList.put(4, R.string.os_hcm_April);
        msgList.put(5, R.string.os_hcm_May);
        msgList.put(6, R.string.os_hcm_June);
        msgList.put(7, R.string.os_hcm_July);
        msgList.put(8, R.string.os_hcm_August);
        msgList.put(9, R.string.os_hcm_September);
        msgList.put(10, R.string.os_hcm_October);
        msgList.put(11, R.string.os_hcm_November);
        msgList.put(12, R.string.os_hcm_December);
        return msgList;
    }

    public void setWeekDayColor(int color){

    }

    /**
     * Safe to call before the view is bound; it does nothing then.
     */
    public void updateDate(Calendar calendar){
        if (mCalendarView != null){
            mCalendarView.setCurDate(calendar);
        }
    }
}
