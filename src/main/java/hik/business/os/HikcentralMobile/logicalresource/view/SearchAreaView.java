package hik.business.os.HikcentralMobile.logicalresource.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceDeviceContract;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Paged list of searched areas that forwards refresh, load more and clicks to the bound listener.
 */
public class SearchAreaView extends BaseView implements ResourceDeviceContract.View2 {

    private ResourceDeviceContract.Listener listener;

    private XRecyclerView listView;
    private AreaListAdapter adapter;

    private SearchAreaView(View rootView) {
        super(rootView);
    }

    public static SearchAreaView create(View rootView) {
        SearchAreaView view = new SearchAreaView(rootView);
        view.onCreateView();
        return view;
    }

    @Override
    protected void initView() {
        listView = (XRecyclerView) findViewById(R.id.searched_area_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(manager);
    }

    @Override
    protected void initListener() {
        // Pull to refresh asks for the first page and scrolling to the end asks for the next one.
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                listener.onDeviceTab(PAGE_SERIAL.PAGE_NEXT);
            }

            @Override
            public void onRefresh() {
                listener.onDeviceTab(PAGE_SERIAL.PAGE_FIRST);
            }
        });

        // The adapter is built in initData, so this relies on BaseView calling initData before
        // initListener.
        adapter.setOnAreaClickListener(new AreaListAdapter.OnAreaClickListener() {
            @Override
            public void onAreaClick(TreeNode areaNode) {
                // listener is only set by bindDeviceListener; a click before binding throws.
                listener.onDeviceSelected(areaNode);
            }
        });
    }

    @Override
    protected void initData() {
        listView.setPullRefreshEnabled(true);
        adapter = new AreaListAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    public void bindDeviceListener(ResourceDeviceContract.Listener presenter) {
        this.listener = presenter;
    }

    @Override
    public void showDevices(List<TreeNode> areaList, boolean hasMore) {
        // hasMore is set before the items so the list knows whether another page can be loaded.
        listView.setHasMore(hasMore);
        // An empty result still reaches the adapter, which then shows its single empty row.
        if (areaList.size() <= 0) {
            listView.loadMoreComplete();
        }
        adapter.setItems(areaList);
    }

    @Override
    public void showDeviceList() {
        listView.refreshComplete();
        listView.loadMoreComplete();
    }

    @Override
    public void hideDeviceList() {
        listView.refresh();
    }
}
