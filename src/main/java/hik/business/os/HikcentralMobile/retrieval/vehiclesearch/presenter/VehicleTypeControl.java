package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.VehicleTypeLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.EntityNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.ListContract;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page.VehicleTypeView;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * Presenter for the vehicle-type list. The list load starts as soon as it is constructed.
 */
public class VehicleTypeControl extends BasePresenter implements VehicleTypeLoader.TypeCallback, ListContract.ListCallback
{
    private VehicleTypeChangeListener listener;

    private ListContract.SelectListView view;

    /**
     * The view must be created and given its callback before the load begins, because
     * onTypesLoaded uses it.
     */
    public VehicleTypeControl(Context context, View contentView)
    {
        view = VehicleTypeView.create(context, contentView);
        view.setListCallback(this);
        loadVehicleTypes();
    }

    private void loadVehicleTypes()
    {
        VehicleTypeLoader loader = new VehicleTypeLoader(this);
        new ActionTask(loader).execute();
    }


    @Override
    public void onListBack()
    {
        if (listener != null)
        {
            listener.onVehicleTypeChanged();
        }
        setViewVisible(false);
    }

    @Override
    public void onListPicked(VehicleModelInfo vehicleModelInfo)
    {
        // Sends the picked item to EntityNotifier's listeners first. The listener is notified
        // afterwards so it sees the new selection.
        EntityNotifier.getInstance().notifyChanged(vehicleModelInfo);

        if (listener != null)
        {
            listener.onVehicleTypeChanged();
        }
        setViewVisible(false);
    }

    /**
     * Passes the flag straight to the view's loading state. Null-safe, unlike
     * showSelectedVehicleType.
     */
    public void setViewVisible(boolean visible)
    {
        if (view != null)
        {
            view.setLoading(visible);
        }
    }

    public void showSelectedVehicleType(VehicleModelInfo vehicleType)
    {
        view.showListItem(vehicleType);
    }

    @Override
    public void onTypesLoaded(XCError error, List<VehicleModelInfo> vehicleTypeInfoList)
    {
        if (KnownErrors.isSameError(error, KnownErrors.emptyError))
        {
            view.showList(vehicleTypeInfoList);
        }
        else
        {
            handleError(error);
        }
    }

    public interface VehicleTypeChangeListener
    {
        void onVehicleTypeChanged();
    }
}
