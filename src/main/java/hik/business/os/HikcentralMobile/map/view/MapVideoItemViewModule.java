package hik.business.os.HikcentralMobile.map.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.map.contract.MapVideoItemContract;
import hik.common.os.hikcentral.widget.BallLoadingView;

/**
 * <p>移动端滚动视频视图类</p>
 */
public class MapVideoItemViewModule extends BaseView implements MapVideoItemContract.IView
{
    private MapVideoItemContract.IControl mControl;
    private SurfaceView mSurfaceView;
    private ImageView mDefaultImageView;
    private BallLoadingView mLoadingView;
    private RelativeLayout mFailedLayout;
    private TextView mFailedInfoTextView;
    private ImageView mRefreshImg;

    public static MapVideoItemViewModule newInstance(View rootView)
    {
        MapVideoItemViewModule mapVideoItemViewModule = new MapVideoItemViewModule(rootView);
        mapVideoItemViewModule.onCreateView();
        return mapVideoItemViewModule;
    }

    private MapVideoItemViewModule(View rootView)
    {
        super(rootView);
    }

    @Override
    protected void initView()
    {
        mSurfaceView = (SurfaceView) findViewById(R.id.map_video_surface_view);
        mDefaultImageView = (ImageView) findViewById(R.id.map_video_default_image);
        mLoadingView = (BallLoadingView) findViewById(R.id.map_video_window_loading_view);
        mFailedLayout = (RelativeLayout) findViewById(R.id.map_video_play_failed_layout);
        mFailedInfoTextView = (TextView) findViewById(R.id.map_video_play_failed_info_text);
        mRefreshImg = (ImageView) findViewById(R.id.map_video_play_failed_refresh_image);
    }

    @Override
    protected void initListener()
    {
        // The refresh button forwards only to mControl, which must be set by setControl before a
        // click.
        mRefreshImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mControl.onRefresh();
            }
        });
    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void showLoadingView()
    {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingView()
    {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public SurfaceView getSurfaceView()
    {
        return mSurfaceView;
    }

    /**
     * A failed play shows the default image together with the error text and the refresh area.
     */
    @Override
    public void setFailedState(String errorDesc)
    {
        mDefaultImageView.setVisibility(View.VISIBLE);
        mFailedInfoTextView.setText(errorDesc);
        mFailedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSuccessState()
    {
        mDefaultImageView.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.GONE);
    }

    /**
     * Only the default image is shown on stop; the failure layout keeps whatever state it had.
     */
    @Override
    public void setStopState()
    {
        mDefaultImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setControl(MapVideoItemContract.IControl control)
    {
        mControl = control;
    }

}
