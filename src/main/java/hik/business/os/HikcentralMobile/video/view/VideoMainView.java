package hik.business.os.HikcentralMobile.video.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.video.contract.CalendarContract;
import hik.business.os.HikcentralMobile.video.contract.CaptureContract2;
import hik.business.os.HikcentralMobile.video.contract.DoorRecordContract;
import hik.business.os.HikcentralMobile.video.contract.PictureContract;
import hik.business.os.HikcentralMobile.video.contract.PlayFunctionContract;
import hik.business.os.HikcentralMobile.video.contract.PlayModeContract;
import hik.business.os.HikcentralMobile.video.contract.PlaybackContract2;
import hik.business.os.HikcentralMobile.video.contract.PtzContract;
import hik.business.os.HikcentralMobile.video.contract.SnapshotContract;
import hik.business.os.HikcentralMobile.video.contract.TagInputContract;
import hik.business.os.HikcentralMobile.video.contract.TimebarContract;
import hik.business.os.HikcentralMobile.video.contract.ToolbarContract;
import hik.business.os.HikcentralMobile.video.contract.VideoContainerContract;
import hik.business.os.HikcentralMobile.video.contract.VideoPageContract;
import hik.business.os.HikcentralMobile.video.contract.WindowGroupContract;

/**
 * Root of the video page; it builds each sub-view on its own layout region and exposes them to the
 * presenter through the contract getters.
 */
public class VideoMainView extends BaseView implements VideoPageContract.View2 {

    private ToolbarContract.ToolbarView titleView;
    private WindowGroupContract.View2 mediaView;
    private VideoContainerContract.View2 toolView;
    private PictureContract.View2 playlistView;
    private PtzContract.View2 ptzView;

    private PlayModeContract.View2 rightWrapView;
    private PlayFunctionContract.View2 toolbarView;
    private TimebarContract.TimebarView timebarView;
    private PlaybackContract2.PlaybackView playbackSettingView;
    private CalendarContract.CalendarView2 playbackDateView;
    private PtzContract.View2 landscapePtzView;
    private TagInputContract.View2 captureBrowseView;
    private CaptureContract2.CaptureView recordPlayView;
    private SnapshotContract.SnapshotView delayView;
    private TagToolbarView tagToolbarView;
    private FloorListPanel floorListView;

    /**
     * Index 0 holds the portrait custom-event container and index 1 the landscape one.
     */
    private ViewGroup[] customEventContainers = new ViewGroup[2];

    private VideoPageContract.Presenter presenter;

    private VideoMainView(View view) {
        super(view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // VideoTitleView takes ownership of both title containers and empties them while it sets
        // up.
        titleView = VideoTitleView.create((FrameLayout) findViewById(R.id
                .video_portrait_title_container), (FrameLayout) findViewById(R.id
                .video_landscape_title_container));
        mediaView = VideoPlayView.create(findViewById(R.id.video_media_root));
        toolView = PortraitVideoView.create(findViewById(R.id.video_portrait_tool_container));
        // Views built with two roots keep separate portrait and landscape layouts and switch
        // between them on orientation.
        playlistView = PlaylistView.create(findViewById(R.id.video_portrait_playlist_layout),
                findViewById(R.id.video_landscape_playlist_layout));
        customEventContainers[0] = (ViewGroup) findViewById(R.id.video_portrait_customevent_layout);
        customEventContainers[1] = (ViewGroup) findViewById(R.id
                .video_landscape_customevent_layout);
        // Portrait and landscape PTZ are two separate panel instances, each on its own layout.
        ptzView = PtzPanelView.create(findViewById(R.id.video_portrait_ptz_layout));
        rightWrapView = PlayControlBar.create(findViewById(R.id.video_landscape_right_wrap));
        toolbarView = LandscapeToolbarView.create(findViewById(R.id
                .video_landscape_toolbar_layout));
        // Looked up separately because it is the landscape root passed to TagToolbarView together
        // with the portrait container.
        View tagToolbarLayout = findViewById(R.id.video_landscape_tag_toolbar_layout);
        tagToolbarView = TagToolbarView.create(findViewById(R.id
                .video_portrait_tag_toolbar_container), tagToolbarLayout);
        timebarView = TimeBarView.create((FrameLayout) findViewById(R.id
                .video_portrait_timebar_layout), (FrameLayout) findViewById(R.id
                .video_landscape_timebar_layout));
        playbackSettingView = PlaybackSettingView.create(findViewById(R.id
                .video_portrait_playback_setting_layout), findViewById(R.id
                .video_landscape_playback_setting_layout));
        playbackDateView = DateSelectDialog.create(findViewById(R.id
                .video_portrait_playback_date_layout), findViewById(R.id
                .video_landscape_playback_date_layout));
        landscapePtzView = PtzPanelView.create(findViewById(R.id.video_landscape_ptz_layout));
        delayView = DelayView.create(findViewById(R.id.video_delay_root));
        captureBrowseView = CaptureBrowserPanel.create(findViewById(R.id.video_capture_browse_root));
        recordPlayView = RecordPlayView.create(findViewById(R.id.video_record_play_root));

        // The floor list panel is returned through the DoorRecordContract getter.
        floorListView = FloorListPanel.create(findViewById(R.id.video_portrait_floorlist_layout),
                findViewById(R.id.video_landscape_floorlist_layout));
    }

    public void setViewPresenter(VideoPageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ToolbarContract.ToolbarView getTitleContract() {
        return titleView;
    }

    @Override
    public WindowGroupContract.View2 getWindowContract() {
        return mediaView;
    }

    @Override
    public VideoContainerContract.View2 getWindowViews() {
        return toolView;
    }

    /**
     * Returns the live array, so callers share the same two container slots.
     */
    @Override
    public ViewGroup[] getCustomEventContainers() {
        return customEventContainers;
    }

    @Override
    public PictureContract.View2 getPlaylistContract() {
        return playlistView;
    }

    @Override
    public PtzContract.View2 getPtzContract() {
        return ptzView;
    }

    @Override
    public PlayModeContract.View2 getModeContract() {
        return rightWrapView;
    }

    @Override
    public PlayFunctionContract.View2 getFunctionContract() {
        return toolbarView;
    }

    @Override
    public TimebarContract.TimebarView getTimeContract() {
        return timebarView;
    }

    @Override
    public PlaybackContract2.PlaybackView getPlaybackSettingContract() {
        return playbackSettingView;
    }

    @Override
    public CalendarContract.CalendarView2 getPlaybackDateContract() {
        return playbackDateView;
    }

    @Override
    public PtzContract.View2 getLandscapePtzContract() {
        return landscapePtzView;
    }

    @Override
    public SnapshotContract.SnapshotView getDelayContract() {
        return delayView;
    }

    @Override
    public TagInputContract.View2 getCaptureBrowseContract() {
        return captureBrowseView;
    }

    @Override
    public CaptureContract2.CaptureView getRecordPlayContract() {
        return recordPlayView;
    }

    @Override
    public TagToolbarView getTagToolbarContract() {
        return tagToolbarView;
    }

    @Override
    public DoorRecordContract.View2 getFloorListContract() {
        return floorListView;
    }

    @Override
    public void setPresenter(VideoPageContract.Presenter presenter) {
        setViewPresenter(presenter);
    }

    public static VideoMainView create(View view) {
        VideoMainView instance = new VideoMainView(view);
        instance.onCreateView();
        return instance;
    }
}
