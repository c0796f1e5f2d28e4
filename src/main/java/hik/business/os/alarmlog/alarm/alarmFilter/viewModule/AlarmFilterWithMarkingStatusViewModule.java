package hik.business.os.alarmlog.alarm.alarmFilter.viewModule;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.ListUtils;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.alarmFilter.contract.AlarmFilterWithMarkingStatusContract;
import hik.common.os.hikcentral.widget.AlphaImageButton;

/**
 * Marked-status filter with three mutually exclusive buttons: All (-1), Marked (1) and Unmarked
 * (0). Only one button is ever shown as selected.
 */
public class AlarmFilterWithMarkingStatusViewModule extends BaseView implements View.OnClickListener, AlarmFilterWithMarkingStatusContract.IAlarmFilterWithMarkingStatusViewModule {
    private AlarmFilterWithMarkingStatusContract.IAlarmFilterWithMarkingStatusControl mIAlarmFilterWithMarkingStatusControl;
    private RelativeLayout mAllButton;
    private RelativeLayout mMarkedButton;
    private RelativeLayout mUnmarkedButton;
    private ImageView mAllIcon;
    private ImageView mMarkedIcon;
    private ImageView mUnmarkedIcon;
    private TextView mAllText;
    private TextView mMarkedText;
    private TextView mUnmarkedText;
    private AlphaImageButton mBack;
    private TextView mTitle;

    public AlarmFilterWithMarkingStatusViewModule(Context context, View root) {
        super(context, root);
        // The constructor runs initView, initData and initListener itself, and newInstance then
        // calls onCreateView as well; if onCreateView repeats these steps, the views are looked up
        // and the listeners set a second time.
        initView();
        initData();
        initListener();
    }

    /**
     * 创建AlarmFilterWithMarkingStatusViewModule实例
     *
     * @param context 上下文对象
     * @param root    view的根布局
     * @return AlarmFilterWithMarkingStatusViewModule实例
     */
    public static AlarmFilterWithMarkingStatusViewModule newInstance(Context context, View root) {
        AlarmFilterWithMarkingStatusViewModule alarmFilterWithMarkingStatusViewModule = new AlarmFilterWithMarkingStatusViewModule(context, root);
        alarmFilterWithMarkingStatusViewModule.onCreateView();
        return alarmFilterWithMarkingStatusViewModule;
    }

    @Override
    protected void initView() {
        mAllButton = (RelativeLayout) findViewById(R.id.alarm_filter_all_button_layout);
        mMarkedButton = (RelativeLayout) findViewById(R.id.alarm_filter_marked_button_layout);
        mUnmarkedButton = (RelativeLayout) findViewById(R.id.alarm_filter_unmarked_button_layout);
        mAllText = (TextView) findViewById(R.id.alarm_filter_all_text);
        mMarkedText = (TextView) findViewById(R.id.alarm_filter_marked_text);
        mUnmarkedText = (TextView) findViewById(R.id.alarm_filter_unmarked_text);
        mAllIcon = (ImageView) findViewById(R.id.alarm_filter_all_button_icon);
        mMarkedIcon = (ImageView) findViewById(R.id.alarm_filter_marked_button_icon);
        mUnmarkedIcon = (ImageView) findViewById(R.id.alarm_filter_unmarked_button_icon);
        mBack = (AlphaImageButton) findViewById(R.id.title_back_btn);
        // Right-to-left layouts get the mirrored back arrow.
        if (ListUtils.isRtl(getContext())) {
            mBack.setBackground(getContext().getResources().getDrawable(R.mipmap.os_hcm_rtl_back_n));
        } else mBack.setBackground(getContext().getResources().getDrawable(R.mipmap.os_hcm_back_n));
        mTitle = (TextView) findViewById(R.id.title_name_tv);
    }

    @Override
    protected void initData() {
        // Needs mTitle, so initView must run before initData.
        mTitle.setText(getContext().getApplicationContext().getResources().getString(R.string.os_hcm_MarkedStatus));
    }

    @Override
    protected void initListener() {
        mAllButton.setOnClickListener(this);
        mMarkedButton.setOnClickListener(this);
        mUnmarkedButton.setOnClickListener(this);
        // All three buttons and the back button share one listener, which tells them apart by view
        // id.
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.alarm_filter_all_button_layout) {
            // A tap always selects the button and sends the value straight to the control.
            markedTypeSelected(-1, true, true);   //全部
        } else if (id == R.id.alarm_filter_marked_button_layout) {
            markedTypeSelected(1, true, true);     //标记
        } else if (id == R.id.alarm_filter_unmarked_button_layout) {
            markedTypeSelected(0, true, true);      //未标记
        } else if (id == R.id.title_back_btn) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    /**
     * 标记类型选择方法
     *
     * @param type         标记类型（1，为已标记；0，为未标记；-1，为全部）
     * @param statuSource  true，选中该类型；false，取消选中
     * @param commitResult true，更改直接提交数据；false，更改不提交数据
     */
    @Override
    public void markedTypeSelected(int type, boolean statuSource, boolean commitResult) {
        // Any type other than -1, 1 or 0 changes no button but is still passed to setResultBack
        // when commitResult is true.
        if (type == -1) {
            changeMarkedTypeButtonStatus(mAllButton, mAllText, mAllIcon, statuSource);
        } else if (type == 1) {
            changeMarkedTypeButtonStatus(mMarkedButton, mMarkedText, mMarkedIcon, statuSource);
        } else if (type == 0) {
            changeMarkedTypeButtonStatus(mUnmarkedButton, mUnmarkedText, mUnmarkedIcon, statuSource);
        }
        // With commitResult false, or before a control is set, only the buttons change; this lets
        // the caller show an earlier choice without sending it back again.
        if (mIAlarmFilterWithMarkingStatusControl != null && commitResult) {
            mIAlarmFilterWithMarkingStatusControl.setResultBack(type);
        }
    }

    private void changeMarkedTypeButtonStatus(RelativeLayout btnLayout, TextView txt, ImageView icon, boolean statuSource) {
        // Clears all three buttons first so a new selection removes the old one; with statuSource
        // false this leaves nothing selected.
        clearMarkedTypeStatus();
        if (statuSource) {
            btnLayout.setSelected(true);
            icon.setVisibility(View.VISIBLE);
        } else {
            btnLayout.setSelected(false);
            icon.setVisibility(View.GONE);
        }
    }

    private void clearMarkedTypeStatus() {
        mAllButton.setSelected(false);
        mMarkedButton.setSelected(false);
        mUnmarkedButton.setSelected(false);
        mAllIcon.setVisibility(View.GONE);
        mMarkedIcon.setVisibility(View.GONE);
        mUnmarkedIcon.setVisibility(View.GONE);
    }

    /**
     * 接口回调
     *
     * @param controller 接口回调
     */
    @Override
    public void setIAlarmFilterWithMarkingStatusControl(AlarmFilterWithMarkingStatusContract.IAlarmFilterWithMarkingStatusControl controller) {
        mIAlarmFilterWithMarkingStatusControl = controller;
    }
}
