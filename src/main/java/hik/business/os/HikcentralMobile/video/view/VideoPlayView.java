package hik.business.os.HikcentralMobile.video.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.video.contract.PlayViewContract;
import hik.business.os.HikcentralMobile.video.contract.WindowGroupContract;
import hik.business.os.HikcentralMobile.video.control.PlayControlState;
import hik.business.os.HikcentralMobile.video.view.component.SubWindow;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.DraggableRelativeLayout;
import hik.common.os.hikcentral.widget.PageIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 实况 -- 播放视图.
 */
public class VideoPlayView extends BaseView implements View.OnClickListener, WindowGroupContract.View2, WindowGroup
    .WindowGroupCallback {
    /**
     * 播放窗口组件.
     */
    private WindowGroup windowGroup;

    /**
     * 窗口页面指示器.
     */
    private PageIndicatorView pageIndicator;

    /**
     * 开启或关闭消息列表的入口图片.
     */
    private ImageView msgListImage;

    /**
     * 播放窗口 View.
     */
    private List<PlayViewContract.View2> items;

    /**
     * 画中画窗口.
     */
    private DraggableRelativeLayout pipWindow;

    /**
     * 画中画窗口 View.
     */
    private PlayViewContract.View2 pipView;

    /**
     * 弹出侧滑面板后窗口组的宽度.
     */
    private int slideDistance;

    /**
     * 播放控制面板的宽度.
     */
    private int ptzLayoutWidth;

    /**
     * 左边面板的宽度.
     */
    private int leftPanelWidth;

    /**
     * presenter.
     */
    private WindowGroupContract.Presenter presenter;

    private VideoPlayView(View rootView) {
        super(rootView);
        onCreateView();
    }

    /**
     * 创建播放窗口 View.
     *
     * @param rootView 根视图.
     * @return 播放窗口 View.
     */
    public static VideoPlayView create(View rootView) {
        return new VideoPlayView(rootView);
    }

    /**
     * 计算每个窗口在窗口组中的索引.
     *
     * @param pos  窗口在页面中的索引.
     * @param mode 窗口模式.
     * @return 每个窗口在窗口组中的索引.
     */
    private int calcWindowIndex(int pos, WindowGroup.WINDOW_MODE mode) {
        // Rounds pos up to a window index that fits the page layout of mode. Example with mode TWO
        // (count 4) and pos 6: page 1, remainder 2 maps to mode TWO, so the index is 1 * 4 + 4 =
        // 8. When pos divides evenly it is returned unchanged.
        int page = pos / mode.getCount();
        int
            index =
            pos % mode.getCount() == 0 ? pos : page * mode.getCount() + modeForCount(pos % mode
                .getCount()).getCount();
        return index;
    }

    /**
     * 初始化窗口组.
     *
     * @param winCount 窗口数量.
     */
    private void initWindows(final int winCount) {
        items = new ArrayList<>();
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int index = 0; index < winCount; index++) {
            View view = mInflater.inflate(R.layout.os_hcm_video_play_window, null);
            windowGroup.addView(view);
            PlayViewContract.View2 playWindowView = PlayWindowView.create(view);
            items.add(playWindowView);
        }
        // The picture-in-picture window is built only once, together with the first set of play
        // windows.
        initPipWindow();
    }

    /**
     * 添加窗口视图.
     *
     * @param winCount 增加的窗口数量.
     */
    private void addWindows(final int winCount) {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int index = 0; index < winCount; index++) {
            View view = mInflater.inflate(R.layout.os_hcm_video_play_window, null);
            windowGroup.addView(view);
            PlayViewContract.View2 playWindowView = PlayWindowView.create(view);
            items.add(playWindowView);
        }
    }

    /**
     * 获取窗口组中最后一个视频窗口的索引值.
     *
     * @param winCount 窗口个数.
     * @return 获取窗口组中最后一个视频窗口的索引值.
     */
    private int maxWindowIndex(int winCount) {
        // Takes the larger of the 3x3 and 2x2 layouts so the index covers the worst case. The
        // result is discarded by both callers, so the call only runs the arithmetic.
        int three = calcWindowIndex(winCount, WindowGroup.WINDOW_MODE.THREE);
        int two = calcWindowIndex(winCount, WindowGroup.WINDOW_MODE.TWO);
        int maxIndex = Math.max(three, two);
        return maxIndex;
    }

    /**
     * 获取窗口模式.
     *
     * @param count 窗口计数.
     * @return 窗口模式.
     */
    private WindowGroup.WINDOW_MODE modeForCount(int count) {
        // Counts above 9, and zero or negative counts, fall back to mode ONE, the same as a count
        // of 1.
        WindowGroup.WINDOW_MODE mode = WindowGroup.WINDOW_MODE.ONE;
        if (count == 1) {
            mode = WindowGroup.WINDOW_MODE.ONE;
        } else if (1 < count && count <= 4) {
            mode = WindowGroup.WINDOW_MODE.TWO;
        } else if (4 < count && count <= 9) {
            mode = WindowGroup.WINDOW_MODE.THREE;
        }
        return mode;
    }

    /**
     * 横屏布局.
     */
    private void setLandscapeLayout(boolean selected) {
    }

    /**
     * 竖屏布局.
     */
    private void setPortraitLayout(boolean selected) {
    }

    /**
     * 初始化画中画通道窗口.
     */
    private void initPipWindow() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pipWindow = (DraggableRelativeLayout) mInflater.inflate(R.layout.os_hcm_video_play_pip_window, null);
        TextView osdText = pipWindow.findViewById(R.id.play_window_osd);
        osdText.setMaxLines(1);
        pipView = PlayWindowView.create(pipWindow);
        for (SurfaceView v : pipView.getSurfaceViews()) {
            // The pip surfaces draw above the play window surfaces under it, otherwise the
            // floating window would be hidden behind the videos.
            v.setZOrderOnTop(true);
            v.setZOrderMediaOverlay(true);
        }
        ((ViewGroup) getRootView()).addView(pipWindow);
        // Added to the root view but kept hidden until it is needed, so it exists before any call
        // to setExclusive or updateLayout.
        pipWindow.setVisibility(View.GONE);
        // 设置可双击
        pipWindow.setDoubleClickable(true);
        pipWindow.setOnGestureListener(new DraggableRelativeLayout.GestureListener() {
            @Override
            public void onSingleClick() {
                // A single tap on the pip window asks the presenter to enter exclusive mode.
                presenter.setExclusive(true);
            }

            @Override
            public void onDoubleClick() {
                presenter.onPipDoubleClick();
            }
        });
    }

    /**
     * 执行侧滑动画效果.
     *
     * @param selected 是否选中.
     */
    private void animateWindowGroup(boolean selected) {
        windowGroup.setPivotX(0);
        windowGroup.setPivotY(ScreenUtils2.getScreenHeight() / 2);
        // Example: a 1920 px screen with slideDistance 1440 gives a scale of 0.75, applied to both
        // axes to keep the aspect ratio.
        float scaleX = (float) slideDistance / ScreenUtils2.getScreenWidth();
        AnimatorSet lp = new AnimatorSet();
        // android 7.0以下布局的高度的变化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (selected) {
                lp.playTogether(
                    ObjectAnimator.ofFloat(windowGroup, "scaleX", 1.0f, scaleX),
                    ObjectAnimator.ofFloat(windowGroup, "scaleY", 1.0f, scaleX));
            } else {
                lp.playTogether(
                    ObjectAnimator.ofFloat(windowGroup, "scaleX", scaleX, 1.0f),
                    ObjectAnimator.ofFloat(windowGroup, "scaleY", scaleX, 1.0f));
            }
            lp.setDuration(300);
            lp.start();
        } else {
            int screenWidth;
            if (selected) {
                screenWidth = ScreenUtils2.getScreenWidth() - ptzLayoutWidth;
            } else {
                screenWidth = ScreenUtils2.getScreenWidth();
            }
            float hwrate;
            if (selected) {
                hwrate = ((float) ScreenUtils2.getScreenWidth() * 1.0f / ScreenUtils2.getScreenHeight());
            } else {
                // 1.78 is the 16:9 ratio used when the panel is closed; when it is open, the
                // screen's own width/height ratio is used.
                hwrate = 1.78f;
            }
            ViewGroup.LayoutParams paramsList = windowGroup.getLayoutParams();
            paramsList.width = screenWidth;
            paramsList.height = (int) (screenWidth / hwrate);
            windowGroup.setLayoutParams(paramsList);
        }
    }

    /**
     * 更新视频窗口的高度.
     *
     * @return 返回画幅的高度.
     */
    private int updateWindowHeight(boolean isShow) {
        ViewGroup.LayoutParams lp = windowGroup.getLayoutParams();
        if (isShow) {
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) pageIndicator
                .getLayoutParams();
            int indicatorMarginToWindow = marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
            // Leaves room for the page indicator and its vertical margins when it is shown, so the
            // indicator is not covered by the windows.
            lp.height = ScreenUtils2.getScreenHeight() - pageIndicator.getHeight() - indicatorMarginToWindow;
        } else {
            lp.height = ScreenUtils2.getScreenHeight();
        }
        return lp.height;
    }

    /**
     * 更新window指示器.
     */
    private void updatePageIndicator() {
        // A count of 0 is passed for a single page, so no dots appear.
        pageIndicator.setSize(windowGroup.getPageCount() > 1 ? windowGroup.getPageCount() : 0);
        // Selects the page only when the index is within the page count.
        if (windowGroup.getPageCount() > windowGroup.getPageIndex()) {
            pageIndicator.setMove(windowGroup.getPageIndex(), 0);
        }
        boolean isShow = windowGroup.getPageCount() > 1;
        pageIndicator.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Window height is left alone in portrait.
        if (!PlayControlState.isLandscape()) {
            return;
        }
        ViewGroup.LayoutParams lp = windowGroup.getLayoutParams();
        lp.height = updateWindowHeight(isShow);
        windowGroup.setLayoutParams(lp);
    }

    @Override
    public int getWindowGroupWidth() {
        return windowGroup.getWidth();
    }

    @Override
    public void setWindowCount(int count) {
        // Windows are inflated only once, on the first call while the group is empty; later calls
        // just change the visible count.
        if (windowGroup.getChildCount() == 0) {
            maxWindowIndex(count);
            this.initWindows(count);
        }
        windowGroup.setWindowCount(count);
    }

    @Override
    public void onWindowSwapped(int fromIndex, int toIndex) {
        presenter.onWindowSwapped(fromIndex, toIndex);
        // 交换窗口视图
        Collections.swap(items, fromIndex, toIndex);
    }

    @Override
    public void onWindowRemoved(int index, SubWindow window) {
        items.remove(index);
        presenter.onWindowRemoved(index, window);
    }

    @Override
    public void onPageChanged(int oldPageIndex, boolean isPageChanged) {
        pageIndicator.setMove(oldPageIndex, 0);
        if (isPageChanged) {
            presenter.onPageChanged(oldPageIndex);
        }
    }

    @Override
    public void setPlayMode(PLAY_MODE mode) {
        if (mode == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            // The message list entry appears only in live view and only when the server protocol
            // version is newer than V1.2.0.0.
            msgListImage.setVisibility(
                VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.2.0.0") ? View.VISIBLE : View.GONE);
        } else {
            msgListImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(WindowGroupContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setMaxWindowMode(WindowGroup.WINDOW_MODE mode) {
        windowGroup.setMaxWindowMode(mode);
        updatePageIndicator();
    }

    @Override
    public void updateLayout(boolean selected) {
        ViewGroup.LayoutParams linearParams = getRootView().getLayoutParams();
        ViewGroup.LayoutParams listParams = windowGroup.getLayoutParams();
        if (selected) {
            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 16:9 height derived from the screen width.
            listParams.height = (int) (ScreenUtils2.getScreenWidth() / 1.78f);
        } else {
            listParams.height = updateWindowHeight(windowGroup.getPageCount() > 1);
        }
        getRootView().setLayoutParams(linearParams);
        windowGroup.setLayoutParams(listParams);
        if (pipWindow != null) {
            int width = ScreenUtils2.getScreenWidth();
            ViewGroup.LayoutParams pipLayoutParams = pipWindow.getLayoutParams();
            // The pip window is a third of the screen width wide and a fifth of it high; example:
            // a 1080 px width gives 360 x 216. It is placed at the top-left margin.
            pipLayoutParams.width = width / 3;
            pipLayoutParams.height = width / 5;
            pipWindow.setLayoutParams(pipLayoutParams);
            int margin = (int) getContext().getResources().getDimension(R.dimen.video_pip_margin);
            pipWindow.setX(margin);
            pipWindow.setY(margin);
        }
    }

    @Override
    public void slideWindowGroup(boolean playPanelExpand, boolean stretch) {
        if (playPanelExpand) {
            // The width left for the group depends on which panel takes the side of the screen.
            slideDistance = ScreenUtils2.getScreenWidth() - leftPanelWidth;
        } else {
            slideDistance = ScreenUtils2.getScreenWidth() - ptzLayoutWidth;
        }
        final int[] location = new int[2];
        windowGroup.getLocationOnScreen(location);
        if (playPanelExpand) {
            setLandscapeLayout(stretch);
        } else {
            // Animates only while the group still overlaps the left panel area.
            if (location[0] < leftPanelWidth) {
                animateWindowGroup(stretch);
            } else {
                setPortraitLayout(stretch);
            }
        }
    }

    @Override
    public int getWindowGroupHeight() {
        return windowGroup.getHeight();
    }

    @Override
    public void updateWindowCount(int count) {
        maxWindowIndex(count);
        // Adds only the difference from the current child count. When count is less than or equal
        // to the children already present, the loop runs zero times and nothing is removed here.
        addWindows(count - windowGroup.getChildCount());
        windowGroup.setWindowCount(count);
    }

    @Override
    public void updateMsgListImageMargin(boolean selected) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) msgListImage.getLayoutParams();
        // With the panel selected, the entry shifts right by the left panel width to stay clear of
        // it.
        lp.setMarginStart(selected ? leftPanelWidth : 0);
        msgListImage.setLayoutParams(lp);
    }

    @Override
    public void onDragStateChanged(boolean ptz, boolean fullScreen) {
        presenter.onDragStateChanged(ptz, fullScreen);
    }

    @Override
    public void setSelectWindow(int count) {
        windowGroup.setSelectWindow(count);
    }

    @Override
    public void setDoubleClicked(boolean isDoublicked) {
        windowGroup.setDoubleClicked(isDoublicked);
        updatePageIndicator();
    }

    @Override
    public int[] getWindowGroupLocation() {
        int[] location = new int[2];
        windowGroup.getLocationInWindow(location);
        return location;
    }

    @Override
    public List<PlayViewContract.View2> getPlayWindowViews() {
        return items;
    }

    @Override
    public void setPageIndicatorVisible(boolean visible) {
        if (windowGroup.getPageCount() > 1) {
            // INVISIBLE rather than GONE keeps the indicator's space, so the window height stays
            // the same while it is hidden.
            pageIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public PlayViewContract.View2 getPipView() {
        return pipView;
    }

    @Override
    public void setExclusive(boolean isExclusive) {
        windowGroup.setExclusive(isExclusive);
        // While exclusive, touches on the window group are turned off.
        windowGroup.setTouchable(!isExclusive);
        // Uses the measured root width, so the result is 0 before the root has been measured.
        int width = getRootView().getMeasuredWidth();
        pipWindow.getLayoutParams().width = width / 3;
        pipWindow.getLayoutParams().height = width / 5;
        pipView.setWindowVisible(isExclusive);
        int margin = (int) getContext().getResources().getDimension(R.dimen.video_pip_margin);
        pipWindow.setX(margin);
        pipWindow.setY(margin);
    }

    @Override
    public WindowGroup.WINDOW_MODE getMaxWindowMode() {
        return windowGroup.getMaxWindowMode();
    }

    @Override
    public void onDoubleClickChanged(boolean isDoubleClicked) {
        presenter.onDoubleClickChanged(isDoubleClicked);
    }

    @Override
    public WindowGroup.WINDOW_MODE getCurrentPageWindowMode() {
        return windowGroup.getCurrentPageWindowMode();
    }

    @Override
    public void onExclusiveChanged(boolean isExclusive) {
        presenter.setExclusive(isExclusive);
    }

    @Override
    public WindowGroup.WINDOW_MODE getDisplayedWindowMode() {
        return windowGroup.getDisplayedWindowMode();
    }

    @Override
    public int getPageIndex() {
        return windowGroup.getPageIndex();
    }

    @Override
    protected void initData() {
        // Pixel sizes are read once here and reused by the slide and margin calculations.
        leftPanelWidth = getContext().getResources().getDimensionPixelSize(R.dimen.video_left_panel_width);
        ptzLayoutWidth = getContext().getResources().getDimensionPixelSize(R.dimen.video_ptz_layout_width);
    }

    @Override
    protected void initListener() {
        windowGroup.setOnWindowGroupCallback(this);
        msgListImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        windowGroup = findViewById(R.id.video_media_windowgroup);
        pageIndicator = findViewById(R.id.video_media_indicator);
        msgListImage = findViewById(R.id.video_media_msglist_image);
    }

    @Override
    public void onClick(View v) {
        if (v == msgListImage) {
            presenter.onMsgListClick();
        }
    }
}
