package hik.business.os.HikcentralMobile.map.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.business.os.HikcentralMobile.map.contract.UVSSDetailContract;

/**
 * 模拟视域详情
 */
public class UVSSDetailViewModule extends BaseView implements UVSSDetailContract.IView, View.OnClickListener {
    private TextView mTitleTextView;
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private TextView mPlayTextView;
    private TextView mAlarmTextView;
    private FrameLayout mVideoView;

    private UVSSDetailContract.IControl mControl;

    private UVSSDetailViewModule(View rootView) {
        super(rootView);
    }

    /**
     * onCreateView binds views and listeners, so use this factory rather than the constructor.
     */
    public static UVSSDetailViewModule newInstance(View rootView) {
        UVSSDetailViewModule viewModule = new UVSSDetailViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView) findViewById(R.id.uvss_detail_title_text);
        mVideoView = (FrameLayout) findViewById(R.id.resource_detail_video_layout);
        mAreaTextView = (TextView) findViewById(R.id.uvss_detail_area_text);
        mRemarkTextView = (TextView) findViewById(R.id.uvss_detail_remark_text);
        mPlayTextView = (TextView) findViewById(R.id.uvss_detail_play_text);
        mAlarmTextView = (TextView) findViewById(R.id.uvss_detail_history_alarm_text);
    }

    @Override
    protected void initListener() {
        mPlayTextView.setOnClickListener(this);
        mAlarmTextView.setOnClickListener(this);
    }

    @Override
    public void setPresenter(UVSSDetailContract.IControl presenter) {
        mControl = presenter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.uvss_detail_play_text) {
            mControl.addToPlayList();
        } else if (v.getId() == R.id.uvss_detail_history_alarm_text) {
            mControl.goAlarmHistory();
        }
    }

    @Override
    public void updateUVSSDetail(ResourceRef hotSpot) {
        ResourceGroup resourceGroup = (ResourceGroup) hotSpot.getResource();
        mTitleTextView.setText(hotSpot.getName());
        if (resourceGroup.getCamera3() == null) {
            mVideoView.setVisibility(View.GONE);
            mPlayTextView.setVisibility(View.GONE);
        }
        mAreaTextView.setText(resourceGroup.getArea().getName());
        mRemarkTextView.setText(hotSpot.getDescription());
    }

    @Override
    public View getVideoView() {
        return mVideoView;
    }
}
