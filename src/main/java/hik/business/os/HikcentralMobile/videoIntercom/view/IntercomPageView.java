package hik.business.os.HikcentralMobile.videoIntercom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.videoIntercom.IntercomAlarmQueue;
import hik.business.os.HikcentralMobile.videoIntercom.ScaleFactor;
import hik.business.os.HikcentralMobile.videoIntercom.contract.CameraListContract;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.List;

/**
 * 视频对讲页面
 */
public class IntercomPageView extends BaseView
        implements View.OnClickListener, CameraListContract.View2 {

    private RelativeLayout playRootView;
    private LinearLayout bottomView;
    private LinearLayout doorLayout;
    private View includedView;
    private ImageView closeImage;
    private TextView nameText;
    private TextView timeText;
    private LinearLayout answerLayout;
    private ImageView answerImage;
    private TextView answerText;
    private LinearLayout ignoreLayout;
    private ImageView ignoreImage;
    private TextView ignoreText;
    private ImageView callAnimationView;
    private View grayView;
    private TextView ignoreAllText;
    private RecyclerView recyclerView;
    private IntercomListAdapter adapter;
    private CameraListContract.Presenter presenter;
    private AlarmEvent currentResource;
    private float bottomHeight;
    private TextView tipText;
    private VideoDetailView detailView;
    private ViewGroup doorCameraLayout;
    private long animDuration = 250;
    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;
    private boolean stripShown = false;

    private IntercomPageView(Context context, View view) {
        super(context, view);
    }

    public static IntercomPageView create(Context context, View view) {
        IntercomPageView intercomPageView = new IntercomPageView(context, view);
        intercomPageView.onCreateView();
        return intercomPageView;
    }

    /**
     * The strip holds a 52 dp fixed part plus one scaled 80 dp item row, so bottomHeight is how
     * far the hide and show animations slide it.
     */
    private void adjustSizes() {
        // 按比例调整播放界面大小
        RelativeLayout.LayoutParams playLayoutParams =
                (RelativeLayout.LayoutParams) playRootView.getLayoutParams();
        playLayoutParams.height = (int) (DensityUtil.dpToPx(getContext(), 210.0F)
                * ScaleFactor.getScale());
        playRootView.setLayoutParams(playLayoutParams);
        // 按比例调整底部界面高度
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
        bottomHeight = DensityUtil.dpToPx(getContext(), 52.0F)
                + (int) (DensityUtil.dpToPx(getContext(), 80.0F) * ScaleFactor.getScale());
        params.height = (int) bottomHeight;
        bottomView.setLayoutParams(params);
        // 按比例调整recyclerview的高度
        LinearLayout.LayoutParams recyclerView1Params =
                (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        recyclerView1Params.height = (int) (DensityUtil.dpToPx(getContext(), 80.0F)
                * ScaleFactor.getScale());
        recyclerView.setLayoutParams(recyclerView1Params);
    }

    /**
     * The call view's background must be an AnimationDrawable; the running check avoids restarting
     * it on every refresh.
     */
    private void setCallAnimation(boolean play) {
        if (play) {
            callAnimationView.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable =
                    (AnimationDrawable) callAnimationView.getBackground();
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            callAnimationView.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after adjustSizes, since both animators capture bottomHeight when created.
     * stripShown is set true only when showing starts and false when hiding ends, so it means the
     * strip is shown or is being shown.
     */
    private void initAnimators() {
        showAnimator = ObjectAnimator.ofFloat(bottomView, "translationY", bottomHeight, 0);
        showAnimator.setDuration(animDuration);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                stripShown = true;
                bottomView.setVisibility(View.VISIBLE);
            }
        });
        hideAnimator = ObjectAnimator.ofFloat(bottomView, "translationY", 0, bottomHeight);
        hideAnimator.setDuration(animDuration);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                stripShown = false;
                bottomView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 播放门禁或者视频 显示门禁或者视频画面
     * 如果告警带有提示信息则显示提示
     * 否则显示门禁或者视频
     */
    private void showResource(AlarmEvent event) {
        // currentResource is also used by the close, ignore and answer buttons, so it changes only
        // for a non-null event.
        if (event == null) {
            return;
        }
        currentResource = event;
        ControlResource resource = (ControlResource) event.getLogicalResourceEventSource();
        if (!event.getRemark().isEmpty()) {
            // 处理联动处理信息
            tipText.setVisibility(View.VISIBLE);
            grayView.setVisibility(View.VISIBLE);
            answerLayout.setEnabled(false);
            ignoreLayout.setEnabled(false);
            tipText.setText(event.getRemark());
            setCallAnimation(false);
            // The camera is played here only while the strip is hidden; while it is shown, the
            // adapter starts playback when it binds the item.
            if (bottomView.getVisibility() == View.GONE) {
                // 播放图像
                presenter.playCamera(event);
            }
        } else {
            tipText.setVisibility(View.GONE);
            grayView.setVisibility(View.GONE);
            answerLayout.setEnabled(true);
            ignoreLayout.setEnabled(true);
            setCallAnimation(true);
            // 显示视频或者门禁
            if (resource != null && !resource.getCameraList().isEmpty()) {
                // 显示视频
                if (includedView != null) {
                    // 先清空上一次的视频画面
                    int i = 0;
                    while (doorCameraLayout.getChildCount() > 0) {
                        View child = doorCameraLayout.getChildAt(i);
                        if (child == includedView) {
                            doorCameraLayout.removeView(includedView);
                            break;
                        }
                        i++;
                    }
                    includedView = null;
                    detailView = null;
                }
                // 添加新的图像画面
                includedView = LayoutInflater.from(getContext())
                        .inflate(R.layout.os_hcm_include_detail_video, doorCameraLayout, false);
                doorCameraLayout.addView(includedView);
                doorLayout.setVisibility(View.GONE);
                detailView = VideoDetailView.create(includedView);
                presenter
                        .loadCameraImage(detailView, (OSVCameraEntity) resource.getCamera3());
            } else {
                // 显示门禁
                if (includedView != null) {
                    // 先清空上一次的视频画面
                    int i = 0;
                    while (doorCameraLayout.getChildCount() > 0) {
                        View child = doorCameraLayout.getChildAt(i);
                        if (child == includedView) {
                            doorCameraLayout.removeView(includedView);
                            break;
                        }
                        i++;
                    }
                    includedView = null;
                }
                doorLayout.setVisibility(View.VISIBLE);
                // Passing nulls tells the presenter there is no camera preview for a door alarm.
                presenter.loadCameraImage(null, null);
                detailView = null;
                presenter.loadCameraImage(null, null);
            }
        }

        // Empty titles or names leave the previous text in place, unlike the adapter, which clears
        // it.
        if (!event.getAlarmTitle().isEmpty()) {
            timeText.setText(event.getAlarmTitle());
        }
        if (!event.getSourceName().isEmpty()) {
            nameText.setText(event.getSourceName());
        }
    }

    @Override
    public void removeCameraAt(int index, AlarmEvent alarm) {
        // A queue size of 1 here means the last alarm is going, so the strip is hidden, with
        // animation only if it is shown.
        if (IntercomAlarmQueue.getInstance().size() == 1) {
            if (stripShown) {
                // 执行关闭动画
                hideAnimator.start();
            } else {
                // 隐藏界面
                bottomView.setVisibility(View.GONE);
            }
        }
        adapter.onItemRemoved(index);
        // After a selected alarm is removed, the head of the queue becomes the selected one and is
        // shown.
        if (alarm != null && alarm.isSelected() && IntercomAlarmQueue.getInstance().size() > 0) {
            IntercomAlarmQueue.getInstance().getAlarm(0).setSelected(true);
            recyclerView.scrollToPosition(0);
            showResource(IntercomAlarmQueue.getInstance().getAlarm(0));
        }
    }

    @Override
    public void addCamera(AlarmEvent alarm) {
        // The strip is animated in only when it is hidden, so repeated alarms do not restart the
        // slide.
        if (!stripShown) {
            // 执行显示动画
            showAnimator.start();
        }
        adapter.onItemInserted(alarm);
    }

    public void setDetailPresenter(CameraListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setCameras(List<AlarmEvent> resources) {
        adapter = new IntercomListAdapter(getContext(), presenter, recyclerView);
        adapter.setResources(resources);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new IntercomListAdapter.ItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // A tap on the selected alarm does nothing; for the others, only one alarm in the queue
                // stays selected.
                if (!IntercomAlarmQueue.getInstance().getAlarm(position).isSelected()) {
                    // 只选中一个图像进行处理
                    for (AlarmEvent alarm : IntercomAlarmQueue.getInstance().getAlarms()) {
                        alarm.setSelected(false);
                    }
                    IntercomAlarmQueue.getInstance().getAlarm(position).setSelected(true);
                    showResource(IntercomAlarmQueue.getInstance().getAlarm(position));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void setCameraStatus(boolean linked, AlarmEvent event) {
        // The queue's own list is given to the adapter, so both always see the same entries.
        adapter.setResources(IntercomAlarmQueue.getInstance().getAlarms());
        if (linked) {
            // When linked, the strip is hidden with no animation and stripShown is reset so a later
            // addCamera shows it again.
            if (bottomView.getVisibility() == View.VISIBLE) {
                stripShown = false;
                bottomView.setVisibility(View.GONE);
            }
            if (event == null) {
                return;
            }
        } else {
            if (bottomView.getVisibility() == View.GONE) {
                stripShown = true;
                bottomView.setVisibility(View.VISIBLE);
            }
            // With no event when unlinked, the current alarm is shown again so the controls and
            // animation are restored.
            if (event == null) {
                showResource(currentResource);
                return;
            }
        }
        showResource(event);
    }

    @Override
    protected void initData() {
        // The strip scrolls horizontally; sizes must be set before initAnimators reads
        // bottomHeight.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        adjustSizes();
        initAnimators();
    }

    @Override
    protected void initListener() {
        ignoreAllText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        ignoreLayout.setOnClickListener(this);
        answerLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        closeImage = (ImageView) getRootView().findViewById(R.id.close);
        nameText = (TextView) getRootView().findViewById(R.id.name);
        timeText = (TextView) getRootView().findViewById(R.id.time);
        tipText = (TextView) getRootView().findViewById(R.id.tip);
        answerLayout = (LinearLayout) getRootView().findViewById(R.id.answer_layout);
        answerImage = (ImageView) getRootView().findViewById(R.id.answer_image_view);
        answerText = (TextView) getRootView().findViewById(R.id.answer_text_view);
        ignoreLayout = (LinearLayout) getRootView().findViewById(R.id.ignore_layout);
        ignoreImage = (ImageView) getRootView().findViewById(R.id.ignore_image_view);
        ignoreText = (TextView) getRootView().findViewById(R.id.ignore_text_view);
        callAnimationView = (ImageView) getRootView().findViewById(R.id.call_animation);
        bottomView = (LinearLayout) getRootView().findViewById(R.id.video_intercom_bottom_view);
        grayView = getRootView().findViewById(R.id.view_gray);
        ignoreAllText = (TextView) getRootView().findViewById(R.id.ignore_all);
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.recyclerview);
        doorLayout = (LinearLayout) getRootView().findViewById(R.id.video_intercom_door);
        playRootView = (RelativeLayout) getRootView().findViewById(R.id.video_intercom_paly_root_view);
        doorCameraLayout = (ViewGroup) getRootView().findViewById(R.id.video_intercom_door_camera_layout);
    }

    @Override
    public void onClick(View v) {
        if (v == ignoreAllText) {
            ((Activity)getContext()).onBackPressed();
        } else if (v == closeImage) {
            // All three actions act on the queue position of the alarm shown now, which is -1 if
            // it is no longer queued.
            presenter.moveCamera(IntercomAlarmQueue.getInstance().indexOf(currentResource));
        } else if (v == ignoreLayout) {
            presenter.removeCamera(IntercomAlarmQueue.getInstance().indexOf(currentResource));
        } else if (v == answerLayout) {
            presenter.selectCamera(IntercomAlarmQueue.getInstance().indexOf(currentResource));
        }
    }

    @Override
    public void setPresenter(CameraListContract.Presenter presenter) {
        setDetailPresenter(presenter);
    }
}
