package hik.business.os.HikcentralMobile.view.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailContract;
import hik.business.os.HikcentralMobile.view.contract.ResourceListContract;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视图列表页
 */
public class ViewListPage extends BaseView implements ResourceListContract.ResourceListView {
    private XRecyclerView recyclerView; // 下拉刷新布局
    private FavoriteViewAdapter2 adapter; // 列表适配器
    private ArrayList<ViewListItem> items = new ArrayList<>(); // 全权管理列表数据
    private List<Resource> resources = new ArrayList<>();
    private ResourceListContract.ResourceListCallback presenter; // Presenter层回调
    private ThumbnailContract.ThumbnailView viewData; // 图片获取回调

    private Handler handler = new Handler(Looper.getMainLooper()); // 主线程Handler

    public static ViewListPage newInstance(View parent, View view) {
        ViewListPage viewListPage = new ViewListPage(view);
        viewListPage.onCreateView();
        return viewListPage;
    }
    public ViewListPage(View view) {
        super(view);
    }
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.view_refresh_failed) {
                // 刷新失败
                int tag = (int) v.getTag();
                // The tag value is read as an int and must be the item type set by the adapter,
                // otherwise the click does nothing.
                if (tag == 8) {
                    presenter.onRefreshPage(PAGE_SERIAL.PAGE_FIRST);
                } else if (tag == 6) {
                    // The tag of the failed cell tells which section to reload: 8 is favorites, 6
                    // is public (or all views on older protocols) and 12 is private, matching the
                    // cell types built in showResourceGroups.
                    if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
                        presenter.onPageLoadById(PAGE_SERIAL.PAGE_FIRST, 0);
                    } else {
                        presenter.onPageLoadById(PAGE_SERIAL.PAGE_FIRST, -1);
                    }
                } else if (tag == 12) {
                    presenter.onPageLoadById(PAGE_SERIAL.PAGE_FIRST, 1);
                }
            } else if (id == R.id.title_layout) {
                FlurryAnalysisEnum event = null;
                int tag = (int) v.getTag();
                switch (tag) {
                    case 1:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.VIEW_FAVORITEALL);
                        presenter.onFinish();
                        break;
                    case 3:
                        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
                            presenter.onViewSelected(0);
                            event = FlurryAnalysisEnum.VIEW_VIEWPUBLICALL;
                        } else {
                            presenter.onViewSelected(-1);
                            event = FlurryAnalysisEnum.VIEW_VIEWCELL;
                        }
                        // Events for header tag 3 depend on the server protocol: newer servers
                        // split public and private views, older ones have a single view list.
                        FlurryLogger.logEvent(event);
                        break;
                    case 9:
                        presenter.onViewSelected(1);
                        event = FlurryAnalysisEnum.VIEW_VIEWPRIVATEALL;
                        FlurryLogger.logEvent(event);
                        break;
                    default:
                        break;
                }

            }
        }
    };

    @Override
    protected void initView() {
        recyclerView = (XRecyclerView) findViewById(R.id.view_recyclerview);

    }

    @Override
    protected void initData() {
        adapter = new FavoriteViewAdapter2(items, getContext(), itemClickListener);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListener() {
        // 下拉刷新监听
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.onPageLoad(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {

            }

        });
        adapter.setCellCallback(new FavoriteViewAdapter2.CellCallback() {
            @Override
            public void onReachEnd() {
                FlurryLogger.logEvent(FlurryAnalysisEnum.FAVORITE_ICONLIVEVIEW);
                presenter.onFinish();
            }

            @Override
            public void onCellClick(Resource data) {

                presenter.onResourceClick(data);
            }
        });
        adapter.setCellListener(new ViewListAdapter.ViewClickListener() {
            @Override
            public void onViewClick(IUIView view) {
                // Clicks before setCallback are ignored.
                if (presenter == null)
                    return;
                // 视图没有资源时提示
                if (ListUtils2.isEmpty(view.getViewItemList())) {
                    showToast(R.string.os_hcm_NoResource);
                    return;
                }
                showLoading();
                presenter.onViewClick(view);
            }
        });
    }

    @Override
    public void setCallback(ResourceListContract.ResourceListCallback callback) {
        presenter = callback;
    }

    @Override
    public void showImage(final Resource resource, final Bitmap bitmap) {
        // Thumbnails may arrive off the main thread, so the adapter is updated through the
        // main-thread handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.updateCellImage(resource, bitmap);
            }
        });
    }

    @Override
    public void setListener(ThumbnailContract.ThumbnailView thumbnailView) {
        viewData = thumbnailView;
        // The adapter exists only after initData, so an earlier call stores the binder only.
        if (adapter != null)
            adapter.setItemBinder(viewData);
    }

    /**
     * 重建整个列表：收藏资源及视图分组
     */
    @Override
    public void showResourceGroups(List<Resource> favoriteResources, Map<Integer, List<IUIView>> viewLinkedMap) {
        finishRefresh();
        resources.clear();
        items.clear();
        ViewListItem viewListItem;
        // 我的收藏
        viewListItem = new ViewListItem(null, 1);
        items.add(viewListItem);
        // 错误、无数据状态或收藏资源，上限16
        if (favoriteResources == null) {
            viewListItem = new ViewListItem(null, 8);
        } else if (!ListUtils2.isEmpty(favoriteResources)) {
            // 上限16
            if (favoriteResources.size() > 16) {
                resources.addAll(favoriteResources.subList(0, 16));
            } else {
                resources.addAll(favoriteResources);
            }
            viewListItem = new ViewListItem(resources, 2);
        } else {
            viewListItem = new ViewListItem(resources, 7);
        }
        items.add(viewListItem);
        // 公共视图标题头
        viewListItem = new ViewListItem(null, 3);
        items.add(viewListItem);
        // 错误、无视图状态或视图列表，上限15
        if (viewLinkedMap.size() > 0) {
            if (viewLinkedMap.containsKey(-1)) {
                addSection(viewLinkedMap, -1);
            } else {
                addSection(viewLinkedMap, 0);
                // 私有视图标题头
                viewListItem = new ViewListItem(null, 9);
                items.add(viewListItem);
                addSection(viewLinkedMap, 1);
            }
        }
        // The list has no paging, so load more stays disabled after each rebuild.
        recyclerView.setLoadingMoreEnabled(false);
        adapter.replaceAll(items);
    }
    /**
     * Appends one view section cell for the key: null gives an error cell (12 private, 6
     * otherwise), empty gives a no-view cell (11 or 5), otherwise at most 15 views (type 10 or 4).
     */
    private void addSection(Map<Integer, List<IUIView>> viewLinkedMap, int key) {
        List<IUIView> views = viewLinkedMap.get(key);
        ViewListItem viewListItem;
        List<IUIView> showViews = new ArrayList<>();
        if (views == null) {
            if (key == 1) {
                viewListItem = new ViewListItem(null, 12);
            } else {
                viewListItem = new ViewListItem(null, 6);
            }
            items.add(viewListItem);
            adapter.replaceAll(items);
        } else if (!ListUtils2.isEmpty(views)) {
            // 上限15
            if (views.size() > 15) {
                showViews.addAll(views.subList(0, 15));
            } else {
                showViews.addAll(views);
            }
            if (key == 1) {
                viewListItem = new ViewListItem(showViews, 10);
            } else {
                viewListItem = new ViewListItem(showViews, 4);
            }
            items.add(viewListItem);
        } else {
            if (key == 1) {
                viewListItem = new ViewListItem(viewLinkedMap, 11);
            } else {
                viewListItem = new ViewListItem(viewLinkedMap, 5);
            }
            items.add(viewListItem);
        }
    }

    /**
     * Replaces only position 1, the favorites cell, so showResourceGroups must have built the list
     * first.
     */
    @Override
    public void showResources(List<Resource> resourceList) {
        ViewListItem viewListItem;
        ArrayList<Resource> showResources = new ArrayList<>();
        // 错误、无数据状态或资源列表，上限16
        if (resourceList == null) {
            viewListItem = new ViewListItem(null, 8);
        } else if (!ListUtils2.isEmpty(resourceList)) {
            if (resourceList.size() > 16) {
                showResources.addAll(resourceList.subList(0, 16));
            } else {
                showResources.clear();
                showResources.addAll(resourceList);
            }
            viewListItem = new ViewListItem(showResources, 2);
        } else {
            viewListItem = new ViewListItem(null, 7);
        }
        adapter.replaceItem(1, viewListItem);
    }

    @Override
    public void showEmpty() {
        dismissLoading();
    }

    /**
     * 刷新公共或私有视图分组
     */
    @Override
    public void showViews(List<IUIView> iuiViews, boolean isAdmin, int tag) {
        finishRefresh();
        ViewListItem viewListItem;
        ArrayList<IUIView> showViews = new ArrayList<>();
        if (iuiViews == null) {
            if (tag == 1) {
                viewListItem = new ViewListItem(null, 12);
                adapter.replaceItem(5, viewListItem);
            } else {
                viewListItem = new ViewListItem(null, 6);
                adapter.replaceItem(3, viewListItem);
            }
            // The error cell is placed at once, so the rest of the method is skipped.
            return;
        }
        if (!ListUtils2.isEmpty(iuiViews)) {
            // 上限15
            if (iuiViews.size() > 15) {
                showViews.addAll(iuiViews.subList(0, 15));
            } else {
                showViews.clear();
                showViews.addAll(iuiViews);
            }
            if (tag == 1) {
                viewListItem = new ViewListItem(showViews, 10);
            } else {
                viewListItem = new ViewListItem(showViews, 4);
            }
        } else {
            if (tag == 1) {
                viewListItem = new ViewListItem(null, 11);
            } else {
                viewListItem = new ViewListItem(null, 5);
            }
        }
        if (tag == 1) {
            adapter.replaceItem(5, viewListItem);
        } else {
            adapter.replaceItem(3, viewListItem);
        }
    }

    public void finishRefresh() {
        recyclerView.refreshComplete();
    }

}
