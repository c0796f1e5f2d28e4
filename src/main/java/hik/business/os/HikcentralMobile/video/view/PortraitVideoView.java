package hik.business.os.HikcentralMobile.video.view;

import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.video.contract.ConfigContract;
import hik.business.os.HikcentralMobile.video.contract.ControlContract;
import hik.business.os.HikcentralMobile.video.contract.DoorContract;
import hik.business.os.HikcentralMobile.video.contract.PlayFunctionContract;
import hik.business.os.HikcentralMobile.video.contract.PlayModeContract;
import hik.business.os.HikcentralMobile.video.contract.RecordContract;
import hik.business.os.HikcentralMobile.video.contract.VideoContainerContract;

/**
 * Portrait container that builds each video sub-panel from its own child of the root view and
 * hands them out through the contract getters.
 */
public class PortraitVideoView extends BaseView implements View.OnClickListener,
    VideoContainerContract.View2 {

    private VideoContainerContract.Presenter presenter;

    private PlayFunctionContract.View2 topTool;

    private PlayModeContract.View2 playControl;

    private RecordContract.RecordView anprView;

    private DoorContract.DoorView doorView;

    private ConfigContract.ConfigView faceView;

    private ControlContract.ControlView radarView;

    private View centerToolContainer;

    private PortraitVideoView(View rootView) {
        super(rootView);
    }

    /**
     * Only way to obtain an instance; onCreateView runs the initView, initData and initListener
     * hooks, so the getters return null until it has run.
     */
    public static PortraitVideoView create(View rootView) {
        PortraitVideoView videoButtonBar = new PortraitVideoView(rootView);
        videoButtonBar.onCreateView();
        return videoButtonBar;
    }

    @Override
    public PlayModeContract.View2 getPlayControl() {
        return playControl;
    }

    public void bindPresenter(VideoContainerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar frees its layout space.
        getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public PlayFunctionContract.View2 getTopTool() {
        return topTool;
    }

    @Override
    public RecordContract.RecordView getAnprView() {
        return anprView;
    }

    @Override
    public DoorContract.DoorView getDoorView() {
        return doorView;
    }

    @Override
    public ConfigContract.ConfigView getFaceView() {
        return faceView;
    }

    @Override
    public ControlContract.ControlView getRadarView() {
        return radarView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Each child panel is created once here and kept for the life of this view; the getters
        // return these same objects.
        playControl = PlayControlBar.create((findViewById(R.id.video_portrait_tool_center_layout)));
        topTool = PortraitToolbarView.create(findViewById(R.id.video_portrait_tool_top_wrap));
        anprView = AnprListView2.create(findViewById(R.id.video_portrait_anpr_root));
        doorView = VideoDoorView.create(findViewById(R.id.video_portrait_door_root));
        faceView = VideoFaceView.create(findViewById(R.id.video_portrait_face_root));
        radarView = VideoRadarView.create(findViewById(R.id.video_portrait_radar_root));
        centerToolContainer = findViewById(R.id.center_tool_contanier);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The cast throws ClassCastException unless the model implements
     * VideoContainerContract.Presenter.
     */
    @Override
    public void setPresenter(VideoContainerContract.Presenter presenter) {
        bindPresenter(presenter);
    }
}
