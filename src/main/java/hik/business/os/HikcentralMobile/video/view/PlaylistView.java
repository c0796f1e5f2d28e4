package hik.business.os.HikcentralMobile.video.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.video.contract.PictureContract;
import hik.business.os.HikcentralMobile.video.control.PlayControlState;

import java.util.List;

/**
 * @描述 列表视图模块，处理用户交互，利用presenter传递动作，处理从presenter更新的数据
 */
public class PlaylistView extends BaseView implements View.OnClickListener, PictureContract.View2 {
    private PictureContract.Presenter presenter;

    private View portraitView;
    private View cancelImage;
    private FrameLayout portraitContainer;

    private View playlistLayout;
    private ListView listView;
    private CameraListAdapter2 adapter;

    private View landscapeView;
    private View landscapeLeftView;
    private FrameLayout landscapeContainer;

    public PlaylistView(View portrait, View landscape) {
        super(portrait);
        this.portraitView = portrait;
        this.landscapeView = landscape;
        onCreateView();
    }

    public static PlaylistView create(View portrait, View landscape) {
        return new PlaylistView(portrait, landscape);
    }

    public void setController(PictureContract.Presenter controler) {
        this.presenter = controler;
    }

    @Override
    public void setLandscapeVisible(boolean bVisible) {
        // Hiding does not detach the layout; only showing the other orientation does that.
        if (bVisible) {
            portraitContainer.removeAllViews();
            // The child-count guard avoids adding the same view twice when this is called
            // repeatedly.
            if (landscapeContainer.getChildCount() == 0) {
                landscapeContainer.addView(playlistLayout);
            }
        }
        landscapeView.setVisibility(bVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPortraitVisible(boolean bVisible) {
        if (bVisible) {
            landscapeContainer.removeAllViews();
            if (portraitContainer.getChildCount() == 0) {
                portraitContainer.addView(playlistLayout);
            }
        }
        portraitView.setVisibility(bVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCameras(List<Resource> resources, Resource camera) {
        adapter.setCameras(resources, camera);
    }

    @Override
    public void setCameraImage(Resource resource, Bitmap image) {
        adapter.setCameraImage(resource, image);
    }

    @Override
    public boolean isVisible() {
        return portraitView.getVisibility() == View.VISIBLE || landscapeView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void initData() {
        // The adapter is created in initView, which has to run first for this to be non-null.
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        cancelImage.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's selection is updated locally, so the tick shows without waiting
                // for the presenter. Both orientations are then closed.
                Resource camera = adapter.getCamera(position);
                presenter.onResourceSelected(camera);
                adapter.setSelectedCamera(camera);
                setLandscapeVisible(false);
                setPortraitVisible(false);
                if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK) {
                    FlurryLogger.logEvent(FlurryAnalysisEnum.PLAYBACK_PLAYLISTCELL);
                }
            }
        });
        landscapeLeftView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        cancelImage = findViewById(R.id.video_portrait_playlist_cancel_image);
        portraitContainer = (FrameLayout) findViewById(R.id.video_portrait_playlist_container);
        // Inflated without a parent so setPortraitVisible or setLandscapeVisible can attach it to
        // either container.
        playlistLayout = LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_video_playlist_layout, null, false);
        listView = (ListView) playlistLayout.findViewById(R.id.video_playlist_listview);
        adapter = new CameraListAdapter2(getContext());

        // These come from the landscape root, not the portrait root that findViewById searches.
        landscapeLeftView = landscapeView.findViewById(R.id.video_landscape_playlist_left_view);
        landscapeContainer = (FrameLayout) landscapeView.findViewById(R.id.video_landscape_playlist_container);
    }

    @Override
    public void onClick(View v) {
        if(v == cancelImage){
            //隐藏播放列表
            setPortraitVisible(false);
        } else if (v == landscapeLeftView) {
            //隐藏播放列表
            setLandscapeVisible(false);
        }
    }

    @Override
    public void setPresenter(PictureContract.Presenter presenter) {
        setController(presenter);
    }
}
