package hik.business.os.HikcentralMobile.videoIntercom.view;

import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.videoIntercom.contract.PreviewContract;
import hik.common.os.hikcentral.widget.BallLoadingView;

/**
 * 视频详情
 */
public class VideoDetailView extends BaseView implements View.OnClickListener, PreviewContract.View2 {

    private SurfaceView surfaceView;
    private ImageView captureImage;
    private BallLoadingView loadingView;
    private RelativeLayout failedLayout;
    private TextView failedInfoText;
    private ImageView failedRefreshImage;
    private ImageView playImage;
    private PreviewContract.Presenter detailPresenter;


    private VideoDetailView(View rootView) {
        super(rootView);
    }

    /**
     * Instances come only from here so that onCreateView, which runs initView, initListener and
     * initData, has always run before any other method touches the widget fields.
     */
    public static VideoDetailView create(View rootView) {
        VideoDetailView videoDetailView = new VideoDetailView(rootView);
        videoDetailView.onCreateView();
        return videoDetailView;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void showImage(Bitmap loadImage) {
        captureImage.setImageBitmap(loadImage);
    }

    public void setDetailPresenter(PreviewContract.Presenter presenter) {
        this.detailPresenter = presenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        failedRefreshImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        surfaceView = (SurfaceView) findViewById(R.id.resource_detail_video_surface_view);
        captureImage = (ImageView) findViewById(R.id.resource_detail_video_capture_image);
        loadingView = (BallLoadingView) findViewById(R.id.resource_detail_video_loading_view);
        failedLayout = (RelativeLayout) findViewById(R.id.resource_detail_video_failed_layout);
        failedInfoText = (TextView) findViewById(R.id.resource_detail_video_failed_info_text);
        failedRefreshImage = (ImageView) findViewById(R.id.resource_detail_video_failed_refresh_image);
        playImage = (ImageView) findViewById(R.id.resource_detail_video_play_image);
    }

    @Override
    public void showError(String error) {
        // The still image is brought back on error so the failure panel sits over the last frame
        // instead of a blank surface.
        captureImage.setVisibility(View.VISIBLE);
        failedInfoText.setText(error);
        failedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPlayButtonVisible(boolean visible) {
        // True shows the play button and false hides it.
        playImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Playing hides both the still and the failure panel, so a successful replay clears an earlier
     * error.
     */
    @Override
    public void showPlaying() {
        captureImage.setVisibility(View.GONE);
        failedLayout.setVisibility(View.GONE);
    }

    @Override
    public void showStopped() {
        captureImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The placeholder image is set before play() so the previous camera's still does not stay
        // visible while the new stream starts.
        if (id == R.id.resource_detail_video_play_image) {
            //预览
            captureImage.setImageResource(R.mipmap.os_hcm_cameralist_define_dark);
            // detailPresenter is set only through setPresenter or setDetailPresenter; a click
            // before either has run will throw.
            detailPresenter.play();
        } else if (id == R.id.resource_detail_video_failed_refresh_image) {
            //刷新
            detailPresenter.replay();

        }
    }

    @Override
    public void setPresenter(PreviewContract.Presenter presenter) {
        setDetailPresenter(presenter);
    }

    public void setViewVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
