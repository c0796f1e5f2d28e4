package hik.business.os.HikcentralMobile.map.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.business.os.HikcentralMobile.map.contract.DoorDetailContract;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;

import java.util.List;

/**
 * Detail panel for a door hotspot: header with up to two video slots, a status/area/remark body,
 * and play, control and records actions.
 */
public class DoorDetailViewModule extends MapBaseDetailViewModule implements View.OnClickListener,
    DoorDetailContract.IView {

    private OperateControlView mOperateTextView;
    private OperateControlView mPlayTextView;
    private DoorDetailContract.IControl mControl;
    private TextView mRemarkTextView;
    private ImageView mCloseImageView;
    private TextView mAreaTextView;
    private TextView mPolicyTextView;

    private FrameLayout mFirstVideoLayout;
    private FrameLayout mSecondVideoLayout;
    private OperateControlView mRecordsTextView;
    private TextView mTitleTextView;
    private TextView mStatusTextView;
    private View mStatusTextLayout;

    private DoorDetailViewModule(View root) {
        super(root);
    }

    /**
     * Always build through here, so onCreateView runs the init steps before the presenter is set.
     */
    public static DoorDetailViewModule newInstance(View root) {
        DoorDetailViewModule viewModule = new DoorDetailViewModule(root);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    public View getFirstVideoView() {
        return mFirstVideoLayout;
    }

    @Override
    public View getSecondVideoView() {
        return mSecondVideoLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mPlayTextView.setOnClickListener(this);
        mOperateTextView.setOnClickListener(this);
        mRecordsTextView.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The three inflated layouts become the header, content and operate parts, so every
        // findViewById below has to follow setAllView.
        setAllView(LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_door_hander, null),
            LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_door_content, null),
            LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_door_operate, null));

        mTitleTextView = getHandlerView().findViewById(R.id.door_detail_title_text);
        mFirstVideoLayout = getHandlerView().findViewById(R.id.door_detail_video_first_layout);
        mSecondVideoLayout = getHandlerView().findViewById(R.id.door_detail_video_second_layout);
        mCloseImageView = getHandlerView().findViewById(R.id.close_action);

        mStatusTextView = getContentView().findViewById(R.id.door_detail_status_text);
        mStatusTextLayout = getContentView().findViewById(R.id.door_detail_status_layout);
        mPolicyTextView = getContentView().findViewById(R.id.door_detail_config_text);
        mAreaTextView = getContentView().findViewById(R.id.door_detail_area_text);
        mRemarkTextView = getContentView().findViewById(R.id.door_detail_remark_text);

        mPlayTextView = getOperaterView().findViewById(R.id.door_detail_play_text);
        mOperateTextView = getOperaterView().findViewById(R.id.door_detail_operate_text);
        mRecordsTextView = getOperaterView().findViewById(R.id.door_detail_records_text);

        // The drawer has to exist before its touchable ids are set, so this super call must come
        // after the child views are found.
        super.initView();
        // 可滑动视图在内部处理点击事件，过滤外部点击事件
        getPortraitSlidingDrawer().setTouchableIds(
            new int[] { R.id.door_detail_video_first_layout, R.id.door_detail_video_second_layout,R.id.close_action });
    }

    /**
     * Clicks are routed by view id; mControl must be set through setPresenter before any click
     * arrives.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.door_detail_play_text) {
            mControl.addToPlayList();
        }
        else if (i == R.id.door_detail_operate_text) {
            mControl.showDoorControlView();
        }
        else if (i == R.id.door_detail_records_text) {
            mControl.goAccessRecords();
        }
        else if (i == R.id.close_action) {
            mControl.close();
        }
    }

    @Override
    public void setPresenter(DoorDetailContract.IControl presenter) {
        mControl = presenter;
    }

    /**
     * Expects the hotspot resource to be a ControlResource that is also an OSACDoorEntity; any
     * other type throws ClassCastException.
     */
    @Override
    public void updateDoorDetail(ResourceRef hotSpot) {
        ControlResource door = (ControlResource) hotSpot.getResource();
        mTitleTextView.setText(hotSpot.getName());
        List<CameraResource> camera4List = door.getCameraList();
        // No linked cameras hides both video slots and the play action; one camera hides only the
        // second slot. Nothing here shows them again, so a reused view keeps earlier GONE states.
        if (camera4List.size() == 0) {
            mFirstVideoLayout.setVisibility(View.GONE);
            mSecondVideoLayout.setVisibility(View.GONE);
            mPlayTextView.setVisibility(View.GONE);
        }
        else if (camera4List.size() == 1) {
            mSecondVideoLayout.setVisibility(View.GONE);
        }

        // Status reads "open-state, lock-state", for example "Open, Locked" or "Closed, Unlocked",
        // using localized strings.
        String statusText;
        if (door.isMagnetOpen()) {
            statusText = door.isUnlocked() ?
                String.format("%s, %s", getContext().getString(R.string.os_hcm_Open),
                    getContext().getString(R.string.os_hcm_Unlocked))
                : String.format("%s, %s", getContext().getString(R.string.os_hcm_Open),
                    getContext().getString(R.string.os_hcm_Locked));
        }
        else {
            statusText = door.isUnlocked() ?
                String.format("%s, %s", getContext().getString(R.string.os_hcm_Closed),
                    getContext().getString(R.string.os_hcm_Unlocked))
                : String.format("%s, %s", getContext().getString(R.string.os_hcm_Closed),
                    getContext().getString(R.string.os_hcm_Locked));
        }

        mStatusTextView.setText(statusText);
        // 设备类型为5时隐藏门状态
        OSACDoorEntity doorEntity = (OSACDoorEntity) door;
        // Device type 5 hides the status row; every other type shows it again, so a reused view
        // stays consistent.
        if (doorEntity.getOSACDeviceType() == 5) {
            mStatusTextLayout.setVisibility(View.GONE);
        }
        else {
            mStatusTextLayout.setVisibility(View.VISIBLE);
        }

        mAreaTextView.setText(door.getArea().getName());
        mRemarkTextView.setText(hotSpot.getDescription());
    }
}
