package hik.business.os.HikcentralMobile.map.view;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.map.contract.RadarDetailContract;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hikcentral.widget.CommonDialog;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达类型资源详情
 */

public class RadarDetailViewModule extends MapBaseDetailViewModule implements View.OnClickListener, RadarDetailContract.IView {
    /**
     * Detail panel for a radar resource; the resource comes from SharedDataStore under
     * "detail_data" and its cameras drive the video switcher.
     */
    private TextView mTitleTextView;
    private TextView mAreaTextView;
    private TextView mRemarkTextView;

    private OperateControlView mPlayTextView;
    private OperateControlView mAlarmTextView;
    private OperateControlView mRadarControlTextView;
    private ImageView mSwitchVideo;
    private View mVideoListRootView;
    private ImageView mHideVideoListLayout;
    private View mRadarVideoLayout;
    private ImageView mCloseImageView;

    private RecyclerView mRecyclerView;
    private LinearLayout mVideoListView;
    private RadarDetailContract.IPresenter mRadarDetailControl;
    /**
     * Holds the radar's cameras in the order the resource returns them; the first one is the
     * camera shown at start.
     */
    private List<CameraResource> mCameraList = new ArrayList<>();
    private ResourceRef mHotSpot;
    private CameraResource mCurrentCamera;

    private FrameLayout mVideoView;
    private RadarVideoAdapter mRadarVideoAdapter;

    /**
     * The view only works after onCreateView, so it is built through this factory rather than the
     * private constructor.
     */
    public static RadarDetailViewModule newInstance(View rootView) {
        RadarDetailViewModule radarDetailViewModule = new RadarDetailViewModule(rootView);
        radarDetailViewModule.onCreateView();
        return radarDetailViewModule;
    }

    private RadarDetailViewModule(View rootView) {
        super(rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without detail data there is nothing to show, so the panel returns at once and leaves
        // all fields empty.
        mHotSpot = (ResourceRef) SharedDataStore.getInstance().get("detail_data");
        if (mHotSpot == null) {
            goBack();
            return;
        }

        // The same resource is cast to ArmingResource here and to OSADRadarEntity in
        // updateRadarStatus, so it must implement both.
        ArmingResource radarEntity = (ArmingResource) mHotSpot.getResource();
        mTitleTextView.setText(mHotSpot.getName());
        mAreaTextView.setText(radarEntity.getArea().getName());
        mRemarkTextView.setText(mHotSpot.getDescription());
        // A null or empty camera list leaves mCurrentCamera null, which is why the video layout
        // and play button are hidden below.
        if (radarEntity.getCameras2() != null && !radarEntity.getCameras2().isEmpty()) {
            mCameraList.addAll(radarEntity.getCameras2());
            mCurrentCamera = mCameraList.get(0);
        }

        // One camera needs no switch button; zero cameras also hide the video area and the play
        // action.
        if (mCameraList.size() > 1) {
            mSwitchVideo.setVisibility(View.VISIBLE);
        } else {
            mSwitchVideo.setVisibility(View.GONE);
            if (mCameraList.size() == 0) {
                mRadarVideoLayout.setVisibility(View.GONE);
                mPlayTextView.setVisibility(View.GONE);
            }
        }
        // Camera list setup must come after mCameraList and mCurrentCamera are filled, since it
        // builds the picker from both.
        initCameraList();
        updateRadarStatus();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mPlayTextView.setOnClickListener(this);
        mAlarmTextView.setOnClickListener(this);
        mSwitchVideo.setOnClickListener(this);
        mVideoListRootView.setOnClickListener(this);
        mRadarControlTextView.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);
        mRadarVideoLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setAllView(
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_radar_hander, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_radar_content, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_radar_operate, null));


        mTitleTextView = getHandlerView().findViewById(R.id.radar_detail_title_text);
        mVideoView = getHandlerView().findViewById(R.id.resource_detail_video_layout);

        mAreaTextView = getContentView().findViewById(R.id.radar_detail_area_text);
        mRemarkTextView = getContentView().findViewById(R.id.radar_detail_remark_text);

        mPlayTextView = (OperateControlView) getOperaterView().findViewById(R.id.radar_detail_play_text);
        mRadarControlTextView = (OperateControlView) getOperaterView().findViewById(R.id.radar_detail_control_text);
        mAlarmTextView = (OperateControlView) getOperaterView().findViewById(R.id.radar_detail_history_alarm_text);
        mSwitchVideo = getHandlerView().findViewById(R.id.switch_video);
        mVideoListRootView = getHandlerView().findViewById(R.id.video_list_layout);
        mRecyclerView = getHandlerView().findViewById(R.id.video_list);
        mVideoListView = getHandlerView().findViewById(R.id.video_list_linear);
        mHideVideoListLayout = getHandlerView().findViewById(R.id.video_hide);
        mRadarVideoLayout = getHandlerView().findViewById(R.id.radar_detail_video_layout);
        mCloseImageView = getHandlerView().findViewById(R.id.close_action);

        // The parent initView runs only after the child views are looked up, so any base setup
        // that reads them finds them set.
        super.initView();

        // Only the close button and video area take touches from the sliding drawer, so taps there
        // are not eaten by dragging.
        getPortraitSlidingDrawer().setTouchableIds(new int[]{R.id.close_action, R.id.radar_detail_video_layout});
    }

    public void setPresenter(RadarDetailContract.IPresenter radarDetailControl) {
        this.mRadarDetailControl = radarDetailControl;
    }


    @Override
    public void onClick(View view) {
        if (view == mPlayTextView) {
            mRadarDetailControl.addToPlayList();
        } else if (view == mAlarmTextView) {
            mRadarDetailControl.goAlarmHistory();
        } else if (view == mSwitchVideo) {
            // With three or more cameras the switch button opens a picker. With exactly two it
            // toggles straight to the other one, since there is only one choice.
            if (mCameraList.size() > 2) {
                mVideoListRootView.setVisibility(View.VISIBLE);
                mSwitchVideo.setVisibility(View.GONE);
            } else {
                // Identity comparison: the first entry that is not the current object becomes
                // current, so with two cameras this flips between them.
                for (CameraResource camera : mCameraList) {
                    if (camera != mCurrentCamera) {
                        mCurrentCamera = camera;
                        mRadarDetailControl.changeCamera((OSVCameraEntity) mCurrentCamera);
                        break;
                    }
                }
            }
        } else if (view == mVideoListRootView) {
            // Tapping the picker backdrop closes the picker and brings back the switch button.
            mVideoListRootView.setVisibility(View.GONE);
            mSwitchVideo.setVisibility(View.VISIBLE);
        } else if (view == mRadarControlTextView) {
            mRadarDetailControl.setRadarStatus();
        } else if (view == mCloseImageView) {
            mRadarDetailControl.close();
        }
    }

    private void updateRadarStatus() {
        OSADRadarEntity entity = ((OSADRadarEntity) mHotSpot.getResource());
        mRadarControlTextView.setVisibility(View.VISIBLE);
        // Status 0 shows the arm action. Any other value shows the disarm action, so the label
        // names the next operation, not the current state.
        if (entity.getArmingStatus() == 0) {
            mRadarControlTextView.setText(HiFrameworkApplication.getInstance().getResources().getString(R.string.os_hcm_Arming));
            mRadarControlTextView.setControlBackgroundResource(R.mipmap.os_hcm_arming_on);
        } else {
            mRadarControlTextView.setText(HiFrameworkApplication.getInstance().getResources().getString(R.string.os_hcm_Disarm));
            mRadarControlTextView.setControlBackgroundResource(R.mipmap.os_hcm_arming_off);
        }
    }

    @Override
    public void updateRadarState(boolean isSuccess, boolean isArmed) {
        updateRadarStatus();
        // Both parameters pick the toast. On failure isArmed is reversed: isArmed true shows the
        // disarm failure and false shows the arm failure.
        ToastUtil.makeDefaultToast(getContext(), getString(isSuccess ? (isArmed ? R.string.os_hcm_ArmedSuc : R.string.os_hcm_DisarmedSuc) :
                (isArmed ? R.string.os_hcm_DisarmedFail : R.string.os_hcm_ArmedFail)), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void promptEnforceArming() {
        new CommonDialog.Builder(getContext())
                .setTitle(R.string.os_hcm_ArmedFail)
                .setMessage(R.string.os_hcm_MandatoryArmingTips)
                .setNegativeButton(R.string.os_hcm_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.os_hcm_MandatoryArming, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mRadarDetailControl.enforceArming();
                    }
                }).create().show();
    }

    private void initCameraList() {
        // With two or fewer cameras no picker list is built, which matches the direct toggle in
        // onClick.
        if (mCameraList.size() <= 2) {
            return;
        }
        realizeWithRecyclerView();
    }

    private void realizeWithRecyclerView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        // The adapter gets its own empty list, since setData clears and refills that list and must
        // not touch mCameraList.
        mRadarVideoAdapter = new RadarVideoAdapter(getContext(), new ArrayList<CameraResource>());
        mRadarVideoAdapter.setOnItemClickListener(new RadarVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CameraResource camera) {
                // A picked camera becomes current, and the list is rebuilt without it, so the
                // current camera never shows as a choice.
                mCurrentCamera = camera;
                mRadarDetailControl.changeCamera((OSVCameraEntity) camera);
                mRadarVideoAdapter.setData(getCameraList(camera));
                mVideoListRootView.setVisibility(View.GONE);
                mSwitchVideo.setVisibility(View.VISIBLE);
            }
        });
        mRadarVideoAdapter.setData(getCameraList(mCurrentCamera));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mRadarVideoAdapter);
    }

    /**
     * Shows the other cameras as a plain row of views instead of a RecyclerView.
     */
    private void realizeWithLinear() {
        mVideoListView.setVisibility(View.VISIBLE);
        addCameraView(getCameraList(mCurrentCamera));
    }

    private void addCameraView(List<CameraResource> camera) {
        // Old rows are removed first so that re-rendering after a pick does not stack duplicates.
        mVideoListView.removeAllViews();

        for (final CameraResource iuiCamera : camera) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_item_list_radar_video, null);
            ImageView imageView = view.findViewById(R.id.snapshot);
            ImageLoader.load(getContext(), (CameraItem) iuiCamera, imageView, R.mipmap.os_hcm_camera_default_w);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCurrentCamera = iuiCamera;
                    mRadarDetailControl.changeCamera((OSVCameraEntity) mCurrentCamera);
                    addCameraView(getCameraList(iuiCamera));
                    mVideoListRootView.setVisibility(View.GONE);
                    mSwitchVideo.setVisibility(View.VISIBLE);
                }
            });
            mVideoListView.addView(view);
        }
    }

    /**
     * Returns every camera except currentCamera, compared by reference. With cameras A, B, C and
     * current B, it gives A, C; a null current returns all of them.
     */
    private List<CameraResource> getCameraList(CameraResource currentCamera) {
        List<CameraResource> cameraResources = new ArrayList<>();
        for (CameraResource iuiCamera : mCameraList) {
            if (iuiCamera == currentCamera) {
                continue;
            }
            cameraResources.add(iuiCamera);
        }
        return cameraResources;
    }

    @Override
    public ResourceRef getIUIHotSpot() {
        return mHotSpot;
    }

    @Override
    public View getVideoView() {
        return mVideoView;
    }

    @Override
    public void goBack() {
    }
}
