package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.contract.DeviceContract;
import hik.common.os.acsintegratemoudle.door.view.DoorResourceAdapter;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁控制资源列表
 */
public class SearchedResourceView extends BaseView implements DeviceContract.DeviceView {
    private XRecyclerView listView;
    private DoorResourceAdapter adapter;
    private DeviceContract.DevicePresenter presenter;

    private SearchedResourceView(View rootView) {
        super(rootView);
    }

    public static SearchedResourceView create(View rootView) {
        SearchedResourceView resourceView = new SearchedResourceView(rootView);
        resourceView.onCreateView();
        return resourceView;
    }

    @Override
    public void reload() {
        listView.refreshComplete();
        listView.showEmptyView();
    }

    @Override
    public void showDevice(ControlResource resource) {
        // Status updates are dropped until the adapter exists and whenever the resource is null.
        if (adapter != null && resource != null) {
            adapter.updateDoorStatus(resource);
        }
    }

    public void setSearchPresenter(DeviceContract.DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDevices(List<Resource> resources) {
        List<ControlResource> doors = new ArrayList<>();
        for (Resource resource : resources) {
            // Each item is cast to ControlResource; any other Resource type throws
            // ClassCastException.
            doors.add((ControlResource) resource);
        }
        adapter.setDoors(doors);
    }

    @Override
    public void appendDevices(List<Resource> resources, boolean hasMore) {
        listView.setHasMore(hasMore);
        // An empty page triggers showEmptyView() on the list before the adapter is updated.
        if (resources.size() <= 0) {
            listView.showEmptyView();
        }
        List<ControlResource> doors = new ArrayList<>();
        for (Resource resource : resources) {
            doors.add((ControlResource) resource);
        }
        // The adapter gets only this batch of items through setDoors.
        adapter.setDoors(doors);
    }

    @Override
    protected void initData() {
        listView.setPullRefreshEnabled(true);
        adapter = new DoorResourceAdapter(getContext());
        listView.setAdapter(adapter);
        // Any touch on the list first folds an open row, so a scroll or tap never acts with a row
        // still open.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.log("SearchedLogicalResource", "onTouch IN event = " + MotionEvent.actionToString(event.getAction()));
                if (adapter.hasExpandedItem()) {
                    LogUtil.log("SearchedLogicalResource", "onTouch reduceExpandedItem event = " + MotionEvent.actionToString(event.getAction()));
                    adapter.collapseExpandedItem();
                }
                LogUtil.log("SearchedLogicalResource", "onTouch OUT event = " + MotionEvent.actionToString(event.getAction()));
                // Returning false leaves the touch to the list, so scrolling and clicks still
                // work.
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The presenter must be set through setPresenter before the list can page, or this
                // throws.
                presenter.onPageChanged(PAGE_SERIAL.PAGE_NEXT);
            }

            @Override
            public void onRefresh() {
                presenter.onPageChanged(PAGE_SERIAL.PAGE_FIRST);
            }
        });
    }

    @Override
    protected void initView() {
        listView = (XRecyclerView) findViewById(R.id.searched_logical_resource_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
        // The header and root share the door controller background colour so the pull header
        // blends in.
        listView.setHeaderBackgroundColor(getContext().getResources().getColor(R.color.os_door_controller_background));
        getRootView().setBackgroundResource(R.color.os_door_controller_background);
    }

    @Override
    public void setPresenter(DeviceContract.DevicePresenter presenter) {
        setSearchPresenter(presenter);
    }
}
