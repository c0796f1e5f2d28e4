package hik.business.os.HikcentralMobile.map.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.control.view.ElevatorControlDialog;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.business.os.HikcentralMobile.map.contract.ElevatorDetailContract;

import java.util.List;

/**
 * Detail panel for an elevator hotspot, loaded from SharedDataStore under "detail_data" instead of
 * being pushed by a presenter.
 */
public class ElevatorDetailViewModule extends MapBaseDetailViewModule implements View.OnClickListener,
    ElevatorDetailContract.IView {

    private OperateControlView mOperateTextView;
    private OperateControlView mPlayTextView;
    private ElevatorDetailContract.IPresenter mElevatorDetailControl;
    private TextView mRemarkTextView;
    private ImageView mCloseImageView;
    private TextView mAreaTextView;
    private TextView mPolicyTextView;

    private FrameLayout mFirstVideoLayout;
    private FrameLayout mSecondVideoLayout;
    private OperateControlView mRecordsTextView;
    private TextView mTitleTextView;
    private ResourceRef mHotSpot;

    private ElevatorDetailViewModule(View root) {
        super(root);
    }

    /**
     * onCreateView runs initData here, before setPresenter can be called, so
     * mElevatorDetailControl is still null at that point.
     */
    public static ElevatorDetailViewModule newInstance(View root) {
        ElevatorDetailViewModule viewModule = new ElevatorDetailViewModule(root);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    public View getFirstVideoView() {
        return mFirstVideoLayout;
    }

    @Override
    public ResourceRef getIUIHotSpot() {
        return mHotSpot;
    }

    @Override
    public View getSecondVideoView() {
        return mSecondVideoLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing hotspot calls goBack and skips the rest, so the views keep their layout
        // defaults.
        mHotSpot = (ResourceRef) SharedDataStore.getInstance().get("detail_data");
        if (mHotSpot == null) {
            if (mElevatorDetailControl != null) {
                mElevatorDetailControl.goBack();
            }
            return;
        }
        // The resource is cast to ParkingArea, and its getCameraResources list decides which video slots
        // are shown.
        ParkingArea hotSpotModel = (ParkingArea) mHotSpot.getResource();
        mTitleTextView.setText(mHotSpot.getName());
        List<CameraResource> camera4List = hotSpotModel.getCameraResources();
        // No cameras hides both slots and play; one camera hides the second slot only.
        if (camera4List.size() == 0) {
            mFirstVideoLayout.setVisibility(View.GONE);
            mSecondVideoLayout.setVisibility(View.GONE);
            mPlayTextView.setVisibility(View.GONE);
        }
        else if (camera4List.size() == 1) {
            mSecondVideoLayout.setVisibility(View.GONE);
        }
        mAreaTextView.setText(hotSpotModel.getArea().getName());
        mRemarkTextView.setText(mHotSpot.getDescription());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mPlayTextView.setOnClickListener(this);
        mOperateTextView.setOnClickListener(this);
        mRecordsTextView.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setAllView(LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_elevator_hander, null),
            LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_elevator_content, null),
            LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_elevator_operate, null));

        mTitleTextView = getHandlerView().findViewById(R.id.elevator_detail_title_text);
        mFirstVideoLayout = getHandlerView().findViewById(R.id.elevator_detail_video_first_layout);
        mSecondVideoLayout = getHandlerView().findViewById(R.id.elevator_detail_video_second_layout);
        mPolicyTextView = getHandlerView().findViewById(R.id.elevator_detail_config_text);

        mAreaTextView = getContentView().findViewById(R.id.elevator_detail_area_text);
        mRemarkTextView = getContentView().findViewById(R.id.elevator_detail_remark_text);

        mPlayTextView = getOperaterView().findViewById(R.id.elevator_detail_play_text);
        mOperateTextView = getOperaterView().findViewById(R.id.elevator_detail_operate_text);
        mRecordsTextView = getOperaterView().findViewById(R.id.elevator_detail_records_text);
        mCloseImageView = getHandlerView().findViewById(R.id.close_action);

        // Must come after the views are bound, because the drawer setup below depends on it.
        super.initView();
        // 可滑动视图在内部处理点击事件，过滤外部点击事件
        getPortraitSlidingDrawer().setTouchableIds(
            new int[] { R.id.elevator_detail_video_first_layout, R.id.elevator_detail_video_second_layout,R.id.close_action });
    }

    /**
     * Clicks are matched by view reference rather than id.
     */
    @Override
    public void onClick(View v) {
        // 添加监控点至播放列表
        if (v == mPlayTextView) {
            mElevatorDetailControl.addToPlayList();
        }
        // 梯控操作
        else if (v == mOperateTextView) {
            // The elevator control dialog reads its resource from SharedDataStore under "data", so
            // the store has to be filled before the dialog is created.
            SharedDataStore.getInstance().put("data", mHotSpot.getResource());
            ElevatorControlDialog operateControlDialog = ElevatorControlDialog.newInstance();
            mElevatorDetailControl.showDialog(operateControlDialog, "fragment_door_operate");
        }
        else if (v == mRecordsTextView) {
            mElevatorDetailControl.goElevatorRecords();
        }
        else if (v == mCloseImageView) {
            mElevatorDetailControl.close();
        }
    }

    public void setPresenter(ElevatorDetailContract.IPresenter presenter) {
        mElevatorDetailControl = presenter;
        if (mHotSpot == null && presenter != null) {
            presenter.goBack();
        }
    }
}
