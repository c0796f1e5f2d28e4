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
import hik.business.os.alarmlog.alarm.alarmFilter.adapter.AlarmFilterProprityAdapter;
import hik.business.os.alarmlog.alarm.alarmFilter.contract.AlarmFilterWithPriorityContract;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.hikcentral.widget.AlphaImageButton;

import java.util.ArrayList;

/**
 * Filter page that lists alarm priorities and passes the tapped position to the control, with a
 * loading dialog while data is fetched.
 */
public class AlarmFilterWithPriorityViewModule extends BaseView implements AdapterView.OnItemClickListener, AlarmFilterWithPriorityContract.IAlarmFilterWithPriorityViewModule {
    private ListView mPropritySelector;
    private AlarmFilterProprityAdapter mProprityAdapter;
    private AlarmFilterWithPriorityContract.IAlarmFilterWithPriorityControl mControl;
    private AlphaImageButton mBack;
    private TextView mTitle;

    public AlarmFilterWithPriorityViewModule(Context context, View root) {
        super(context, root);
    }

    /**
     * 创建AlarmFilterWithPriorityViewModule实例
     *
     * @param context 上下文对象
     * @param root    view的根布局
     */
    public static AlarmFilterWithPriorityViewModule newInstance(Context context, View root) {
        AlarmFilterWithPriorityViewModule alarmFilterWithPriorityViewModule = new AlarmFilterWithPriorityViewModule(context, root);
        // Builds the views and adapter; setData and setSelectItem throw if called before this,
        // because mProprityAdapter is still null.
        alarmFilterWithPriorityViewModule.onCreateView();
        return alarmFilterWithPriorityViewModule;
    }

    @Override
    protected void initData() {
        // Needs mTitle from initView, so initView has to run before initData.
        mTitle.setText(getContext().getApplicationContext().getResources().getString(R.string.os_hcm_Priority));
        mProprityAdapter = new AlarmFilterProprityAdapter(getContext());
        mPropritySelector.setAdapter(mProprityAdapter);
    }

    @Override
    protected void initListener() {
        mPropritySelector.setOnItemClickListener(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        mPropritySelector = (ListView) findViewById(R.id.alarm_proprity_selector);
        mBack = (AlphaImageButton) findViewById(R.id.title_back_btn);
        // Right-to-left layouts get the mirrored back arrow.
        if (ListUtils.isRtl(getContext())) {
            mBack.setBackground(getContext().getResources().getDrawable(R.mipmap.os_hcm_rtl_back_n));
        } else mBack.setBackground(getContext().getResources().getDrawable(R.mipmap.os_hcm_back_n));
        mTitle = (TextView) findViewById(R.id.title_name_tv);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mControl is not checked for null; it must be set before the first tap.
        mControl.onItemClick(position);
    }

    @Override
    public void setIAlarmFilterWithPriorityControl(AlarmFilterWithPriorityContract.IAlarmFilterWithPriorityControl control) {
        this.mControl = control;
    }

    @Override
    public void setData(ArrayList<OSAlarmPriority> data) {
        mProprityAdapter.setmData(data);
    }

    @Override
    public void setSelectItem(OSAlarmPriority data) {
        mProprityAdapter.setSelectItem(data);
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoading();
    }
}
