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

    void updateMarkStatus(VehicleRecord vehicleRecord);

    void setHasMore(boolean hasMore);

    void stopRefreshing();

    void refreshList();

    void showMarkFilter(String markFilter);

    void setResourceSelected(boolean selected);

    void updateVehicle(VehicleRecord vehicleRecord, String plateNumber);

    /**
     * Connects this list to the search callback that drives it.
     */
    void setPresenter(VehicleSearchCallback searchCallback);

    void showSourceType(String sourceType);

    void showCountry(String country);

    void setNoDataVisible(boolean visible);

    void showPlate(String plate);

    void setConditionVisible(boolean visible);

    void showOwner(String owner);

    void showTime(String time);

    void showColor(String color);

    void showBrand(String brand);

    void showVehicleType(String vehicleType);

    void showDirection(String direction);
}
