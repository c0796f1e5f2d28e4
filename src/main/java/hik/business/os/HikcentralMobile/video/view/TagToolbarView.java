package hik.business.os.HikcentralMobile.video.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.video.contract.LifecycleHost;
import hik.business.os.HikcentralMobile.video.control.PlaybackControlPresenter;

/**
 * 标签编辑工具条，可放在顶部或底部容器中
 */

public class TagToolbarView extends BaseView implements View.OnClickListener {

    private ViewGroup topParent;
    private ViewGroup bottomParent;
    private View toolbarView;

    private View cancelButton;
    private View finishButton;
    private View pauseButton;
    private View speedButton;
    private LifecycleHost.LifecycleListener controller;

    //----------------------------------------------------------------
    //  创建接口方法
    //----------------------------------------------------------------

    public TagToolbarView(View rootView, View topView) {
        super(rootView);
        // The first argument is the top container and the second the bottom container, despite the
        // parameter names.
        topParent = (ViewGroup)rootView;
        bottomParent = (ViewGroup) topView;
    }

    public static TagToolbarView create(View rootView, View topView) {
        TagToolbarView view = new TagToolbarView(rootView, topView);
        view.onCreateView();
        return view;
    }

    //----------------------------------------------------------------
    //  初始化数据方法
    //----------------------------------------------------------------

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Created without a parent so it can move between the top and bottom containers.
        toolbarView = LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_tag_tool_bottom_layout, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(getContext(), 40));
        toolbarView.setLayoutParams(lp);

        cancelButton = toolbarView.findViewById(R.id.tag_edit_cancel);
        finishButton = toolbarView.findViewById(R.id.tag_edit_finish);
        pauseButton = toolbarView.findViewById(R.id.tag_bottom_pauseOrResumeBtn);
        speedButton = toolbarView.findViewById(R.id.tag_speedBtn);
    }

    @Override
    protected void initListener() {
        cancelButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
    }

    /**
     * Stored only as a lifecycle listener; clicks throw if no controller is set.
     */
    public void setController(PlaybackControlPresenter controller) {
        this.controller = controller;
    }

    //----------------------------------------------------------------
    //  内部接口方法
    //----------------------------------------------------------------

    /**
     * 隐藏顶部和底部容器
     */
    public void hide() {
        topParent.setVisibility(View.GONE);
        bottomParent.setVisibility(View.GONE);
    }

    /**
     * 移动到底部
     */
    public void moveToBottom() {
        ViewGroup group = (ViewGroup) toolbarView.getParent();
        if (group != null) {
            // Clears the current container completely, not just this toolbar, so it must hold
            // nothing else.
            group.removeAllViews();
        }
        bottomParent.addView(toolbarView);
        topParent.setVisibility(View.GONE);
        bottomParent.setVisibility(View.VISIBLE);
    }

    /**
     * 移动到顶部
     */
    public void moveToTop() {
        ViewGroup group = (ViewGroup) toolbarView.getParent();
        if (group != null) {
            group.removeAllViews();
        }
        topParent.addView(toolbarView);
        topParent.setVisibility(View.VISIBLE);
        bottomParent.setVisibility(View.GONE);
    }

    /**
     * 设置当前播放速度
     */
    public void setSpeed(PLAYBACK_SPEED speed) {
        setSpeedIcon(speed);
    }

    /**
     * 设置倍速图标
     */
    private void setSpeedIcon(PLAYBACK_SPEED speed) {
        if (speed == null) {
            return;
        }
        // Any speed not listed below, including normal speed, shows the 1x icon.
        int res = R.mipmap.os_hcm_video_speedx1_nobg;
        switch (speed) {
            case FOURFOLD:
                res = R.mipmap.os_hcm_video_speedx4_nobg;
                break;
            case DOUBLE:
                res = R.mipmap.os_hcm_video_speedx2_nobg;
                break;
            case HALF:
                res = R.mipmap.os_hcm_video_speedx1_2_nobg;
                break;
            case QUARTER:
                res = R.mipmap.os_hcm_video_speedx1_4_nobg;
                break;
        }
        speedButton.setBackgroundResource(res);
    }

    /**
     * 设置暂停/继续按钮的选中状态
     */
    public void setPlaying(boolean playing) {
        pauseButton.setSelected(playing);
    }

    //----------------------------------------------------------------
    //  事件响应方法
    //----------------------------------------------------------------

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            controller.onCancelClick();
        } else if (view == finishButton) {
            controller.onFinishClick();
        } else if (view == pauseButton) {
            controller.onPauseResumeClick();
        } else if (view == speedButton) {
            controller.onSpeedClick();
        }
    }

}
