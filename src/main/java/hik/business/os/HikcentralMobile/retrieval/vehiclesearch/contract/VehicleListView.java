package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;

import java.util.List;

/**
 * 车辆列表视图接口，定义了车辆信息展示和交互的方法。
 */
public interface VehicleListView {

    void showVehicles(List<VehicleRecord> vehicleList);

    void showLoading();

    void dismissLoading();

    void showNoResourceTip();

    void showVehiclePhoto(Bitmap bitmap, VehicleRecord vehicleRecord);

    void addVehicle(VehicleRecord vehicleRecord);

    void setEmptyState(boolean isEmpty);

    void clearList();

    void refreshList();

    void showError(String errorMessage);

    void setRefreshing(boolean isRefreshing);

    void updateVehicle(VehicleRecord vehicleRecord, String plateNumber);

    /**
     * Connects this list to the search callback that drives it.
     */
    void setPresenter(VehicleSearchCallback searchCallback);

    void showMessage(String message);

    void showTitle(String title);

    void setSelectable(boolean isSelectable);

    void showSubtitle(String subtitle);

    void setEnabled(boolean isEnabled);

    void showWarning(String warningMessage);

    void showInfo(String infoMessage);

    void showSuccess(String successMessage);

    void showPlateNumber(String plateNumber);

    void showOwnerName(String ownerName);

    void showBrandName(String brandName);
}
