package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page.VehicleLogDetailView;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter.VehicleLogDetailControl;

/**
 * Detail screen that shows the record left in SharedDataStore by the screen that opened it.
 */
public class VehicleLogDetailActivity extends BaseActivity
{
    private VehicleLogDetailControl control;

    private VehicleRecord vehicleLog;

    @Override
    protected int getResourceId()
    {
        return R.layout.os_hcm_vehicle_log_detail_layout;
    }

    @Override
    protected void initData(Bundle bundle)
    {
        // The presenter is created only once, even if initData runs again.
        if (null == control)
        {
            control = new VehicleLogDetailControl(this);
            control.setView(VehicleLogDetailView.create(this, getRootView()));
        }

        // A missing entry leaves the screen empty rather than failing.
        vehicleLog = (VehicleRecord) SharedDataStore.getInstance().get("vehicle_log_entity");

        if (vehicleLog != null)
        {
            control.setVehicleLog(vehicleLog);
        }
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
    protected void onResume()
    {
        super.onResume();
        // Re-renders when the time zone setting or offset changed while the screen was away, so
        // the displayed times use the new zone.
        if (vehicleLog != null
                && (TimeZoneFormat.checkSettingChanged() || TimeZoneFormat.checkOffsetChanged()))
        {
            control.setVehicleLog(vehicleLog);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (null != control)
        {
            control.onDestroy();
        }
    }
}
