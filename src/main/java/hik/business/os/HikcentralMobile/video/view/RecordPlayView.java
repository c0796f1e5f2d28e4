package hik.business.os.HikcentralMobile.video.view;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.video.contract.CaptureContract2;

/**
 * 录像回放视图
 */
public class RecordPlayView extends BaseView implements View.OnClickListener,
                                                        CaptureContract2.CaptureView {
    private ViewGroup playWrap;
    private ImageButton startButton;
    private ImageView coverView;
    private ViewGroup surfaceWrap;
    private SurfaceView surfaceView;
    private ProgressBar progressBar;
    private View emailWrap;
    private ImageButton emailButton;

    private CaptureContract2.CapturePresenter presenter;

    private RecordPlayView(View view) {super(view);}

    //----------------------------------------------------------------
    //  创建与接口方法
    //----------------------------------------------------------------

    public static RecordPlayView create(View rootView) {
        RecordPlayView view = new RecordPlayView(rootView);
        view.onCreateView();
        return view;
    }

    @Override
    public void setPresenter(CaptureContract2.CapturePresenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public void setProgressMax(int max) {
        progressBar.setMax(max);
    }

    @Override
    public void showCover(Bitmap preview) {
        if (preview != null) {
            coverView.setImageBitmap(preview);
        } else {
            coverView.setImageResource(R.mipmap.record_browse_default);
        }
    }

    //----------------------------------------------------------------
    //  初始化
    //----------------------------------------------------------------

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        playWrap = (ViewGroup) findViewById(R.id.video_record_play_wrap);

        surfaceWrap = (ViewGroup) findViewById(R.id.video_record_play_surface_wrap);
        startButton = (ImageButton) findViewById(R.id.video_record_play_start);
        coverView = (ImageView) findViewById(R.id.video_record_play_cover);

        // The surface is created in code and added to the wrapper so it can be stacked above other
        // windows; the presenter reaches it through getSurfaceView.
        surfaceView = new SurfaceView(getContext());
        // -1 is MATCH_PARENT for both sides, so the surface fills the wrapper.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
        // Z-order on top plus a translucent format lets the surface draw over the cover and
        // buttons while still showing through where nothing is rendered.
        surfaceView.setZOrderOnTop(true);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        surfaceWrap.addView(surfaceView, lp);

        progressBar = (ProgressBar) findViewById(R.id.video_record_play_progress);

        emailWrap = findViewById(R.id.video_record_play_email_wrap);
        emailButton = (ImageButton) findViewById(R.id.video_record_play_email);
    }

    @Override
    protected void initListener() {
        startButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        playWrap.setOnClickListener(this);
        // The root takes clicks too; onClick sends them to onRootClick, separate from the start
        // and email buttons. Clicks on playWrap reach onClick but match no branch.
        getRootView().setOnClickListener(this);
    }

    public void bindPresenter(CaptureContract2.CapturePresenter presenter) {
        this.presenter = presenter;
    }

    //----------------------------------------------------------------
    //  交互方法
    //----------------------------------------------------------------

    /**
     * 设置详情视图可见
     * @param detail 是否可见
     */
    @Override
    public void setPlayerVisible(boolean detail) {
        // 根节点的可见性和详情视图的可见性一致
        setVisibility(detail ? View.VISIBLE : View.GONE);
        // Each time the player is shown or hidden it resets to the idle state: surface hidden,
        // cover, start and email buttons shown.
        surfaceView.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.VISIBLE);
        emailButton.setVisibility(View.VISIBLE);
    }

    /**
     * 当前界面是否可见
     */
    @Override
    public boolean isViewVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * 设置当前播放进度
     */
    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * 设置全屏模式
     */
    @Override
    public void setFullScreen(boolean up) {
        RelativeLayout.LayoutParams playLp;
        RelativeLayout.LayoutParams emailLp;

        // When up is false the layout is portrait: black background and the play area centred;
        // when up is true it uses the browse background and vertical gravity.
        if (!up) {
            getRootView().setBackgroundColor(getContext().getResources().getColor(R.color.main_color_black));
            ((RelativeLayout)getRootView()).setGravity(Gravity.NO_GRAVITY);

            playLp = (RelativeLayout.LayoutParams)playWrap.getLayoutParams();
            // -1 is RelativeLayout.TRUE, which turns the rule on.
            playLp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            playWrap.setLayoutParams(playLp);

            emailLp = (RelativeLayout.LayoutParams) emailWrap.getLayoutParams();
            // Both branches keep the email area below the play area and change only its top
            // margin.
            emailLp.addRule(RelativeLayout.BELOW, playWrap.getId());

            emailLp.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.video_browser_btn_portrait_margin),
                    0, 0);
            emailWrap.setLayoutParams(emailLp);
        } else {
            getRootView().setBackgroundColor(getContext().getResources().getColor(R.color.video_capture_browse_bg));
            ((RelativeLayout)getRootView()).setGravity(Gravity.CENTER_VERTICAL);

            playLp = (RelativeLayout.LayoutParams)playWrap.getLayoutParams();
            // Without removing the centring rule the play area would stay centred after the
            // portrait call had added it.
            playLp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            playWrap.setLayoutParams(playLp);

            emailLp = (RelativeLayout.LayoutParams) emailWrap.getLayoutParams();
            emailLp.addRule(RelativeLayout.BELOW, playWrap.getId());

            emailLp.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.video_browser_btn_landscape_margin),
                    0, 0);
            emailWrap.setLayoutParams(emailLp);
        }
    }

    @Override
    public void showPlayingSurface() {
        surfaceView.setVisibility(View.VISIBLE);
        // Progress is reset to 0 each time playback starts showing, so an old position is not
        // displayed.
        progressBar.setProgress(0);
        coverView.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
    }

    /**
     * 为 false 时显示截图封面和播放按钮
     */
    @Override
    public void setCoverVisible(boolean b) {
        // Passing true does nothing; it does not hide the cover or the start button.
        if (!b) {
            coverView.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCoverAndStart() {
        // Unlike setPlayerVisible, this leaves the root visibility and the email button as they
        // are.
        surfaceView.setVisibility(View.INVISIBLE);
        coverView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public int getProgress() {
        return progressBar.getProgress();
    }

    //----------------------------------------------------------------
    //  点击事件
    //----------------------------------------------------------------

    @Override
    public void onClick(View view) {
        if (view == getRootView()) {
            // The presenter must be bound before any click, or this throws a NullPointerException.
            presenter.onRootClick();
        } else if (view == startButton) {
            presenter.onStartClick();
        } else if (view == emailButton) {
            presenter.onEmailClick();
        }
    }

}
