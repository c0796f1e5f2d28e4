package hik.business.os.HikcentralMobile.video.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.play.PTZ;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.video.contract.PtzContract;
import hik.business.os.HikcentralMobile.video.constant.PTZ_MODE;
import hik.common.os.hikcentral.widget.DirectionView;

/**
 * Panel for pan/tilt/zoom control: a direction pad, press-and-hold buttons for zoom, focus and
 * iris, and a preset list. All commands go through the presenter, so setPtzPresenter must be
 * called before any input arrives or the handlers will hit a null presenter.
 */
public class PtzPanelView extends BaseView implements View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, PtzContract.PtzView,
        DirectionView.OnDirectionListener {

    private PtzContract.Presenter presenter;

    private DirectionView directionView;
    private View actionLayout;
    private ImageView closeImage;
    private LinearLayout autoPatrolLayout;
    private LinearLayout presetLayout;
    private LinearLayout zoom3dLayout;
    private LinearLayout bottomLayout;
    private ImageView zoomOutImage;
    private ImageView zoomInImage;
    private ImageView focusSubtractImage;
    private ImageView focusAddImage;
    private ImageView apertureSmallImage;
    private ImageView apertureBigImage;
    private ListView presetList;
    private PresetListAdapter presetAdapter;

    private int layoutWidth;

    /**
     * onCreateView runs the init hooks, so every view field is bound from this point on;
     * construction goes through create().
     */
    private PtzPanelView(View rootView) {
        super(rootView);
        onCreateView();
    }

    public static PtzPanelView create(View rootView) {
        return new PtzPanelView(rootView);
    }

    public void setPtzPresenter(PtzContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only auto pan and 3D zoom have a toggle state here; any other mode is ignored.
     */
    @Override
    public void setModeSelected(PTZ_MODE mode, boolean selected) {
        switch (mode) {
            case AUTO_PAN:
                autoPatrolLayout.setSelected(selected);
                break;
            case ZOOM_3D:
                zoom3dLayout.setSelected(selected);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDirectionChanged(DirectionView.Direction d) {
        // A direction the map does not know becomes a stop command, so the camera is never left
        // moving on an unexpected value.
        PTZ.MOVE move = toPtzMove(d);
        presenter.move(move);
    }

    @Override
    public void setVisible(boolean visible) {
        this.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isVisible() {
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setActionVisible(boolean visible) {
        // Shows or hides by sliding the action layout rather than switching visibility at once.
        animateActionLayout(visible);
    }

    /**
     * Maps pad directions to move commands; stop is the default for anything unmatched.
     */
    private PTZ.MOVE toPtzMove(DirectionView.Direction d) {
        PTZ.MOVE move = PTZ.MOVE.PTZ_MOVE_STOP;
        switch (d) {
            case UP:
                move = PTZ.MOVE.PTZ_MOVE_TOP;
                break;
            case DOWN:
                move = PTZ.MOVE.PTZ_MOVE_DOWN;
                break;
            case LEFT:
                move = PTZ.MOVE.PTZ_MOVE_LEFT;
                break;
            case RIGHT:
                move = PTZ.MOVE.PTZ_MOVE_RIGHT;
                break;
            case LEFT_UP:
                move = PTZ.MOVE.PTZ_MOVE_TOP_LEFT;
                break;
            case LEFT_DOWN:
                move = PTZ.MOVE.PTZ_MOVE_DOWN_LEFT;
                break;
            case RIGHT_UP:
                move = PTZ.MOVE.PTZ_MOVE_TOP_RIGH;
                break;
            case RIGHT_DOWN:
                move = PTZ.MOVE.PTZ_MOVE_DOWN_RIGHT;
                break;
            default:
                break;
        }
        return move;
    }

    @Override
    protected void initData() {
        // Slide distance for the action layout, read once; the show/hide animation moves it by
        // this many pixels.
        layoutWidth = getContext().getResources().getDimensionPixelSize(R.dimen.video_ptz_layout_width);
        presetAdapter = new PresetListAdapter(getContext());
        presetList.setAdapter(presetAdapter);
    }

    @Override
    protected void initListener() {
        // consume all touches on the root view
        getRootView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        directionView.setListener(this);
        closeImage.setOnClickListener(this);
        autoPatrolLayout.setOnClickListener(this);
        zoom3dLayout.setOnClickListener(this);
        presetLayout.setOnClickListener(this);
        // The six adjustment buttons use touch instead of click, because the camera must start
        // moving on press and stop on release.
        focusSubtractImage.setOnTouchListener(this);
        focusAddImage.setOnTouchListener(this);
        zoomOutImage.setOnTouchListener(this);
        zoomInImage.setOnTouchListener(this);
        apertureSmallImage.setOnTouchListener(this);
        apertureBigImage.setOnTouchListener(this);
        presetList.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        directionView = (DirectionView) findViewById(R.id.video_ptz_direct_circle);
        actionLayout = findViewById(R.id.video_landscape_ptz_action_layout);
        closeImage = (ImageView) findViewById(R.id.video_ptz_close_image);
        autoPatrolLayout = (LinearLayout) findViewById(R.id.video_ptz_auto_patrol_layout);
        presetLayout = (LinearLayout) findViewById(R.id.video_ptz_preset_layout);
        zoom3dLayout = (LinearLayout) findViewById(R.id.video_ptz_zoom3d_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.video_ptz_bottom_layout);
        zoomOutImage = (ImageView) findViewById(R.id.video_ptz_zoom_out_image);
        zoomInImage = (ImageView) findViewById(R.id.video_ptz_zoom_in_image);
        focusSubtractImage = (ImageView) findViewById(R.id.video_ptz_focus_subtract_image);
        focusAddImage = (ImageView) findViewById(R.id.video_ptz_focus_add_image);
        apertureSmallImage = (ImageView) findViewById(R.id.video_ptz_aperture_small_image);
        apertureBigImage = (ImageView) findViewById(R.id.video_ptz_aperture_big_image);
        presetList = (ListView) findViewById(R.id.video_ptz_preset_list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing puts the controls back to their default layout, so the preset list is hidden the
        // next time the panel opens.
        if (id == R.id.video_ptz_close_image) {
            autoPatrolLayout.setVisibility(View.VISIBLE);
            zoom3dLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            presetList.setVisibility(View.GONE);
            presenter.close();
        } else if (id == R.id.video_ptz_auto_patrol_layout) {
            presenter.autoPatrol();
        } else if (id == R.id.video_ptz_preset_layout) {
            togglePresetList();
        } else if (id == R.id.video_ptz_zoom3d_layout) {
            presenter.zoom3d();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // preset numbers start at 1
        presenter.gotoPreset(position + 1);
    }

    /**
     * Sets the pressed state by hand because returning true consumes the event, so the framework
     * does not do it for us.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setPressed(true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            v.setPressed(false);
        }

        int id = v.getId();
        if (id == R.id.video_ptz_zoom_out_image) {
            onZoomOutTouch(event);
        } else if (id == R.id.video_ptz_zoom_in_image) {
            onZoomInTouch(event);
        } else if (id == R.id.video_ptz_focus_subtract_image) {
            onFocusSubtractTouch(event);
        } else if (id == R.id.video_ptz_focus_add_image) {
            onFocusAddTouch(event);
        } else if (id == R.id.video_ptz_aperture_small_image) {
            onApertureSmallTouch(event);
        } else if (id == R.id.video_ptz_aperture_big_image) {
            onApertureBigTouch(event);
        }
        // Returning true is needed to receive the ACTION_UP that stops the camera; without it the
        // camera would keep moving.
        return true;
    }

    /**
     * Press starts zooming out and release stops it. ACTION_CANCEL is treated like a release, so
     * it also sends a stop.
     */
    private void onZoomOutTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                presenter.zoom(PTZ.ZOOM.PTZ_ZOOM_DOWN);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_VERTICALBAR_PTZZOOMDOWN);
                presenter.zoom(PTZ.ZOOM.PTZ_ZOOM_STOP);
                break;
            default:
                break;
        }
    }

    /**
     * Press starts zooming in and release stops it; the event is logged on release.
     */
    private void onZoomInTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                presenter.zoom(PTZ.ZOOM.PTZ_ZOOM_UP);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_VERTICALBAR_PTZZOOMUP);
                presenter.zoom(PTZ.ZOOM.PTZ_ZOOM_STOP);
                break;
            default:
                break;
        }
    }

    /**
     * Press starts focusing nearer and release stops it.
     */
    private void onFocusSubtractTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                presenter.focus(PTZ.FOCUS.PTZ_FOCUS_DOWN);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_VERTICALBAR_PTZFOCUSDOWN);
                presenter.focus(PTZ.FOCUS.PTZ_FOCUS_STOP);
                break;
            default:
                break;
        }
    }

    /**
     * Press starts focusing farther and release stops it.
     */
    private void onFocusAddTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                presenter.focus(PTZ.FOCUS.PTZ_FOCUS_UP);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_VERTICALBAR_PTZFOCUSUP);
                presenter.focus(PTZ.FOCUS.PTZ_FOCUS_STOP);
                break;
            default:
                break;
        }
    }

    /**
     * Press starts closing the iris and release stops it.
     */
    private void onApertureSmallTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                presenter.iris(PTZ.IRIS.PTZ_IRIS_DOWN);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_VERTICALBAR_PTZIRISDOWN);
                presenter.iris(PTZ.IRIS.PTZ_IRIS_STOP);
                break;
            default:
                break;
        }
    }

    /**
     * Press starts opening the iris and release stops it.
     */
    private void onApertureBigTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.info("PTZActionViewModule", "-----------------------增加光圈开始");
                presenter.iris(PTZ.IRIS.PTZ_IRIS_UP);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_VERTICALBAR_PTZIRISUP);
                presenter.iris(PTZ.IRIS.PTZ_IRIS_STOP);
                break;
            default:
                break;
        }
    }

    /**
     * The preset list takes the place of the patrol, 3D zoom and bottom rows, so exactly one of
     * the two groups is shown at a time.
     */
    private void togglePresetList() {
        if (presetList.getVisibility() != View.VISIBLE) {
            autoPatrolLayout.setVisibility(View.GONE);
            zoom3dLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            presetList.setVisibility(View.VISIBLE);
        } else {
            autoPatrolLayout.setVisibility(View.VISIBLE);
            zoom3dLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            presetList.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the layout in from layoutWidth to 0, or out from 0 to layoutWidth, over 300 ms.
     */
    private void animateActionLayout(final boolean show) {
        ObjectAnimator animator;
        if (show) {
            animator = ObjectAnimator.ofFloat(actionLayout, "translationX", layoutWidth, 0);
        } else {
            animator = ObjectAnimator.ofFloat(actionLayout, "translationX", 0, layoutWidth);
        }
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    // Made visible at the start so the slide-in can be seen.
                    PtzPanelView.this.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    // Hidden only after the slide-out ends; a cancelled animation leaves it
                    // visible.
                    PtzPanelView.this.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void setPresenter(PtzContract.Presenter presenter) {
        setPtzPresenter(presenter);
    }
}
