package hik.business.os.HikcentralMobile.map.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.interfaces.MapResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.business.os.HikcentralMobile.map.contract.ThirdPartyDetailContract;

/**
 * 第三方设备详情
 */
public class ThirdPartyDetailViewModule extends MapBaseDetailViewModule implements View.OnClickListener,
        ThirdPartyDetailContract.IView {
    private TextView mTitleTextView;
    private ImageView mCloseImageView;
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private OperateControlView mOperationTextView;
    private OperateControlView mAlarmHistoryTextView;

    private ResourceRef mHotSpot;

    private ThirdPartyDetailContract.IPresenter mThirdPartyDetailControl;

    private ThirdPartyDetailViewModule(View rootView) {
        super(rootView);
    }

    /**
     * onCreateView runs the init hooks, so setPresenter cannot have run yet when initData
     * executes.
     */
    public static ThirdPartyDetailViewModule newInstance(View rootView) {
        ThirdPartyDetailViewModule viewModule = new ThirdPartyDetailViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    protected void initData() {
        super.initData();
        // The detail comes from the shared store under "detail_data" instead of from fragment
        // arguments.
        mHotSpot = ((ResourceRef) SharedDataStore.getInstance().get("detail_data"));
        if (mHotSpot == null) {
            // With no stored hotspot, the view navigates back, here or once setPresenter runs.
            if (mThirdPartyDetailControl != null) {
                mThirdPartyDetailControl.goBack();
            }
            return;
        }
        mTitleTextView.setText(mHotSpot.getName());
        // Assumes the hotspot's resource is a MapResource with an area.
        MapResource mapResource = (MapResource) mHotSpot.getResource();
        mAreaTextView.setText(mapResource.getArea().getName());
        mRemarkTextView.setText(mHotSpot.getDescription());
    }

    @Override
    protected void initView() {
        // Reuses the elevator content layout and hides it below. Only the header and the
        // operations are shown.
        setAllView(
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_third_hander, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_elevator_content, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_third_operate, null)
        );
        mTitleTextView = getHandlerView().findViewById(R.id.third_detail_title_text);
        mCloseImageView = getHandlerView().findViewById(R.id.close_action);
        mAreaTextView = getHandlerView().findViewById(R.id.third_detail_area_text);
        mRemarkTextView = getHandlerView().findViewById(R.id.thirdt_detail_remark_text);
        getContentView().setVisibility(View.GONE);

        mOperationTextView = getOperaterView().findViewById(R.id.third_detail_operation_text);
        mAlarmHistoryTextView = getOperaterView().findViewById(R.id.third_detail_alarm_text);
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCloseImageView.setOnClickListener(this);
        mOperationTextView.setOnClickListener(this);
        mAlarmHistoryTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by view identity instead of by id.
        if (view == mOperationTextView) {
            mThirdPartyDetailControl.goOperation(mHotSpot.getResource());
        } else if (view == mAlarmHistoryTextView) {
            mThirdPartyDetailControl.goHistoryAlarm(mHotSpot.getResource());
        } else if (view == mCloseImageView) {
            mThirdPartyDetailControl.close();
        }
    }

    public void setPresenter(ThirdPartyDetailContract.IPresenter presenter) {
        mThirdPartyDetailControl = presenter;
        if (mHotSpot == null && presenter != null) {
            presenter.goBack();
        }
    }
}
