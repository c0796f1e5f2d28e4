package hik.business.os.HikcentralMobile.video.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.video.contract.RecordContract;

/**
 * Grid of ANPR vehicle entries shown in two columns, limited through the adapter's max count.
 */
public class AnprListView2 extends BaseView
    implements RecordContract.RecordView {

    private RecordContract.RecordPresenter presenter;

    private AnprListAdapter adapter;

    private RecyclerView recyclerView;

    private AnprListView2(View rootView) {
        super(rootView);
    }

    public static AnprListView2 create(View view) {
        AnprListView2 anprListView = new AnprListView2(view);
        anprListView.onCreateView();
        return anprListView;
    }

    @Override
    public void addItem(VehicleSubscriptionMsg vehicle) {
        adapter.addItem(vehicle);
    }

    public void bindPresenter(RecordContract.RecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideItem(VehicleSubscriptionMsg vehicle) {
        adapter.refreshItem(vehicle);
    }

    @Override
    protected void initData() {
        adapter = new AnprListAdapter(getContext());
        // Limit mode 0 and a max count of 4 are passed to AnprListAdapter; their effect is defined
        // there.
        adapter.setLimitMode(0);
        adapter.setMaxCount(4);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Item clicks go to the presenter, which must be bound by then or this throws
        // NullPointerException.
        adapter.setOnItemClickListener(new AnprListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VehicleSubscriptionMsg msg) {
                presenter.onVehicleClick(msg);
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.video_anpr_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // 5 dp spacing converted to pixels, used both horizontally and vertically.
        int spacing = DensityUtil.dpToPx(getContext(), 5.0f);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, spacing));
    }

    @Override
    public void setPresenter(RecordContract.RecordPresenter presenter) {
        bindPresenter(presenter);
    }
}
