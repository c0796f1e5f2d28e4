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
import hik.business.os.alarmlog.alarm.alarmFilter.adapter.AlarmFilterCategoryAdapter;
import hik.business.os.alarmlog.alarm.alarmFilter.contract.AlarmFilterWithCategoryContract;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.hikcentral.widget.AlphaImageButton;

import java.util.ArrayList;

/**
 * Filter page that lists alarm categories and passes the tapped position to the control, with a
 * loading dialog while data is fetched.
 */
public class AlarmFilterWithCategoryViewModule extends BaseView implements AdapterView.OnItemClickListener, AlarmFilterWithCategoryContract.IAlarmFilterWithCategoryViewModule {
    private ListView mCategorySelector;
    private AlarmFilterCategoryAdapter mCategoryAdapter;
    private AlarmFilterWithCategoryContract.IAlarmFilterWithCategoryControl mControl;
    private AlphaImageButton mBack;
    private TextView mTitle;

    public AlarmFilterWithCategoryViewModule(Context context, View root) {
        super(context, root);
    }

    /**
     * 创建实例
     *
     * @param context 上下文对象
     * @param root    view的根布局
     */
    public static AlarmFilterWithCategoryViewModule newInstance(Context context, View root) {
        AlarmFilterWithCategoryViewModule alarmFilterWithCategoryViewModule = new AlarmFilterWithCategoryViewModule(context, root);
        // Builds the views and adapter; calling setData or setSelectItem before this throws,
        // because mCategoryAdapter is still null.
        alarmFilterWithCategoryViewModule.onCreateView();
        return alarmFilterWithCategoryViewModule;
    }

    @Override
    protected void initData() {
        // Needs mTitle from initView, so initView has to run before initData.
        mTitle.setText(getContext().getApplicationContext().getResources().getString(R.string.os_hcm_AlarmCategory));
        mCategoryAdapter = new AlarmFilterCategoryAdapter(getContext());
        mCategorySelector.setAdapter(mCategoryAdapter);
    }

    @Override
    protected void initListener() {
        mCategorySelector.setOnItemClickListener(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        mCategorySelector = (ListView) findViewById(R.id.alarm_category_selector);
        mBack = (AlphaImageButton) findViewById(R.id.title_back_btn);
        // Right-to-left layouts get the mirrored back arrow.
        if (ListUtils.isRtl(getContext())) {
            mBack.setBackground(getContext().getResources().getDrawable(R.mipmap.os_hcm_rtl_back_n));
        } else mBack.setBackground(getContext().getResources().getDrawable(R.mipmap.os_hcm_back_n));
        mTitle = (TextView) findViewById(R.id.title_name_tv);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mControl is not checked for null; setIAlarmFilterWithCategoryControl must be called
        // before the first tap.
        mControl.onItemClick(position);
    }

    @Override
    public void setIAlarmFilterWithCategoryControl(AlarmFilterWithCategoryContract.IAlarmFilterWithCategoryControl control) {
        this.mControl = control;
    }

    @Override
    public void setData(ArrayList<OSAlarmCategory> data) {
        mCategoryAdapter.setmData(data);
    }

    @Override
    public void setSelectItem(OSAlarmCategory data) {
        mCategoryAdapter.setSelectItem(data);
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
