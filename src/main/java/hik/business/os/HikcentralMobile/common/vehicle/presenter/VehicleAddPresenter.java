package hik.business.os.HikcentralMobile.common.vehicle.presenter;

import android.text.TextUtils;

import hik.business.os.HikcentralMobile.common.vehicle.contract.VehicleAddContract;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.AddVehicleTask;
import hik.business.os.HikcentralMobile.core.business.interaction.VehicleBrandLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.VehicleColorLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.VehicleGroupLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.VehicleTypeLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleColorInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvehiclebusiness.domain.OSUFactory;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleGroupEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Presenter for adding a vehicle.
 */
public class VehicleAddPresenter extends BasePresenter
        implements VehicleAddContract.Presenter, VehicleBrandLoader.BrandCallback,
        VehicleColorLoader.ColorCallback, VehicleGroupLoader.GroupCallback,
        VehicleTypeLoader.TypeCallback, AddVehicleTask.AddVehicleCallback {

    private VehicleAddContract.ResultCallback mCallback;

    /**
     * Each list stays null until its loader reports success, so getters can return null while
     * loads are pending or after a failure.
     */
    private List<VehicleColorInfo> vehicleGroups;
    private List<VehicleBrandInfo> brands;
    private List<VehicleModelInfo> types;
    private List<VehicleTypeInfo> colors;

    /**
     * Constructor of VehicleAddPresenter
     *
     * @param callback callback
     */
    public VehicleAddPresenter(VehicleAddContract.ResultCallback callback) {
        this.mCallback = callback;

        // Four independent loads start here, so their callbacks may arrive in any order and none
        // waits for another.
        loadAllData();
    }

    private OSUVehicleEntity buildVehicleEntity(String plateNumber, String ownerName,
            String familyName, String givenName, String ownerPhone, VehicleModelInfo vehicleType,
            VehicleBrandInfo vehicleBrand, VehicleTypeInfo vehicleColor, Calendar beginTime,
            Calendar endTime, VehicleColorInfo vehicleGroup) {

        // Conversion happens before any field is set; a null result leaves that time unset on the
        // entity.
        XCTime xBeginTime = DateUtils.toXCTime(beginTime);
        XCTime xEndTime = DateUtils.toXCTime(endTime);
        // Every field below is set only when given, so blank text and null selections leave the
        // factory defaults in place.
        OSUVehicleEntity vehicleEntity = OSUFactory.createVehicleEntity();

        if (!TextUtils.isEmpty(plateNumber)) {
            vehicleEntity.setPlateLicense(plateNumber);
        }

        if (!TextUtils.isEmpty(ownerName)) {
            vehicleEntity.setOwnerName(ownerName);
        }

        if (!TextUtils.isEmpty(ownerPhone)) {
            vehicleEntity.setContact(ownerPhone);
        }

        if (null != vehicleGroup) {
            // The cast assumes the selected info objects are the vehicle domain entities; any
            // other implementation throws ClassCastException here.
            vehicleEntity.setVehicleGroup((OSUVehicleGroupEntity) vehicleGroup);
        }

        if (null != vehicleType) {
            vehicleEntity.setVehicleType((OSUVehicleTypeEntity) vehicleType);
        }

        if (null != vehicleBrand) {
            vehicleEntity.setVehicleBrand((OSUVehicleBrandEntity) vehicleBrand);
        }

        if (null != vehicleColor) {
            vehicleEntity.setVehicleColor((OSUVehicleColorEntity) vehicleColor);
        }

        if (null != xBeginTime) {
            vehicleEntity.setBeginTime(xBeginTime);
        }

        if (null != xEndTime) {
            vehicleEntity.setEndTime(xEndTime);
        }

        if (!TextUtils.isEmpty(familyName)) {
            vehicleEntity.setFamilyName(familyName);
        }

        if (!TextUtils.isEmpty(givenName)) {
            vehicleEntity.setGivenName(givenName);
        }

        return vehicleEntity;
    }

    /**
     * load data
     */
    private void loadAllData() {
        loadVehicleGroups();
        loadBrands();
        loadTypes();
        loadColors();
    }

    private void loadVehicleGroups() {
        // Each loader calls back into this presenter, which stores its result in the matching list
        // field.
        VehicleGroupLoader groupLoader = new VehicleGroupLoader(VehicleAddPresenter.this);
        new ActionTask(groupLoader).execute();
    }

    private void loadBrands() {
        VehicleBrandLoader brandLoader = new VehicleBrandLoader(VehicleAddPresenter.this);
        new ActionTask(brandLoader).execute();
    }

    private void loadTypes() {
        VehicleTypeLoader typeLoader = new VehicleTypeLoader(VehicleAddPresenter.this);
        new ActionTask(typeLoader).execute();
    }

    private void loadColors() {
        VehicleColorLoader colorLoader = new VehicleColorLoader(VehicleAddPresenter.this);
        new ActionTask(colorLoader).execute();
    }

    /**
     * Called when the add task finishes; the dialog learns of success only, since errors go to
     * handleError without invoking the callback.
     */
    @Override
    public void onResult(XCError xcError) {
        if (!KnownErrors.isEmptyError(xcError)) {
            handleError(xcError);
            return;
        }

        mCallback.onFinished(true);
    }

    @Override
    public void onGroupsLoaded(XCError xcError, List<VehicleColorInfo> groups) {
        if (!KnownErrors.isEmptyError(xcError)) {
            handleError(xcError);
            return;
        }
        // The loader's list is kept as given, unlike brands, types and colors, which are copied
        // into a new list.
        vehicleGroups = groups;
    }

    @Override
    public void addVehicle(String plateNumber, String ownerName, String familyName, String givenName,
            String ownerPhone, VehicleModelInfo vehicleType, VehicleBrandInfo vehicleBrand,
            VehicleTypeInfo vehicleColor, Calendar beginTime, Calendar endTime,
            VehicleColorInfo vehicleGroup) {
        // Required-field checks live in the dialog; this method sends whatever it receives.
        OSUVehicleEntity vehicleEntity = buildVehicleEntity(plateNumber, ownerName, familyName,
                givenName, ownerPhone, vehicleType, vehicleBrand, vehicleColor, beginTime, endTime,
                vehicleGroup);

        AddVehicleTask addTask = new AddVehicleTask(VehicleAddPresenter.this, vehicleEntity);
        new ActionTask(addTask).execute();
    }

    @Override
    public boolean isVersion141Supported() {
        // The protocol version is read on every call, so the answer follows the currently
        // connected server.
        return VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.1.0");
    }

    @Override
    public List<VehicleColorInfo> getVehicleGroups() {
        return vehicleGroups;
    }

    @Override
    public void onBrandsLoaded(XCError xcError, List<VehicleBrandInfo> brands) {
        if (!KnownErrors.isEmptyError(xcError)) {
            handleError(xcError);
            return;
        }

        // A fresh list replaces any earlier one, so a repeat load does not append duplicates.
        this.brands = new ArrayList<>();
        this.brands.addAll(brands);

    }

    @Override
    public List<VehicleBrandInfo> getBrands() {
        return brands;
    }

    @Override
    public void onTypesLoaded(XCError xcError, List<VehicleModelInfo> types) {
        if (!KnownErrors.isEmptyError(xcError)) {
            handleError(xcError);
            return;
        }

        this.types = new ArrayList<>();
        this.types.addAll(types);
    }

    @Override
    public List<VehicleModelInfo> getTypes() {
        return types;
    }

    @Override
    public void onColorsLoaded(XCError xcError, List<VehicleTypeInfo> colors) {
        if (!KnownErrors.isEmptyError(xcError)) {
            handleError(xcError);
            return;
        }

        this.colors = new ArrayList<>();
        this.colors.addAll(colors);
    }

    @Override
    public List<VehicleTypeInfo> getColors() {
        return colors;
    }
}
