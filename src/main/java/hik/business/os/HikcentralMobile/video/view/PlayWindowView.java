package hik.business.os.HikcentralMobile.video.view;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.video.contract.StreamSelectContract;
import hik.business.os.HikcentralMobile.video.contract.CaptureContract;
import hik.business.os.HikcentralMobile.video.contract.DoorControlContract;
import hik.business.os.HikcentralMobile.video.contract.PlayViewContract;
import hik.business.os.HikcentralMobile.video.contract.PlaybackContract;
import hik.business.os.HikcentralMobile.video.control.PlayControlState;
import hik.business.os.HikcentralMobile.video.view.component.GestureHandler;
import hik.business.os.HikcentralMobile.video.view.component.SubWindow;
import hik.business.os.HikcentralMobile.video.view.component.TimeCounterView;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;
import hik.common.os.hikcentral.widget.EnlargeGestureView;
import hik.common.os.hikcentral.widget.FishEyeCorrectGestureView;
import hik.common.os.hikcentral.widget.PTZ3DZoomGestureView;
import hik.common.os.hikcentral.widget.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * View for one playback window: surface views, loading and error overlays, gesture layers and side
 * panels. It forwards gestures and clicks to the bound presenter, which must be set before any
 * callback fires, because none of the forwarding methods check for null.
 */
public class PlayWindowView extends BaseView implements View.OnClickListener,
        PlayViewContract.View2,
        SubWindow.WindowCallback,
        EnlargeGestureView.EnlargeListener,
        FishEyeCorrectGestureView.FishEyeListener,
        PTZ3DZoomGestureView.Zoom3DListener,
        Selectable {
    private PlayViewContract.Presenter presenter;

    private View windowContainer;
    private FrameLayout surfaceWrap;
    private SurfaceView currentSurfaceView;
    private List<SurfaceView> surfaceViews;
    private SubWindow subWindow;
    private ImageView loadingCover;
    private TextView osdText;
    private TextView msgText;
    private View loadingView;
    private View refreshView;
    private ImageView doorWithoutCameraImage;
    private View doorSwitchImage;
    private TimeCounterView timeCounterView;
    private EnlargeGestureView enlargeGestureView;
    private FishEyeCorrectGestureView fishEyeGestureView;
    private PTZ3DZoomGestureView ptz3DZoomGestureView;
    private RelativeLayout doorCaptureLayout;
    private ImageView captureImage;
    private TextView captureSimilarityText;
    private LinearLayout resourceEmptyLayout;

    private SubscriptionMessage personInfo;

    private Handler handler = new Handler();
    private View leftWrap;
    private StreamSelectContract.View2 anprPanel;
    private DoorControlContract.View2 doorPanel;
    private CaptureContract.View2 facePanel;
    private PlaybackContract.View2 radarPanel;
    private int leftPanelWidth;
    private int ptzLayoutWidth;
    private int rootWidth;
    private int panelOffset;
    private float aspectRatio;

    @Override
    protected void initListener() {
        refreshView.setOnClickListener(this);
        subWindow.setOnWindowCallback(PlayWindowView.this);
        doorSwitchImage.setOnClickListener(this);
        enlargeGestureView.setOnEnlargeGestureListener(PlayWindowView.this);
        enlargeGestureView.setOnWindowGroupStatuListener(PlayWindowView.this);
        fishEyeGestureView.setOnFishEyeGestureListener(PlayWindowView.this);
        fishEyeGestureView.setOnWindowGroupStatuListener(PlayWindowView.this);
        ptz3DZoomGestureView.setOn3DZoomGestureListener(PlayWindowView.this);
        doorCaptureLayout.setOnClickListener(this);
    }

    /**
     * Private so instances come only from create(). onCreateView is expected to run initView,
     * initData and initListener, so listeners are attached only after initView has found every
     * child view.
     */
    private PlayWindowView(View rootView) {
        super(rootView);
        onCreateView();
    }

    @Override
    protected void initView() {
        subWindow = findViewById(R.id.subwindow);
        windowContainer = findViewById(R.id.window_container);
        surfaceWrap = findViewById(R.id.play_window_surface_wrap);
        // getSurfaceViews() needs surfaceWrap, so the line that finds surfaceWrap must stay above
        // this one. It fails if the wrap holds no SurfaceView child.
        currentSurfaceView = (SurfaceView) getSurfaceViews().get(0);
        loadingCover = findViewById(R.id.play_window_loading_conver);
        timeCounterView = findViewById(R.id.play_window_time_counter);
        enlargeGestureView = findViewById(R.id.play_window_enlarge_gesture);
        fishEyeGestureView = findViewById(R.id.play_window_fisheye_gesture);
        ptz3DZoomGestureView = findViewById(R.id.play_window_ptz_3Dzoom_gesture);
        loadingView = findViewById(R.id.play_window_loading);
        refreshView = findViewById(R.id.play_window_refresh);
        osdText = findViewById(R.id.play_window_osd);
        doorWithoutCameraImage = findViewById(R.id.play_window_door_without_camera);
        doorSwitchImage = findViewById(R.id.video_door_switch_img);
        leftWrap = findViewById(R.id.play_window_left_wrap);
        anprPanel = AnprListView
                .create(findViewById(R.id.video_landscape_anpr_root));
        doorPanel = DoorPanelView
                .create(findViewById(R.id.video_landscape_door_root));
        facePanel = FacePanelView
                .create(findViewById(R.id.video_landscape_face_root));
        radarPanel = RadarPanelView
                .create(findViewById(R.id.video_landscape_radar_root));
        msgText = findViewById(R.id.play_window_msg);
        doorCaptureLayout = findViewById(R.id.play_window_door_float_captrue_layout);
        captureImage = findViewById(R.id.play_window_capture_image);
        captureSimilarityText = findViewById(R.id.play_window_capture_similarity_text);
        resourceEmptyLayout = findViewById(R.id.play_window_resource_empty_layout);
    }

    @Override
    protected void initData() {
        leftPanelWidth = getContext().getResources()
                .getDimensionPixelSize(R.dimen.video_left_panel_width);
        ptzLayoutWidth = getContext().getResources()
                .getDimensionPixelSize(R.dimen.video_ptz_layout_width);
    }

    @Override
    public void onZoom(float x, float y, float scale) {
        presenter.onZoom(x, y, scale);
    }

    @Override
    public void onMove(float startX, float startY, float endX, float endY) {
        presenter.onMove(startX, startY, endX, endY);
    }

    public void setOsdText(String osdText) {
        this.osdText.setText(osdText);
    }

    public void setOsdTextRes(int stringId) {
        this.osdText.setText(stringId);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLoadingCoverVisible(boolean visible) {
        loadingCover.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRefreshVisible(boolean visible) {
        refreshView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTimeCounterVisible(boolean visible) {
        timeCounterView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPtz3DZoomVisible(boolean visible) {
        ptz3DZoomGestureView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFishEyeVisible(boolean visible) {
        fishEyeGestureView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnlargeGestureVisible(boolean visible) {
        enlargeGestureView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onWindowSelectedChanged(boolean selected) {
        presenter.onWindowSelectedChanged(selected);

    }

    @Override
    public void onReplaceableChanged(boolean replaceable) {
        animateWindowZoom(replaceable);
    }

    /**
     * Selectable's first query: whether several windows are shown.
     */
    @Override
    public boolean isOptionOne() {
        return PlayControlState.isMultiWindow();
    }

    /**
     * Selectable's second query: whether a long press is dragging a window, which the window
     * group then handles.
     */
    @Override
    public boolean isOptionTwo() {
        return GestureHandler.getGestureMode() == GestureHandler.GestureMode.LONG_CLICK;
    }

    @Override
    public void updateWindowLayout(boolean isLandscapeOrientation, boolean selected) {
        // These fields are recorded here but are not read anywhere in this class. panelOffset is
        // the root width minus the left panel width in landscape, or minus the PTZ layout width in
        // portrait. For example, a 1920 px root with a 360 px panel gives 1560.
        rootWidth = getRootView().getWidth();
        panelOffset = isLandscapeOrientation ? getRootView().getWidth() - leftPanelWidth : getRootView()
                .getWidth() - ptzLayoutWidth;
        // Width divided by height. It is not guarded against a zero height before the first
        // layout.
        aspectRatio = getRootView().getWidth() * 1.0f / getRootView().getHeight();
        int[] outLocation = {0, 0};
        windowContainer.getLocationOnScreen(outLocation);
        if (isLandscapeOrientation) {
            alignContainerToLeft(selected);
        } else {
            setLeftWrapHidden(selected);
        }
    }

    private void setLeftWrapHidden(boolean selected) {
        leftWrap.setVisibility(selected ? View.GONE : View.VISIBLE);
    }

    /**
     * The END_OF rule only takes effect on the next layout pass, and no requestLayout is made
     * here.
     */
    private void alignContainerToLeft(boolean selected) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) windowContainer
                .getLayoutParams();
        if (selected) {
            params.addRule(RelativeLayout.END_OF, leftWrap.getId());
        } else {
            params.removeRule(RelativeLayout.END_OF);
        }
    }

    @Override
    public boolean isLeftWrapShown() {
        // Uses the laid-out width rather than visibility, so this returns false both before the
        // first layout and while the wrap is GONE.
        return leftWrap.getWidth() > 0;
    }

    public void bindPresenter(PlayViewContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((PlayViewContract.Presenter) presenter);
    }

    /**
     * Built lazily once and cached, so SurfaceViews added to surfaceWrap after the first call are
     * never seen. The list keeps the child order, which makes index 0 the first SurfaceView child.
     */
    @Override
    public List<SurfaceView> getSurfaceViews() {
        if (surfaceViews == null) {
            this.surfaceViews = new ArrayList<>();
            int childCount = surfaceWrap.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = surfaceWrap.getChildAt(i);
                if (childAt instanceof SurfaceView) {
                    surfaceViews.add((SurfaceView) childAt);
                }
            }
        }
        return surfaceViews;
    }

    @Override
    public void setCurrentSurfaceView(SurfaceView surfaceView) {
        // A null argument leaves the previous current surface in place.
        if (null == surfaceView) {
            LogUtil.log("startFinish", "----------mCurrentSurfaceView----surfaceView == null---");
            return;
        }
        this.currentSurfaceView = surfaceView;
        this.currentSurfaceView.setVisibility(View.VISIBLE);
        this.currentSurfaceView.bringToFront();
        // 非当前的surfaceView设为透明格式并重新显示
        for (SurfaceView view : getSurfaceViews()) {
            if (view != currentSurfaceView) {
                LogUtil.log("startFinish", "----------view != mCurrentSurfaceView-------");
                // Switching the other surfaces to a transparent format and toggling them GONE then
                // VISIBLE forces their surfaces to be recreated. Without this, a stale frame from
                // a surface that is not current could stay drawn over the current one.
                view.getHolder().setFormat(PixelFormat.TRANSPARENT);
                view.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setWindowVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isWindowVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public int[] getRootLocation() {
        int[] outLocation = {0, 0};
        getRootView().getLocationInWindow(outLocation);
        return outLocation;
    }

    @Override
    public int getRootMeasuredWidth() {
        return getRootView().getMeasuredWidth();
    }

    @Override
    public int getRootMeasuredHeight() {
        return getRootView().getMeasuredHeight();
    }

    @Override
    public void setPersonInfo(SubscriptionMessage notifyMessage, Bitmap bitmap) {
        personInfo = notifyMessage;
        if (null == bitmap) {
            captureImage.setImageResource(R.mipmap.personloadfail);
        } else {
            captureImage.setImageBitmap(bitmap);
        }
        if (notifyMessage instanceof FaceSubscriptionMsg) {
            captureSimilarityText.setVisibility(View.VISIBLE);
            captureSimilarityText.setText(((FaceSubscriptionMsg) notifyMessage).getSimilarityText());
        } else {
            captureSimilarityText.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateDoorCaptureLayout(boolean isVisible) {
        // When hiding, params are not changed and only the visibility is set. Layout params are
        // written back only in the visible branch.
        if (isVisible) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) doorCaptureLayout
                    .getLayoutParams();
            //隐藏图片容器
            if (!PlayControlState.isLandscape() && PlayControlState.getWindowMode() == WindowGroup.WINDOW_MODE.TWO) {
                doorCaptureLayout.setVisibility(android.view.View.GONE);
                return;
            }
            // In landscape, every mode other than TWO uses landscape sizes and TWO uses
            // portrait sizes with a start margin. In portrait, only mode ONE is resized
            // and the other modes keep their current size.
            if (PlayControlState.isLandscape()) {
                if (PlayControlState.getWindowMode() != WindowGroup.WINDOW_MODE.TWO) {
                    params.setMarginStart(0);
                    params.height = (int) getContext().getResources()
                            .getDimension(R.dimen.os_door_mag_landscape_height);
                    params.width = (int) getContext().getResources()
                            .getDimension(R.dimen.os_door_mag_landscape_width);
                } else {
                    params.setMarginStart((int) getContext().getResources()
                            .getDimension(R.dimen.os_door_mag_portrait_width));
                    params.height = (int) getContext().getResources()
                            .getDimension(R.dimen.os_door_mag_portrait_height);
                    params.width = (int) getContext().getResources()
                            .getDimension(R.dimen.os_door_mag_portrait_width);
                }
            } else {
                params.setMarginStart(0);
                if (PlayControlState.getWindowMode() == WindowGroup.WINDOW_MODE.ONE) {
                    params.height = (int) getContext().getResources()
                            .getDimension(R.dimen.os_door_mag_portrait_height);
                    params.width = (int) getContext().getResources()
                            .getDimension(R.dimen.os_door_mag_portrait_width);
                }
            }
            doorCaptureLayout.setLayoutParams(params);
        }
        doorCaptureLayout.setVisibility(isVisible ? android.view.View.VISIBLE : android.view.View.GONE);
    }


    @Override
    public void updateDoorCaptureSize(boolean isPortrait) {
        // This has the same sizes as the landscape branch of updateDoorCaptureLayout, chosen by
        // orientation instead of window mode.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) doorCaptureLayout
                .getLayoutParams();
        if (isPortrait) {
            params.setMarginStart((int) getContext().getResources()
                    .getDimension(R.dimen.os_door_mag_portrait_width));
            params.height = (int) getContext().getResources()
                    .getDimension(R.dimen.os_door_mag_portrait_height);
            params.width = (int) getContext().getResources()
                    .getDimension(R.dimen.os_door_mag_portrait_width);
        } else {
            params.setMarginStart(0);
            params.height = (int) getContext().getResources()
                    .getDimension(R.dimen.os_door_mag_landscape_height);
            params.width = (int) getContext().getResources()
                    .getDimension(R.dimen.os_door_mag_landscape_width);
        }
        doorCaptureLayout.setLayoutParams(params);
    }

    @Override
    public void onDrag(float dx, float dy) {
        presenter.onDrag(dx, dy);
    }

    @Override
    public void onScale(float scale) {
        presenter.onScale(scale);
    }

    @Override
    public void setResourceEmptyVisible(boolean visible) {
        // When showing the empty state, this turns off the other overlays first. Hiding it touches
        // nothing else. The status methods call this with false and call showNoWifiState(false),
        // which does nothing, so the two do not recurse into each other.
        if (visible) {
            setLoadingVisible(false);
            setRefreshVisible(false);
            showNoWifiState(false);
            resourceEmptyLayout.setVisibility(View.VISIBLE);
            for (SurfaceView view : getSurfaceViews()) {
                view.setVisibility(View.INVISIBLE);
            }
            getRootView().invalidate();
        } else {
            resourceEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOsdMessage(String osdText) {
        setLoadingVisible(true);
        setLoadingCoverVisible(true);
        setRefreshVisible(false);
        setResourceEmptyVisible(false);
        showNoWifiState(false);
        for (SurfaceView view : getSurfaceViews()) {
            view.setVisibility(View.VISIBLE);
        }
        setOsdText(osdText);
    }

    @Override
    public void showStatusMessage(String statusText) {
        setLoadingVisible(false);
        setLoadingCoverVisible(false);
        setRefreshVisible(false);
        setResourceEmptyVisible(false);
        showNoWifiState(false);
        setOsdText(statusText);
        getRootView().invalidate();
    }

    /**
     * Only true has an effect. False leaves the wifi message and surfaces as they are, so callers
     * must replace the OSD text themselves.
     */
    public void showNoWifiState(boolean showNoWifiState) {
        if (showNoWifiState) {
            setLoadingVisible(false);
            setRefreshVisible(false);
            setResourceEmptyVisible(false);
            setOsdTextRes(R.string.os_hcm_NoWifiUseMobileDataToPlay);
            for (SurfaceView view : getSurfaceViews()) {
                view.setVisibility(View.INVISIBLE);
            }
            getRootView().invalidate();
        }

    }

    @Override
    public void onZoomRegion(int startX, int startY, int endX, int endY) {
        presenter.onZoomRegion(startX, startY, endX, endY);
    }

    @Override
    public void showFailureMessage(String osdText) {
        setLoadingVisible(false);
        setLoadingCoverVisible(true);
        setRefreshVisible(true);
        setResourceEmptyVisible(false);
        showNoWifiState(false);
        setOsdText(osdText);
        for (SurfaceView view : getSurfaceViews()) {
            view.setVisibility(View.INVISIBLE);
        }
        getRootView().invalidate();
    }

    @Override
    public void showErrorMessage(String errorText) {
        setLoadingVisible(false);
        setLoadingCoverVisible(true);
        setRefreshVisible(true);
        setResourceEmptyVisible(false);
        showNoWifiState(false);
        setOsdText(errorText);
        for (SurfaceView view : getSurfaceViews()) {
            view.setVisibility(View.INVISIBLE);
        }
        getRootView().invalidate();
    }

    @Override
    public void clearWindow() {
        setLoadingVisible(false);
        setLoadingCoverVisible(true);
        setRefreshVisible(false);
        showNoWifiState(false);
        for (SurfaceView view : getSurfaceViews()) {
            view.setVisibility(View.INVISIBLE);
        }
        // The loading cover stays visible, so after clearing the window shows the cover with empty
        // text.
        setOsdText("");
    }

    @Override
    public StreamSelectContract.View2 getAnprPanel() {
        return anprPanel;
    }

    @Override
    public DoorControlContract.View2 getDoorPanel() {
        return doorPanel;
    }


    @Override
    public CaptureContract.View2 getFacePanel() {
        return facePanel;
    }

    @Override
    public PlaybackContract.View2 getRadarPanel() {
        return radarPanel;
    }

    @Override
    public void showTemporaryMessage(String msg) {
        msgText.setVisibility(View.VISIBLE);
        msgText.setText(msg);
        // Every call posts a new hide. An earlier pending hide can therefore close a newer message
        // before its own 1500 ms have passed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                msgText.setVisibility(View.GONE);
            }
        }, 1500);
    }

    @Override
    public boolean isSubWindowSelected() {
        return subWindow.isWindowSelected();
    }

    @Override
    public void deselectWindow() {
        this.subWindow.setWindowSelected(false);
    }


    @Override
    public void setDoorTypeIcon(Resource resourceInfo) {
        switch (resourceInfo.getResourceType()) {
            case ELEVATOR:
                doorWithoutCameraImage.setImageResource(R.mipmap.os_hcm_default_elevator);
                break;
            case RADAR:
                doorWithoutCameraImage.setImageResource(R.mipmap.os_hcm_default_radar);
                break;
            default:
                doorWithoutCameraImage.setImageResource(R.mipmap.os_hcm_default_door);
                break;
        }
    }

    @Override
    public void setDoorSwitchState(boolean visible, boolean isSuccess) {
        doorSwitchImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = doorSwitchImage.getLayoutParams();
        // A success shows a 36 dp icon and any other result shows 48 dp. The changed params are
        // not reapplied through setLayoutParams, so the new size appears only after the next
        // layout pass.
        params.width = isSuccess ? DensityUtil.dpToPx(getContext(), 36f) : DensityUtil.dpToPx(getContext(), 48f);
        params.height = isSuccess ? DensityUtil.dpToPx(getContext(), 36f) : DensityUtil.dpToPx(getContext(), 48f);

    }

    @Override
    public int getWindowSerial2() {
        return subWindow.getWindowSerial();
    }

    @Override
    public void onClick(View v) {
        if (v == refreshView) {
            // The refresh event is logged as live view or playback depending on the current play
            // mode.
            FlurryLogger.logEvent(PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW ? FlurryAnalysisEnum.LIVEVIEW_REFRESH : FlurryAnalysisEnum.PLAYBACK_REFRESH);
            presenter.refresh();    //刷新当前窗口
        } else if (v == doorSwitchImage) {
            presenter.switchDoor();
        } else if (v == doorCaptureLayout) {
            presenter.onCaptureClick(getContext(), personInfo);
        }
    }

    public static PlayWindowView create(View rootView) {
        return new PlayWindowView(rootView);
    }

    /**
     * This insets the container by 13% of the sub-window size on each side, which is 26% in total,
     * over 100 ms. Shrinking toward the inset is used for the replaceable state, and expanding
     * back is used for the normal state. For example, a width of 400 px gives an offset of 52 px
     * per side. paddingStart is reused as the top, right and bottom padding.
     */
    private void animateWindowZoom(final boolean toLarger) {
        int measuredWidth = subWindow.getWidth();
        int measuredHeight = subWindow.getHeight();
        final int offsetWidth = (int) (measuredWidth * 0.26f / 2);
        final int offsetHeight = (int) (measuredHeight * 0.26f / 2);
        final int paddingStart = subWindow.getPaddingStart();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.f, 1.f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float curValue = (Float) valueAnimator.getAnimatedValue();
                int left = (int) (paddingStart + (toLarger ? offsetWidth * curValue : offsetWidth * (1 - curValue)));
                int top = (int) (paddingStart + (toLarger ? offsetHeight * curValue : offsetHeight * (1 - curValue)));
                int right = (int) (measuredWidth - paddingStart - (toLarger ? offsetWidth * curValue : offsetWidth * (1 - curValue)));
                int bottom = (int) (measuredHeight - paddingStart - (toLarger ? offsetHeight * curValue : offsetHeight * (1 - curValue)));
                // This sets the bounds directly with layout() and does not change LayoutParams, so
                // the next real layout pass restores the normal size.
                windowContainer.layout(left, top, right, bottom);
                currentSurfaceView.layout(0, 0, right - left, bottom - top);
            }
        });
        valueAnimator.setDuration(100);
        valueAnimator.start();
        if (toLarger) {
            Drawable curBackground = getContext().getResources()
                    .getDrawable(R.mipmap.os_hcm_video_window_replace_bg);
            subWindow.setBackground(curBackground);
        } else {
            // The background is removed after the same 100 ms as the animation, so the replace
            // background stays visible until the window is back to full size.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    subWindow.setBackground(null);
                }
            }, 100);
        }
    }

}
