package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.VehicleListView;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.VehicleSearchCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.view.VehicleSearchAdapter;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Screen for searching vehicle records: a list of results plus a slide-in panel of search
 * conditions, with every click forwarded to the presenter set through setPresenter.
 */
public class VehicleSearchView extends BaseView implements View.OnClickListener, VehicleListView {
    private View backButton;
    private AnimeRelativeLayout conditionView;
    private View bgView;
    // search condition
    private AnimeRelativeLayout searchLayout;
    private RelativeLayout sourceTypeLayout;
    private TextView sourceTypeText;
    private RelativeLayout resourceLayout;
    private TextView resourceText;
    private RelativeLayout markLayout;
    private TextView markText;
    private RelativeLayout countryLayout;
    private TextView countryText;
    private RelativeLayout plateLayout;
    private TextView plateText;
    private RelativeLayout ownerLayout;
    private TextView ownerText;
    private RelativeLayout timeLayout;
    private TextView timeText;
    private TextView searchButton;
    private RelativeLayout vehicleTypeLayout, colorLayout, brandLayout, directionLayout;
    private TextView vehicleTypeText, colorText, brandText, directionText;

    private XRecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    private View filterButton;

    private VehicleSearchAdapter adapter;
    private VehicleSearchCallback presenter;

    public VehicleSearchView(Context context, View rootView) {
        super(context, rootView);
    }

    /**
     * Factory that runs onCreateView before returning, so the views, adapter and listeners exist
     * before any other method is called.
     */
    public static VehicleSearchView create(Context context, View rootView) {
        VehicleSearchView view = new VehicleSearchView(context, rootView);
        view.onCreateView();
        return view;
    }

    @Override
    public void refreshList() {
        if (adapter == null) {
            return;
        }
        // While the no-data layout is showing, the list is hidden, so redrawing it is skipped.
        if (noDataLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showVehiclePhoto(Bitmap cutPlateBitmap, VehicleRecord record) {
        // Unlike refreshList and showVehicles, this does not check adapter for null, so it must
        // not be called before initData has run.
        adapter.updatePlateImage(cutPlateBitmap, record);
    }

    @Override
    public void updateMarkStatus(VehicleRecord record) {
        adapter.updateMarkStatus(record);
    }

    @Override
    public void updateVehicle(VehicleRecord record, String newName) {
        // newName is not used here; the whole adapter is refreshed instead.
        adapter.refresh();
    }

    @Override
    public void setPresenter(VehicleSearchCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSourceType(String sourceType) {
        sourceTypeText.setText(sourceType);
    }

    @Override
    public void showVehicles(List<VehicleRecord> vehicles) {
        if (adapter != null) {
            adapter.setVehicles(vehicles);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        recyclerView.setHasMore(hasMore);
    }

    @Override
    public void stopRefreshing() {
        // Ends both the pull-to-refresh and the load-more indicators; the list contents themselves
        // are left as they are.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showMarkFilter(String msg) {
        markText.setText(msg);
    }

    @Override
    public void setResourceSelected(boolean selected) {
        // Shows the selected or unselected label in the resource field of the condition panel.
        resourceText.setText(selected ? getContext().getResources().getString(R.string
                .os_hcm_Selected) : getContext().getResources().getString( R.string.os_hcm_Unselected));

    }

    @Override
    public void showNoResourceTip() {
        showToast(getString(R.string.os_hcm_PleaseEnterNecessary));
    }

    @Override
    public void showCountry(String country) {
        countryText.setText(country);
    }

    @Override
    public void setNoDataVisible(boolean visible) {
        // true shows the no-data layout and hides the list; false does the reverse. refreshList
        // depends on this visibility.
        if (visible) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlate(String plate) {
        plateText.setText(plate);
    }

    @Override
    public void setConditionVisible(boolean visible) {
        // Showing the panel shows the dim background and hiding it hides it; the panel's own
        // visibility follows the flag.
        if (visible) {
            bgView.setVisibility(View.VISIBLE);
        } else {
            bgView.setVisibility(View.GONE);
        }
        conditionView.setVisibility(visible);
    }

    @Override
    public void showOwner(String msg) {
        ownerText.setText(msg);
    }

    @Override
    public void showTime(String msg) {
        timeText.setText(msg);
    }

    @Override
    public void showColor(String color) {
        colorText.setText(color);
    }

    @Override
    public void showBrand(String msg) {
        brandText.setText(msg);
    }

    @Override
    public void showVehicleType(String msg) {
        vehicleTypeText.setText(msg);
    }

    @Override
    public void showDirection(String msg) {
        directionText.setText(msg);
    }

    @Override
    protected void initData() {
        // A one-column grid, so results appear as a single list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VehicleSearchAdapter(getContext());
        recyclerView.setAdapter(adapter);

        int visibility = VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(),
                "V1.4.1.0") ? View.VISIBLE : View.GONE;
        vehicleTypeLayout.setVisibility(visibility);
        vehicleTypeText.setVisibility(visibility);
        colorLayout.setVisibility(visibility);
        colorText.setVisibility(visibility);
        brandLayout.setVisibility(visibility);
        brandText.setVisibility(visibility);
        directionLayout.setVisibility(visibility);
        directionText.setVisibility(visibility);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        sourceTypeLayout.setOnClickListener(this);
        resourceLayout.setOnClickListener(this);
        markLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        plateLayout.setOnClickListener(this);
        ownerLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        noDataLayout.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        directionLayout.setOnClickListener(this);
        vehicleTypeLayout.setOnClickListener(this);
        bgView.setOnClickListener(this);

        // Pull-to-refresh requests the first page and scrolling to the end requests the next page.
        // Both are skipped while no presenter is set.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.search(PAGE_SERIAL.PAGE_NEXT);
                }
            }

            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.search(PAGE_SERIAL.PAGE_FIRST);
                }
            }
        });
        // Unlike the loading listener, these item callbacks do not check presenter for null.
        adapter.setListener(new VehicleSearchAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                // The item is cast to VehicleRecord, so the adapter must hold only VehicleRecord
                // items.
                presenter.openVehicleDetail((VehicleRecord) adapter.getItem(position));
            }

            @Override
            public void onMarkClick(VehicleRecord record) {
                presenter.markVehicle(record);
            }

            @Override
            public void onAddClick(VehicleRecord record) {
                presenter.openAddVehicle(record);
            }
        });
    }

    @Override
    protected void initView() {
        // These views are looked up through findViewById, while the rest use
        // getRootView().findViewById.
        conditionView = (AnimeRelativeLayout) findViewById(R.id.condition_view);
        bgView = findViewById(R.id.viewBg);
        searchLayout = (AnimeRelativeLayout) getRootView().findViewById(R.id.search_layout);
        sourceTypeLayout = (RelativeLayout) getRootView().findViewById(R.id
                .vehicle_activities_source_type_layout);
        sourceTypeText = (TextView) getRootView().findViewById(R.id
                .vehicle_activities_source_type_text);
        resourceLayout = (RelativeLayout) getRootView().findViewById(R.id
                .vehicle_activities_choose_resource_layout);
        resourceText = (TextView) getRootView().findViewById(R.id
                .vehicle_activities_choose_resource_text);
        markLayout = (RelativeLayout) getRootView().findViewById(R.id.vehicle_activities_mark_layout);
        markText = (TextView) getRootView().findViewById(R.id.vehicle_activities_mark_text);
        countryLayout = (RelativeLayout) getRootView().findViewById(R.id.vehicle_activities_country_layout);
        countryText = (TextView) getRootView().findViewById(R.id.vehicle_activities_country_text);
        plateLayout = (RelativeLayout) getRootView().findViewById(R.id
                .vehicle_activities_plate_license_layout);
        plateText = (TextView) getRootView().findViewById(R.id.vehicle_activities_plate_license_text);
        ownerLayout = (RelativeLayout) getRootView().findViewById(R.id.vehicle_activities_owner_layout);
        ownerText = (TextView) getRootView().findViewById(R.id.vehicle_activities_owner_text);
        timeLayout = (RelativeLayout) getRootView().findViewById(R.id.vehicle_activities_time_layout);
        timeText = (TextView) getRootView().findViewById(R.id.vehicle_activities_time_text);
        searchButton = (TextView) getRootView().findViewById(R.id.vehicle_activities_search_button);
        recyclerView = (XRecyclerView) getRootView().findViewById(R.id
                .vehicle_activities_recycler_view);
        noDataLayout = (RelativeLayout) getRootView().findViewById(R.id.vehicle_activities_no_data_layout);

        vehicleTypeLayout = (RelativeLayout) getRootView().findViewById(R.id.vehicle_activities_vehicle_type_layout);
        vehicleTypeText = (TextView) getRootView().findViewById(R.id.vehicle_activities_vehicle_type_text);
        colorLayout = (RelativeLayout) getRootView().findViewById(R.id.vehicle_activities_corlor_layout);
        colorText = (TextView) getRootView().findViewById(R.id.vehicle_activities_corlor_text);
        brandLayout = (RelativeLayout) getRootView().findViewById(R.id.vehicle_activities_brand_layout);
        brandText = (TextView) getRootView().findViewById(R.id.vehicle_activities_brand_text);
        directionLayout = (RelativeLayout) getRootView().findViewById(R.id.vehicle_activities_direction_layout);
        directionText = (TextView) getRootView().findViewById(R.id.vehicle_activities_direction_text);

        filterButton = findViewById(R.id.vehiclesearch_filter_btn);
        backButton = findViewById(R.id.vehicle_content_back);
    }

    /**
     * Dispatches by reference equality against the views stored in initView. noDataLayout has a
     * listener but no branch here, so its clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == sourceTypeLayout) {
            presenter.openResourceTypeSelector();
        } else if (v == resourceLayout) {
            presenter.openResourceSelector();
        } else if (v == markLayout) {
            presenter.openMarkFilter();
        } else if (v == countryLayout) {
            presenter.openCountryFilter();
        } else if (v == plateLayout) {
            presenter.openPlateFilter();
        } else if (v == ownerLayout) {
            presenter.openOwnerFilter();
        } else if (v == timeLayout) {
            presenter.openTimeFilter();
        } else if (v == searchButton) {
            presenter.onSearchClicked();
        } else if (v == brandLayout) {
            presenter.openBrandFilter();
        } else if (v == colorLayout) {
            presenter.openColorFilter();
        } else if (v == directionLayout) {
            presenter.openDirectionFilter();
        } else if (v == vehicleTypeLayout) {
            presenter.openTypeFilter();
        } else if (v == bgView) {
            // Tapping the dim background closes the condition panel and tells the presenter the
            // panel's new state.
            presenter.setLoadingState(true, false);
            setConditionVisible(false);
        } else if (v == filterButton) {
            bgView.setVisibility(View.VISIBLE);
            // Before the panel is shown, its width is set to the dialog width and its title is
            // restyled for filter mode.
            searchLayout.getLayoutParams().width = ScreenUtils2.getDialogWidth(getContext());
            findViewById(R.id.vehicle_search_title).setBackgroundColor(getContext().getResources().getColor(R.color.secondary_background));
            ((TextView) findViewById(R.id.vehicle_search_filter_title)).setTextColor(getContext().getResources().getColor(R.color.primary_color));
            ((TextView) findViewById(R.id.vehicle_search_filter_title)).setText(R.string.os_hcm_SearchCondition);
            findViewById(R.id.vehicle_search_filter_back).setVisibility(View.GONE);
            setConditionVisible(true);
        } else if (v == backButton) {
            ((Activity) getContext()).finish();
        }
    }
}
