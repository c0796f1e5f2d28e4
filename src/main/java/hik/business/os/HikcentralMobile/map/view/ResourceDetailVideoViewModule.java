package hik.business.os.HikcentralMobile.map.view;

import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.map.contract.ResourceDetailVideoContract;
import hik.common.os.hikcentral.widget.BallLoadingView;

/**
 * Inline video player for a resource detail: surface, snapshot placeholder, loading spinner and
 * failed or retry overlay, all driven by the presenter.
 */
public class ResourceDetailVideoViewModule extends BaseView implements View.OnClickListener, ResourceDetailVideoContract.IView{
    private SurfaceView mSurfaceView;
    private ImageView mCaptureImageView;
    private BallLoadingView mLoadingView;
    private RelativeLayout mFailedLayout;
    private TextView mFailedInfoTextView;
    private ImageView mRefreshImg;
    private ImageView mPlayImageView;

    private ResourceDetailVideoContract.IControl mControl;

    private ResourceDetailVideoViewModule(View view) {
        super(view);
    }

    public static ResourceDetailVideoViewModule newInstance(View root){
        ResourceDetailVideoViewModule videoViewModule = new ResourceDetailVideoViewModule(root);
        videoViewModule.onCreateView();
        return videoViewModule;
    }

    @Override
    public void dismissLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mRefreshImg.setOnClickListener(this);
        mPlayImageView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mSurfaceView = (SurfaceView) findViewById(R.id.resource_detail_video_surface_view);
        mCaptureImageView = (ImageView) findViewById(R.id.resource_detail_video_capture_image);
        mLoadingView = (BallLoadingView) findViewById(R.id.resource_detail_video_loading_view);
        mFailedLayout = (RelativeLayout) findViewById(R.id.resource_detail_video_failed_layout);
        mFailedInfoTextView = (TextView) findViewById(R.id.resource_detail_video_failed_info_text);
        mRefreshImg = (ImageView) findViewById(R.id.resource_detail_video_failed_refresh_image);
        mPlayImageView = (ImageView) findViewById(R.id.resource_detail_video_play_image);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.resource_detail_video_play_image) {
            // The snapshot is reset to the default image before playing, so an old frame is not
            // shown while the new stream loads.
            mCaptureImageView.setImageResource(R.mipmap.os_hcm_camera_default_back);
            mControl.startPlay();
        }else if (id == R.id.resource_detail_video_failed_refresh_image) {
            mControl.onRefresh();
        }
    }

    @Override
    public void setFailedState(String info) {
        // On failure the snapshot stays visible behind the message and refresh button, so the area
        // is never blank.
        mCaptureImageView.setVisibility(View.VISIBLE);
        mFailedInfoTextView.setText(info);
        mFailedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(ResourceDetailVideoContract.IControl presenter) {
        mControl = presenter;
    }

    @Override
    public void setStopState() {
        // Stopping only shows the last snapshot again. The failed overlay and loading view keep
        // their current state.
        mCaptureImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSuccessState() {
        // Once video renders, the snapshot and failed overlay hide so the surface is visible.
        mCaptureImageView.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrHide(boolean isShow) {
        // Hides the whole module root rather than single children.
        setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPlayImageView(boolean isShow) {
        mPlayImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateCapture(Bitmap bitmap) {
        mCaptureImageView.setImageBitmap(bitmap);
    }
}
