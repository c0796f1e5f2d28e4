package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.view;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.common.resource.ResourceSelectPresenter;
import hik.business.os.HikcentralMobile.common.vehicle.VehicleAddDialog;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.business.os.HikcentralMobile.retrieval.common.popup.TimeFilterView;
import hik.business.os.HikcentralMobile.retrieval.common.presenter.TimeFilterPresenterImpl;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter.LogicalResourcePresenter;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.VehicleSearchView;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter.CountryPresenter;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter.DirectionPresenter;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter.IndexPresenter;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter.PlateNumberPresenter;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter.TextPresenter;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter.VehiclePresenter;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter.VehiclePresenterMain;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter.VehicleSearchPresenter;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter.VehicleTypeControl;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Vehicle search screen. Each show* callback from VehicleSearchPresenter builds a fresh presenter
 * over its fixed sub-view, so repeated calls replace the earlier instance.
 */
public class VehicleSearchActivity extends BaseActivity implements VehicleSearchView
{
    private VehicleSearchPresenter searchControl;

    private IndexPresenter markControl;

    private DirectionPresenter directionControl;

    private CountryPresenter countryControl;

    private TimeFilterView timeFilterView;

    private TimeFilterPresenterImpl timeFilterPresenter;

    private PlateNumberPresenter plateControl;

    private TextPresenter nameControl;

    private VehicleTypeControl vehicleTypeControl;

    private VehiclePresenterMain brandControl;

    private VehiclePresenter colorControl;

    private LogicalResourcePresenter resourceTypeControl;

    private ResourceSelectPresenter logicalResourceControl;

    @Override
    protected int getResourceId()
    {
        return R.layout.os_hcm_vehicle_activity_layout;
    }

    @Override
    public void showMarkFilter(int markFilter)
    {
        // Each sub-presenter is given true for setViewVisible or setLoading right after its value is
        // set. VehicleTypeControl passes that flag straight to its view, which toggles the picker page.
        markControl = new IndexPresenter(VehicleSearchActivity.this, getRootView().findViewById(R.id.mark));
        markControl.showIndex(markFilter);
        markControl.setViewVisible(true);
    }


    @Override
    public void showDirection(int min, int max)
    {
        directionControl = new DirectionPresenter(VehicleSearchActivity.this, getRootView().findViewById(R.id.direct));
        directionControl.setDirection(min, max);
        directionControl.setViewVisible(true);
    }

    @Override
    public void showCountry(COUNTRY_INDEX countryIndex)
    {
        countryControl = new CountryPresenter(VehicleSearchActivity.this, getRootView().findViewById(R.id.country));
        countryControl.showCountry(countryIndex);
        countryControl.setViewVisible(true);
    }

    @Override
    public void showResourceType(LOGICAL_RESOURCE_TYPE resourceType)
    {
        resourceTypeControl = new LogicalResourcePresenter(VehicleSearchActivity.this, getRootView().findViewById(R.id.resource_type));
        List<LOGICAL_RESOURCE_TYPE> currentResourceTypes = new ArrayList<>();
        // Camera is offered as a resource type only when the server license supports ANPR, and
        // the car check unit only when it supports car check units.
        if (OSBServer.getLicenseDetails().isAnprSupport())
        {
            currentResourceTypes.add(LOGICAL_RESOURCE_TYPE.CAMERA);
        }
        if (OSBServer.getLicenseDetails().isCarCheckUnitSupport())
        {
            currentResourceTypes.add(LOGICAL_RESOURCE_TYPE.UVSS);
        }
        resourceTypeControl.showResourceTypes(currentResourceTypes);
        resourceTypeControl.showResourceType(resourceType, 2);
        resourceTypeControl.setLoading(true);
    }

    @Override
    public void showTimeFilter(TIME_FILTER_INTERVAL filterInterval, Calendar begin, Calendar end)
    {
        // The popup and its presenter are wired both ways before onFilterChanged runs, so the
        // initial interval reaches the view.
        timeFilterView = TimeFilterView.create(this, getRootView().findViewById(R.id.time));
        timeFilterPresenter = new TimeFilterPresenterImpl();
        timeFilterView.setCallback(timeFilterPresenter);
        timeFilterView.showFrom(2);
        timeFilterPresenter.setView(timeFilterView);
        timeFilterPresenter.onFilterChanged(filterInterval, begin, end);
        timeFilterPresenter.setFrom(2);
        timeFilterView.setProgressVisible(true);
    }

    @Override
    public void showBrand(VehicleBrandInfo brand)
    {
        brandControl = new VehiclePresenterMain(VehicleSearchActivity.this, getRootView().findViewById(R.id.vehicel_brand));
        brandControl.showItem(brand);
        brandControl.setViewVisible(true);
        // Only the brand picker hides its page, once it reports done.
        brandControl.setListener(new VehiclePresenterMain.DoneListener()
        {
            @Override
            public void onDone()
            {
                brandControl.setViewVisible(false);
            }
        });

    }

    @Override
    public void showColor(VehicleTypeInfo color)
    {
        colorControl = new VehiclePresenter(VehicleSearchActivity.this, getRootView().findViewById(R.id.color));
        colorControl.showItem(color);
        colorControl.setViewVisible(true);
    }

    @Override
    public void showVehicle(VehicleRecord vehicle)
    {
        Intent intent = new Intent(this, VehicleLogDetailActivity.class);
        // The record has to be stored under this key before the activity starts.
        // VehicleLogDetailActivity reads it in initData.
        SharedDataStore.getInstance().put("vehicle_log_entity", vehicle);
        startActivity(intent);
    }

    @Override
    public void showVehicleType(VehicleModelInfo vehicleType)
    {
        // A new VehicleTypeControl reloads the type list each time this runs.
        vehicleTypeControl = new VehicleTypeControl(this, getRootView().findViewById(R.id.vehicel_type));
        vehicleTypeControl.showSelectedVehicleType(vehicleType);
        vehicleTypeControl.setViewVisible(true);
    }

    @Override
    public void showOwner(String ownerName)
    {
        nameControl = new TextPresenter(VehicleSearchActivity.this, getRootView().findViewById(R.id.name));
        nameControl.setText(ownerName);
        nameControl.setViewVisible(true);
    }

    @Override
    public void showPlate(String plateNo, boolean noPlate)
    {
        plateControl = new PlateNumberPresenter(VehicleSearchActivity.this, getRootView().findViewById(R.id.plate));
        plateControl.showText(plateNo, noPlate);
        plateControl.setViewVisible(true);
    }

    @Override
    public void showResourceSelector(LOGICAL_RESOURCE_TYPE logicalResourceType)
    {
        // Unlike the other pickers, this presenter is made once and reused. Later calls only
        // switch its type and reload the site data.
        if (logicalResourceControl == null)
        {
            logicalResourceControl = new ResourceSelectPresenter(getRootView().findViewById(R.id.logical_resource), 2, logicalResourceType);
        }
        logicalResourceControl.setResourceType(logicalResourceType);
        logicalResourceControl.loadSiteData();
        logicalResourceControl.setLoading(true);
    }

    @Override
    public void showAddVehicle(VehicleRecord vehicle)
    {
        // Prefills the add-vehicle dialog with the record's plate number, vehicle type, brand and
        // vehicle color.
        VehicleAddDialog dialog = VehicleAddDialog.newInstance();
        dialog.setPresetData(vehicle.getPlateNumber(), vehicle.getVehicleModel(), vehicle.getBrand(), vehicle.getColor());
        dialog.show(getSupportFragmentManager(), "AddVehicleDialogFragment");
    }

    @Override
    protected void initData(Bundle bundle)
    {
        searchControl = new VehicleSearchPresenter(this, getRootView(), this);
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initView()
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy, and assumes initData has already created searchControl.
        searchControl.unregisterObservers();
    }
}
