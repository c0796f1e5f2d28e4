package hik.business.os.HikcentralMobile.map.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.business.os.HikcentralMobile.map.contract.CameraDetailContract;

/**
 * Camera detail view: header with title, video frame and close button, content with area and
 * remark, and operate actions for play and alarm history.
 */
public class CameraDetailViewModule extends MapBaseDetailViewModule implements View.OnClickListener, CameraDetailContract.IView {
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private TextView mTitleTextView;
    private ImageView mCloseImageView;
    private FrameLayout mVideoView;
    private OperateControlView mPlayTextView;
    private OperateControlView mAlarmTextView;
    private CameraDetailContract.IControl mControl;

    private CameraDetailViewModule(View rootView) {
        super(rootView);
    }

    /**
     * Views are bound only by onCreateView, so instances must be made through this factory.
     */
    public static CameraDetailViewModule newInstance(View rootView) {
        CameraDetailViewModule version = new CameraDetailViewModule(rootView);
        version.onCreateView();
        return version;
    }

    /**
     * Touchable ids go on the portrait drawer after super.initView, which is presumed to create
     * the drawer, so taps on the video and close button are not taken as drag gestures.
     */
    protected void initView() {
        setAllView(LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_camera_hander, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_camera_content, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_camera_operate, null));
        mTitleTextView = getHandlerView().findViewById(R.id.camera_detail_title_text);
        mVideoView = getHandlerView().findViewById(R.id.resource_detail_video_layout);
        mCloseImageView = getHandlerView().findViewById(R.id.close_action);

        mAreaTextView = getContentView().findViewById(R.id.camera_detail_area_text);
        mRemarkTextView = getContentView().findViewById(R.id.camera_detail_remark_text);

        mPlayTextView = getOperaterView().findViewById(R.id.camera_detail_play_text);
        mAlarmTextView = getOperaterView().findViewById(R.id.camera_detail_history_alarm_text);
        super.initView();
        getPortraitSlidingDrawer().setTouchableIds(new int[] {R.id.resource_detail_video_layout, R.id.close_action});
    }

    protected void initData() {
    }

    /**
     * The video view gets this listener, but onClick has no branch for its id, so tapping it does
     * nothing.
     */
    protected void initListener() {
        mPlayTextView.setOnClickListener(this);
        mAlarmTextView.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
    }

    public View getVideoView() {
        return mVideoView;
    }

    /**
     * mControl must be set by setPresenter before clicks arrive.
     */
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.camera_detail_play_text) {
            mControl.addToPlayList();
        } else if (vId == R.id.camera_detail_history_alarm_text) {
            mControl.goAlarmHistory();
        } else if (vId == R.id.close_action) {
            mControl.close();
        }
    }

    @Override
    public void setPresenter(CameraDetailContract.IControl control) {
        mControl = control;
    }

    @Override
    public void updateCameraDetail(ResourceRef ref) {
        CameraResource resource = (CameraResource)ref.getResource();
        mTitleTextView.setText(ref.getName());
        mAreaTextView.setText(resource.getArea().getName());
        mRemarkTextView.setText(ref.getDescription());
    }
}
