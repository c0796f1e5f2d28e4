package hik.business.os.HikcentralMobile.view.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.LazyFragment;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailContract;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailControl;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.business.os.HikcentralMobile.view.contract.ResourceContract;
import hik.business.os.HikcentralMobile.view.viewlist.ResourcePresenter;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 收藏资源列表视图<br>
 */
public class FavoriteResourceFragment extends LazyFragment implements ResourceContract.ResourceView {
    /**
     * One page of the favourites screen, holding the resources of a single logical resource type,
     * loaded lazily when first shown.
     */
    private XRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private FavoriteResourceAdapter adapter;
    private ResourceContract.PageListener presenter;
    private LOGICAL_RESOURCE_TYPE resourceType;
    private List<Resource> resources = new ArrayList<>();
    private ThumbnailContract.ThumbnailView listHelper;
    private boolean active = false;
    private Handler handler = new Handler();

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_favorites_resource_list_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (XRecyclerView) findViewById(R.id.favorites_logical_resource_list);
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(10));
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments resourceType stays null and the presenter is built with null;
        // newInstance always supplies them.
        if (getArguments() != null) {
            resourceType = LOGICAL_RESOURCE_TYPE.getEnum(getArguments().getInt("type"));
        }
        presenter = new ResourcePresenter(this, resourceType);
        adapter = new FavoriteResourceAdapter(getContext());
        recyclerView.setAdapter(adapter);
        listHelper = new ThumbnailControl();
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.loadPage(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {
                presenter.loadPage(PAGE_SERIAL.PAGE_NEXT);
            }
        });
        adapter.setItemClickListener(new FavoriteResourceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Resource resource) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.FAVORITE_CLICKCELL);
                PlayParamsHolder.LiveParams liveParams = new PlayParamsHolder.LiveParams();
                liveParams.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
                List<Resource> playObjs = new ArrayList<>();
                playObjs.add(resource);
                liveParams.setPlayResources(playObjs);
                // The whole current list is passed along with the tapped resource, so the player
                // can offer the other resources of this tab.
                liveParams.setResources(resources);
                liveParams.setHardDecode(HiConfig.getInstance().isHardDecode());
                // Play parameters go through the shared data store rather than the intent, so they
                // must be stored before VideoActivity starts.
                SharedDataStore.getInstance().put("play_param", liveParams);
                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Thumbnails can arrive off the main thread, so updating the adapter is posted to this
     * fragment's handler.
     */
    @Override
    public void showImage(final Resource resource, final Bitmap bitmap) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.updateBitmap(resource, bitmap);
            }
        });
    }

    @Override
    public void showResources(List<Resource> data, boolean hasMore) {
        // An empty result uses one column so the placeholder spans the full width; otherwise two
        // columns.
        layoutManager.setSpanCount(ListUtils2.isEmpty(data) ? 1 : 2);
        resources.clear();
        // The fragment keeps its own copy, and the adapter copies again, so later changes to data
        // do not affect what is shown.
        resources.addAll(data);
        adapter.setItems(resources);
        recyclerView.setHasMore(hasMore);
        if (listHelper != null) {
            listHelper.setRecyclerView(recyclerView);
            listHelper.setResourceList(resources);
        }
    }

    @Override
    public void hideLoading() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * isActive reports true from creation until destruction; the presenter can use it to drop
     * results for a dead view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        active = false;
        if (presenter != null) {
            presenter.unregisterObserver();
        }
        if (listHelper != null) {
            listHelper.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first visible refresh is done in onFragmentFirstVisible, so only later resumes
        // reload here.
        if(!isFirstVisible()) {
            recyclerView.refresh();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            recyclerView.refresh();
        }
        // The thumbnail timer runs only while this page is visible, which limits refreshing to the
        // tab on screen.
        listHelper.setTimerEnabled(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        recyclerView.refresh();
        listHelper.setTimerEnabled(true);
    }

    /**
     * The type is passed as its int value in the arguments so it survives fragment recreation.
     */
    public static FavoriteResourceFragment newInstance(LOGICAL_RESOURCE_TYPE resourceType) {
        Bundle args = new Bundle();
        args.putInt("type", resourceType.getValue());
        FavoriteResourceFragment resourceFragment = new FavoriteResourceFragment();
        resourceFragment.setArguments(args);
        return resourceFragment;
    }

    @Override
    public boolean isActive() {
        return active;
    }
}
