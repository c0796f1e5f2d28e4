package hik.business.os.HikcentralMobile.map.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.map.contract.SiteDetailContract;

/**
 * 站点资源视图
 */
public class SiteDetailViewModule extends MapBaseDetailViewModule implements View.OnClickListener, SiteDetailContract.IView {
    private TextView mTitleTextView;
    private TextView mAddressTextView;
    private TextView mRemarkTextView;
    private TextView mAlarmNumTextView;
    private ImageView mCloseImageView;
    private OperateControlView mUnhandleAlarmTextView;
    private OperateControlView mSwitchResourceTextView;

    private SiteDetailContract.IControl mControl;

    public SiteDetailViewModule(View rootView) {
        super(rootView);
    }

    /**
     * onCreateView runs the init hooks, so every instance must come through this factory to have
     * its views bound.
     */
    public static SiteDetailViewModule newInstance(View rootView) {
        SiteDetailViewModule viewModule = new SiteDetailViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    protected void initView() {
        // The header, content and operate views are inflated without a parent and handed to the
        // base class. They must be set before getHandlerView or getOperaterView are used below.
        setAllView(
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_site_hander, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_site_content, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_site_operate, null)
        );
        mTitleTextView = getHandlerView().findViewById(R.id.site_detail_title_text);
        mAddressTextView = getHandlerView().findViewById(R.id.site_detail_addr_text);
        mRemarkTextView = getHandlerView().findViewById(R.id.site_detail_remark_text);
        mCloseImageView = getHandlerView().findViewById(R.id.close_action);

        mSwitchResourceTextView = getOperaterView().findViewById(R.id.site_detail_switch_text);
        mUnhandleAlarmTextView = getOperaterView().findViewById(R.id.site_detail_alarm_text);
        // super.initView runs only after the site views are bound.
        super.initView();
    }

    /**
     * Left empty. Data arrives through updateSiteDetail from the control.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mSwitchResourceTextView.setOnClickListener(this);
        mUnhandleAlarmTextView.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);
    }

    @Override
    public void setPresenter(SiteDetailContract.IControl presenter) {
        mControl = presenter;
    }

    /**
     * A click needs setPresenter to have been called first. Otherwise mControl is null.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.site_detail_switch_text) {
            mControl.changeSite();
        } else if (id == R.id.site_detail_alarm_text) {
            mControl.goHistoryAlarm();
        } else if (id == R.id.close_action) {
            mControl.close();
        }
    }

    @Override
    public void updateSiteDetail(AreaInfo area) {
        AreaNode areaNode = area.getArea();
        mTitleTextView.setText(areaNode.getName());
        mAddressTextView.setText(area.getLocation());
        mRemarkTextView.setText(area.getRemark());
    }
}
