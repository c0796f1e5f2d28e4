package hik.business.os.HikcentralMobile.logicalresource.view;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.MapResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceDragContract;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Description  逻辑资源搜索界面
 * <p>
 */

public class SearchResourceView extends BaseView implements ResourceDragContract.View2 {

    private ResourceDragContract.Presenter presenter;

    private XRecyclerView listView;
    private ResourceListAdapter adapter;

    private SearchResourceView(View rootView) {
        super(rootView);
    }

    public static SearchResourceView create(View rootView) {
        SearchResourceView view = new SearchResourceView(rootView);
        view.onCreateView();
        return view;
    }

    @Override
    protected void initView() {
        listView = (XRecyclerView) findViewById(R.id.searched_logical_resource_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(manager);
    }

    @Override
    protected void initListener() {
        // Pull to refresh asks for the first page and scrolling to the end asks for the next one.
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // presenter is set only through setPresenter or attachPresenter; paging before
                // that throws.
                presenter.onDragPage(PAGE_SERIAL.PAGE_NEXT);
            }

            @Override
            public void onRefresh() {
                presenter.onDragPage(PAGE_SERIAL.PAGE_FIRST);
            }
        });

        // The adapter is built in initData, so this relies on BaseView calling initData before
        // initListener.
        adapter.setOnItemClickListener(new ResourceListAdapter.ResourceItemClickListener() {

            @Override
            public void onItemClick(Resource resource) {
                // Tapping a map resource calls onDragEnd, and any other resource calls
                // onDragStart.
                if (resource instanceof MapResource) {
                    presenter.onDragEnd(resource);
                } else {
                    presenter.onDragStart(resource);
                }
            }
        });
    }

    @Override
    protected void initData() {
        listView.setPullRefreshEnabled(true);
        adapter = new ResourceListAdapter(getContext());
        listView.setAdapter(adapter);
    }

    public void attachPresenter(ResourceDragContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDragItems(List<Resource> items, boolean hasMore) {
        // hasMore is set before the items so the list knows whether another page can be loaded.
        listView.setHasMore(hasMore);
        // An empty page still reaches the adapter, which then shows its single empty row.
        if (items.size() <= 0) {
            listView.loadMoreComplete();
        }
        adapter.setItems(items);
    }

    @Override
    public void showDragImage(Resource resource, Bitmap bitmap) {
        adapter.updateBitmap(resource, bitmap);
    }

    @Override
    public void showDragView() {
        listView.refreshComplete();
        listView.loadMoreComplete();
    }

    @Override
    public void hideDragView() {
        listView.refresh();
    }

    @Override
    public void setPresenter(ResourceDragContract.Presenter presenter) {
        attachPresenter(presenter);
    }
}
