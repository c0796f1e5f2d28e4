package hik.business.os.alarmlog.alarm.view;

import android.graphics.PixelFormat;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.model.interfaces.ItemContainer;
import hik.business.os.HikcentralMobile.core.model.interfaces.TextItem;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.contract.ShortVideoContract;
import hik.business.os.alarmlog.alarm.presenter.ShortVideoPresenter;
import hik.common.os.hikcentral.widget.BallLoadingView;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.List;

/**
 * 短视频播放 Fragment类
 *
 * @Decription 播放器绑定窗口
 */

public class ShortVideoFragment extends BaseFragment implements ShortVideoContract.IView {
    public static final String PARAM_FILE = "file";
    private ShortVideoContract.IPresenter mPresenter;
    private ItemContainer mFile;
    private TextItem mUrlInfo;
    private SurfaceView mSurfaceView;
    private ProgressBar mProgressBar;
    private ImageView mCoverView;
    private ImageView mPlayImageView;
    private BallLoadingView mLoadingView;
    private ViewGroup mPlayWrapLayout;
    private ViewGroup mSurfaceWrapLayout;

    public static ShortVideoFragment newInstance(){
        return new ShortVideoFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.hcmalarm_short_video_fragment;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        super.initData();
        // The file item is handed over through the shared store under PARAM_FILE; with no entry or
        // an empty item list, no presenter is created and nothing starts.
        mFile = (ItemContainer) SharedDataStore.getInstance().get(PARAM_FILE);
        if (mFile == null) {
            return;
        }
        List<TextItem> list = mFile.getItems();
        if (ListUtils2.isEmpty(list)){
            return;
        }
        // Only the first text item is used; its text is the playable address.
        mUrlInfo = list.get(0);
        mPresenter = new ShortVideoPresenter(this);
        // An empty address means the file is not local yet, so it is downloaded first; otherwise
        // playback starts straight from the address.
        if (ListUtils2.isEmpty(mUrlInfo.getText())) {
            mPresenter.downloadFile(mFile);
        } else {
            mPresenter.startPlay(mUrlInfo.getText());
        }
        // Shows the loading state right after the request is issued; the presenter later reports
        // the outcome through setStartFinishState or setFailedState.
        setStartState();
    }

    /**
     * 事件监听初始化
     */
    @Override
    protected void initListener() {
        super.initListener();
        // Tapping anywhere on the root cancels the presenter's work and closes the hosting
        // activity.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.onCancel();
                }
                requireActivity().finish();
            }
        });
        mPlayImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set only when initData found a file item; without it there is nothing to retry.
                if (mUrlInfo == null) {
                    return;
                }
                if (ListUtils2.isEmpty(mUrlInfo.getText())) {
                    mPresenter.downloadFile(mFile);
                } else {
                    mPresenter.startPlay(mUrlInfo.getText());
                }
                setStartState();
            }
        });
    }

    /**
     * 控件初始化
     */
    @Override
    protected void initView() {
        super.initView();
        mPlayWrapLayout = (ViewGroup) findViewById(R.id.shortvideo_play_layout);
        mSurfaceWrapLayout = (ViewGroup) findViewById(R.id.shortvideo_play_surface_wrap);
        mSurfaceView = new SurfaceView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置播放窗口显示到顶层
        mSurfaceView.setZOrderOnTop(true);
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // The surface is created in code and added to the wrap layout at full size, so the
        // presenter renders into this instance through getSurfaceView.
        mSurfaceWrapLayout.addView(mSurfaceView, layoutParams);

        mProgressBar = (ProgressBar) findViewById(R.id.shortvideo_play_progress);
        mCoverView = (ImageView) findViewById(R.id.shortvideo_play_cover_image);
        mPlayImageView = (ImageView) findViewById(R.id.shortvideo_play_start_image);
        mLoadingView = (BallLoadingView) findViewById(R.id.shortvideo_play_loading_view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData returned early, so no presenter exists to release.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * 更新错误提示信息
     * @param info 信息
     */
    @Override
    public void promptErrorInfo(String info) {
        ToastUtil.showShort(getContext(), info);
    }

    @Override
    public void setFailedState() {
        mCoverView.setVisibility(View.VISIBLE);
        mPlayImageView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void setMaxProgress(int maxProgress) {
        mProgressBar.setMax(maxProgress);
    }

    @Override
    public void setStartFinishState(boolean canPlay) {
        if (canPlay) {
            mCoverView.setVisibility(View.GONE);
        } else {
            mCoverView.setVisibility(View.VISIBLE);
            mPlayImageView.setVisibility(View.VISIBLE);
        }
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void setStartState() {
        // Progress restarts at zero and the play button is hidden while loading, which stops a
        // second start during a run.
        mSurfaceView.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        mCoverView.setVisibility(View.VISIBLE);
        mPlayImageView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStopState() {
        // INVISIBLE rather than GONE keeps the surface's layout space while stopped.
        mSurfaceView.setVisibility(View.INVISIBLE);
        mCoverView.setVisibility(View.VISIBLE);
        mPlayImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateProgress(int progress) {
        mProgressBar.setProgress(progress);
    }
}
