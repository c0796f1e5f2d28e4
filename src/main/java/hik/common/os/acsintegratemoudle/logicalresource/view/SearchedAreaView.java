package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.contract.ResourceContract;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 搜索的区域
 */
public class SearchedAreaView extends BaseView implements ResourceContract.ResourceView {
    private XRecyclerView listView;
    private SearchedAreaAdapter adapter;
    private ResourceContract.ResourceListener presenter;

    private SearchedAreaView(View rootView) {
        super(rootView);
    }

    public static SearchedAreaView create(View rootView) {
        SearchedAreaView areaView = new SearchedAreaView(rootView);
        areaView.onCreateView();
        return areaView;
    }

    @Override
    public void clearSelection() {
        listView.refreshComplete();
        listView.showEmptyView();
    }

    @Override
    public void setListener(ResourceContract.ResourceListener listener) {
        this.presenter = listener;
    }

    @Override
    public void showResources(List<TreeNode> resources, boolean hasMore) {
        listView.setHasMore(hasMore);
        // An empty page triggers showEmptyView() on the list before the adapter switches to its empty row.
        if (resources.size() <= 0) {
            listView.showEmptyView();
        }
        adapter.setAreas(resources);
    }

    @Override
    protected void initData() {
        // Pull to refresh asks for the first page and loading more asks for the next one, as set
        // in initListener.
        listView.setPullRefreshEnabled(true);
        adapter = new SearchedAreaAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The presenter must be set through setListener before the list can page, or this
                // throws.
                presenter.onPageChanged(PAGE_SERIAL.PAGE_NEXT);
            }

            @Override
            public void onRefresh() {
                presenter.onPageChanged(PAGE_SERIAL.PAGE_FIRST);
            }
        });
        adapter.setListener(new SearchedAreaAdapter.OnAreaClickListener() {
            @Override
            public void onAreaClick(TreeNode area) {
                presenter.onItemSelected(area);
            }
        });
    }

    @Override
    protected void initView() {
        listView = (XRecyclerView) findViewById(R.id.searched_area_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
    }
}
