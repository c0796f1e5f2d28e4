package hik.business.os.alarmlog.alarm.alarmFilter.viewModule;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.ListUtils;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.alarmFilter.adapter.AlarmFilterStatusAdapter;
import hik.business.os.alarmlog.alarm.alarmFilter.contract.AlarmFilterWithAlarmStatusContract;
import hik.common.os.hikcentral.widget.AlphaImageButton;

import java.util.ArrayList;

/**
 * Filter page that lists alarm statuses in a ListView and hands the tapped row position to the
 * control; the adapter is created in initData, so the setters below need onCreateView to have run
 * first.
 */
public class AlarmFilterWithAlarmStatusViewModule extends BaseView implements AdapterView.OnItemClickListener, AlarmFilterWithAlarmStatusContract.IAlarmFilterWithAlarmStatusViewModule {
    private ListView mStatusSelector;
    private AlarmFilterStatusAdapter mStatusAdapter;
    private AlarmFilterWithAlarmStatusContract.IAlarmFilterWithAlarmStatusControl mControl;
    private AlphaImageButton mBack;
    private TextView mTitle;

    /**
     * Private so instances come only from newInstance, which also builds the view.
     */
    private AlarmFilterWithAlarmStatusViewModule(Context context, View root) {
        super(context, root);
    }

    @Override
    public int getSelectItem() {
        // Reads the adapter's current selection; valid only after initData has created the
        // adapter.
        return mStatusAdapter.getCurItemParams();
    }
    
    /**
     * 创建AlarmFilterWithAlarmStatusViewModule实例
     *
     * @param context 上下文对象
     * @param root    view的根布局
     * @return AlarmFilterWithAlarmStatusViewModule的实例
     */
    public static AlarmFilterWithAlarmStatusViewModule newInstance(Context context, View root) {
        AlarmFilterWithAlarmStatusViewModule alarmFilterWithAlarmStatusViewModule = new AlarmFilterWithAlarmStatusViewModule(context, root);
        // onCreateView is expected to run initView, initData and initListener; without it the
        // fields stay null and every setter throws.
        alarmFilterWithAlarmStatusViewModule.onCreateView();
        return alarmFilterWithAlarmStatusViewModule;
    }

    @Override
    protected void initData() {
        // The title is set here, so initView must already have looked up mTitle.
        mTitle.setText(getContext().getApplicationContext().getResources().getString(R.string.os_hcm_AlarmStatus));
        mStatusAdapter = new AlarmFilterStatusAdapter(getContext());
        mStatusSelector.setAdapter(mStatusAdapter);
    }

    @Override
    protected void initListener() {
        mStatusSelector.setOnItemClickListener(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        mStatusSelector = (ListView) getRootView().findViewById(R.id.alarm_alarm_status);
        mBack = (AlphaImageButton) findViewById(R.id.title_back_btn);
        // In right-to-left layouts the back arrow is swapped for its mirrored drawable.
        if (ListUtils.isRtl(getContext())) {
            mBack.setBackground(getContext().getResources().getDrawable(R.mipmap.os_hcm_rtl_back_n));
        } else mBack.setBackground(getContext().getResources().getDrawable(R.mipmap.os_hcm_back_n));
        mTitle = (TextView) findViewById(R.id.title_name_tv);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the row position is passed on; mControl must be set by then or the tap throws
        // NullPointerException.
        mControl.onItemClick(position);
    }

    @Override
    public void setIAlarmFilterWithAlarmStatusControl(AlarmFilterWithAlarmStatusContract.IAlarmFilterWithAlarmStatusControl control) {
        this.mControl = control;
    }

    @Override
    public void setSelect(int item) {
        mStatusAdapter.setSelect(item);
    }

    @Override
    public void setSelectItem(int item) {
        mStatusAdapter.setSelectItem(item);
    }

    @Override
    public void setmData(ArrayList<String> mData) {
        mStatusAdapter.setmData(mData);
    }
}
