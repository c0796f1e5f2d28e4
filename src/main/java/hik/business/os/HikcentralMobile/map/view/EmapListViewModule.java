package hik.business.os.HikcentralMobile.map.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.business.os.HikcentralMobile.map.contract.EmapListContract;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Grid view of e-maps; clicking a map forwards it to the control to load.
 */
public class EmapListViewModule extends BaseView implements EmapListContract.IView {

    private XRecyclerView mRecyclerView;
    private EmapListAdapter mAdapter;
    private EmapListContract.IControl mControl;

    private EmapListViewModule(View root) {
        super(root);
    }

    public static EmapListViewModule newInstance(View root) {
        EmapListViewModule viewModule = new EmapListViewModule(root);
        viewModule.onCreateView();
        return viewModule;
    }

    /**
     * The adapter is created here and used by initListener, so initData must run first.
     */
    @Override
    protected void initData() {
        mAdapter = new EmapListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off; hasMore only affects load-more at the bottom.
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new EmapListAdapter.OnItemClickListener() {
            @Override
            public void onClick(LocationInfo info) {
                mControl.loadEmap(info);
            }
        });
    }

    @Override
    protected void initView() {

        mRecyclerView = (XRecyclerView) findViewById(R.id.emap_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setPresenter(EmapListContract.IControl presenter) {
        mControl = presenter;
    }

    @Override
    public void updateEmapList(List<LocationInfo> data, boolean hasMore) {
        mAdapter.setData(data);
        mRecyclerView.setHasMore(hasMore);
    }

}
