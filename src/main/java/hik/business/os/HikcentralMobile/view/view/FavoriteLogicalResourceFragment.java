package hik.business.os.HikcentralMobile.view.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryReporter;
import hik.business.os.HikcentralMobile.core.model.interfaces.LogicalResource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.video.model.play.LiveViewPlayParam;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.business.os.HikcentralMobile.view.contract.favorite.FavoriteResourceListener;
import hik.business.os.HikcentralMobile.logicalresource.presenter.ResourceListPresenter;
import hik.business.os.HikcentralMobile.view.presenter.FavoriteResourcePresenter;
import hik.business.os.HikcentralMobile.loader.api.ResourceLoader;
import hik.business.os.HikcentralMobile.loader.ResourceLoaderImpl;
import hik.common.hi.core.function.config.FunctionSettings;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏中显示逻辑资源列表页面的Fragment
 *
 */
public class FavoriteLogicalResourceFragment extends BaseTabFragment implements FavoriteResourceListener {
    // 资源显示列表
    private XRecyclerView recyclerView;
    // 资源显示列表的布局类型
    private GridLayoutManager layoutManager;
    // 资源显示列表的适配器
    private ResourceAdapter adapter;
    // 从我的收藏中获取逻辑资源列表的Presenter
    private ResourceListPresenter presenter;
    // 逻辑资源的类型
    private LOGICAL_RESOURCE_TYPE resourceType;
    // 显示列表中每一个逻辑资源的视频工作图片
    private ResourceLoader resourceLoader;
    // 当前Fragment显示的逻辑资源
    private List<LogicalResource> resources = new ArrayList<>();
    // 当前Fragment是否创建
    private boolean created = false;

    /**
     * Created on the thread that builds the fragment, so posted work runs there.
     */
    private Handler handler = new Handler();

    /**
     * The type is stored as its int value under "type" and read back in initData, so the fragment
     * keeps its type when it is recreated from its arguments.
     */
    public static FavoriteLogicalResourceFragment newInstance(LOGICAL_RESOURCE_TYPE resourceType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", resourceType.getValue());
        FavoriteLogicalResourceFragment fragment = new FavoriteLogicalResourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Loading also re-enables image loading, which onUserVisibleChanged turns off while the
        // tab is hidden.
        super.loadData();
        recyclerView.refresh();
        resourceLoader.setEnabled(true);
    }

    @Override
    public void onResourceImageLoaded(LogicalResource resource, final Bitmap bitmap) {
        final LogicalResource logicalResource = resource;
        // The image callback may come from another thread, so the adapter is updated through the
        // handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.updateImage(logicalResource, bitmap);
            }
        });
    }

    @Override
    public void showResources(List<LogicalResource> resources, boolean hasMoreData) {
        // 没有资源时显示一列，否则显示两列
        int spanCount = ListUtils2.isEmpty(resources) ? 1 : 2;
        // 设置整体的列
        layoutManager.setSpanCount(spanCount);
        // 保存逻辑资源
        this.resources.clear();
        // The list is copied into the field and never replaced, so the adapter, the resource
        // loader and the click handler all keep the same list instance.
        this.resources.addAll(resources);
        // 刷新显示逻辑资源
        adapter.setData(this.resources);
        // 设置是否还有更多的数据
        recyclerView.setHasMore(hasMoreData);
        // The loader only exists after initData has run, so results that arrive before that skip
        // image loading.
        if (resourceLoader != null) {
            resourceLoader.setRecyclerView(recyclerView);
            resourceLoader.setResources(this.resources);
        }
    }

    @Override
    protected void onUserVisibleChanged(boolean visible) {
        super.onUserVisibleChanged(visible);
        // Becoming visible triggers a list refresh; image loading follows visibility either way.
        if (visible) {
            recyclerView.refresh();
        }
        resourceLoader.setEnabled(visible);
    }

    @Override
    public boolean isViewCreated() {
        return created;
    }

    @Override
    public void finishLoading() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_favorites_resource_list_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            // With no arguments resourceType stays null and is passed to the presenter as null.
            resourceType = LOGICAL_RESOURCE_TYPE.getEnum(getArguments().getInt("type"));
        }
        presenter = new FavoriteResourcePresenter(this, resourceType);
        adapter = new ResourceAdapter(getContext());
        recyclerView.setAdapter(adapter);
        resourceLoader = new ResourceLoaderImpl();
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.loadResources(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {
                presenter.loadResources(PAGE_SERIAL.PAGE_NEXT);
            }
        });
        adapter.setOnItemClickListener(new ResourceAdapter.ResourceItemClickListener() {
            @Override
            public void onItemClick(LogicalResource resource) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.FAVORITE_CLICKCELL);
                LiveViewPlayParam param = new LiveViewPlayParam();
                param.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
                // Only the clicked resource is played, and the whole list is passed along as well.
                List<LogicalResource> resources = new ArrayList<>();
                resources.add(resource);
                param.setPlayResources(resources);
                param.setResources(FavoriteLogicalResourceFragment.this.resources);
                param.setConfig(FunctionSettings.getInstance().getConfig());
                // The parameters go to VideoActivity through SharedDataStore under "play_param", not
                // through the Intent.
                SharedDataStore.getInstance().put("play_param", param);
                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (XRecyclerView) findViewById(R.id.favorites_logical_resource_list);
        // Starts with one column; showResources switches to two once there is data.
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isViewCreated reports this flag, which stays true from onCreate until onDestroy.
        created = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        created = false;
        if (presenter != null) {
            presenter.destroy();
        }
        if (resourceLoader != null) {
            resourceLoader.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load is left to loadData, so only later resumes refresh here.
        if (!isFirstLoad()) {
            recyclerView.refresh();
        }
    }

}
