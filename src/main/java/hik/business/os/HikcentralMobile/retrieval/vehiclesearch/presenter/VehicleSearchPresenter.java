package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.resource.LogicalResourceNotifier;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.VehicleBrandLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.VehicleColorLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.VehicleLogMarkAction;
import hik.business.os.HikcentralMobile.core.business.interaction.VehicleTypeLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.business.notify.BaseSubject;
import hik.business.os.HikcentralMobile.core.business.notify.CarBodyPictureSubject;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.constant.VEHICLE_DIRECTION;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.VehicleLogPager;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.StringUtil;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.retrieval.common.timefilter.TimeFilterNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.CountryIndexNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.LogicalResourceTypeNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CallbackHolder.BooleanPairCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.BooleanNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.DirectionNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.EntityNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.MarkFilterNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.ModelNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.OwnerNameNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.PlateNoNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.VehicleBrandNotifier;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business.VehicleSearchBusiness;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.VehicleListView;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.VehicleSearchCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.VehicleSearchView;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

/**
 * 车辆检索
 */
public class VehicleSearchPresenter extends BasePresenter implements VehicleLogMarkAction.MarkStatusListener,
        VehicleBrandLoader.BrandCallback, VehicleColorLoader.ColorCallback,
        VehicleTypeLoader.TypeCallback, VehicleSearchCallback, Observer {
    /**
     * 车辆搜索页面
     */
    private VehicleListView view;
    private Context context;
    private VehicleRecord pendingLog;
    private Handler handler = new Handler();
    private List<Resource> selectedResources = new ArrayList<>();
    /**
     * -1 means all records, 1 means marked and 0 means unmarked, matching the labels set in
     * update().
     */
    private int markFilter = -1;

    private COUNTRY_INDEX countryIndex = COUNTRY_INDEX.COUNTRY_ALL;
    private Calendar startTime = DateUtils.getTodayStart();
    private Calendar endTime = DateUtils.getTodayEnd();
    /**
     * This field is static, so every presenter instance shares it. The constructor resets it to
     * TODAY so a new page never inherits an earlier page's interval.
     */
    public static TIME_FILTER_INTERVAL timeFilterInterval = TIME_FILTER_INTERVAL.TODAY;

    private LOGICAL_RESOURCE_TYPE resourceType = LOGICAL_RESOURCE_TYPE.CAMERA;
    private BooleanPairCallback loadingListener;
    private VehicleSearchView navigator;
    private String plateNo;
    private String ownerName;

    private VehicleModelInfo selectedType;
    private VehicleTypeInfo selectedColor;
    private VEHICLE_DIRECTION direction = VEHICLE_DIRECTION.VEHICLE_DIRECTION_ALL;
    private VehicleBrandInfo selectedBrand;
    private Boolean noPlateChecked = false;

    public VehicleSearchPresenter(Context context, View parentView, VehicleSearchView hostView) {
        super(context);
        this.context = context;
        view = hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page.VehicleSearchView.create(context, parentView);
        view.setPresenter(this);
        timeFilterInterval = TIME_FILTER_INTERVAL.TODAY;
        this.navigator = hostView;
        registerObservers();

        // A subscription message left in the shared store preloads the resource type, the
        // resource, the plate number and the owner name. This runs before initConditions, which
        // may still switch the type to UVSS.
        SubscriptionMessage subscriptionMessage = (SubscriptionMessage) SharedDataStore.getInstance().get("message");
        if (null != subscriptionMessage) {
            if (subscriptionMessage instanceof VehicleSubscriptionMsg) {
                applyCameraRecord((VehicleSubscriptionMsg) subscriptionMessage);
            } else if (subscriptionMessage instanceof AlarmSubscriptionMsg) {
                applyCarCheckUnitRecord((AlarmSubscriptionMsg) subscriptionMessage);
            }
        }
        initConditions();
    }

    private void initConditions() {
        // Only a license with car check unit support and no ANPR support defaults to UVSS. Every
        // other license keeps CAMERA, or whatever the stored message set.
        if (OSBServer.getLicenseDetails().isCarCheckUnitSupport(
        ) && !OSBServer.getLicenseDetails().isAnprSupport()) {
            resourceType = LOGICAL_RESOURCE_TYPE.UVSS;
            view.showSourceType(context.getResources().getString(R.string.os_hcm_CarCheckUnit));
        }
        loadResources();
        loadAttributes();
        loadFilterOptions();
    }

    /**
     * 加载车辆品牌
     */
    private void loadResources() {
        VehicleBrandLoader loader = new VehicleBrandLoader(this);
        new ActionTask(loader).execute();
    }

    /**
     * 加载车辆类型
     */
    private void loadAttributes() {
        VehicleTypeLoader loader = new VehicleTypeLoader(this);
        new ActionTask(loader).execute();
    }

    /**
     * 加载车辆颜色
     */
    private void loadFilterOptions() {
        VehicleColorLoader loader = new VehicleColorLoader(this);
        new ActionTask(loader).execute();
    }

    private void registerObservers() {
        TimeFilterNotifier.getInstance().addObserver(this);
        LogicalResourceNotifier.getInstance().addObserver(this);
        PlateNoNotifier.getInstance().addObserver(this);
        OwnerNameNotifier.getInstance().addObserver(this);
        MarkFilterNotifier.getInstance().addObserver(this);
        CountryIndexNotifier.getInstance().addObserver(this);
        LogicalResourceTypeNotifier.getInstance().addObserver(this);
        CarBodyPictureSubject.getInstance().addObserver(this);
        BaseSubject.getInstance().addObserver(this);
        DirectionNotifier.getInstance().addObserver(this);
        EntityNotifier.getInstance().addObserver(this);
        ModelNotifier.getInstance().addObserver(this);
        VehicleBrandNotifier.getInstance().addObserver(this);
        BooleanNotifier.getInstance().addObserver(this);
    }

    public void applyCameraRecord(VehicleSubscriptionMsg subscriptionMessage) {
        boolean hasResource = false;
        resourceType = LOGICAL_RESOURCE_TYPE.CAMERA;
        view.showSourceType(context.getResources().getString(R.string.os_hcm_Camera));
        // The record's resource is preselected only when the message has a linked resource.
        // Refreshing is enabled only in that case, because a search needs at least one resource.
        if (subscriptionMessage.getResource2() != null) {
            hasResource = true;
            selectedResources.clear();
            selectedResources.add(subscriptionMessage.getVehicle().getResource());
        }
        view.setResourceSelected(hasResource);
        String plateNo = subscriptionMessage.getPlateNumber();
        if (!TextUtils.isEmpty(plateNo)) {
            this.plateNo = plateNo;
            view.showPlate(this.plateNo);
        }
        String owner = subscriptionMessage.getVehicle().getOwnerName();
        if (!TextUtils.isEmpty(owner)) {
            this.ownerName = owner;
            view.showOwner(this.ownerName);
        }
    }

    public void applyCarCheckUnitRecord(AlarmSubscriptionMsg msg) {
        boolean hasResource = false;
        resourceType = LOGICAL_RESOURCE_TYPE.UVSS;
        view.showSourceType(context.getResources().getString(R.string.os_hcm_CarCheckUnit));
        // This works like the camera path, but UVSS is the source type and the resource comes from
        // the alarm vehicle.
        if (msg.getResource3() != null) {
            hasResource = true;
            selectedResources.clear();
            selectedResources.add(msg.getAlarmVehicle().getResource());
        }
        view.setResourceSelected(hasResource);
        String plateNo = msg.getPlateNumber();
        if (!TextUtils.isEmpty(plateNo)) {
            this.plateNo = plateNo;
            view.showPlate(this.plateNo);
        }
        String owner = msg.getAlarmVehicle().getOwnerName();
        if (!TextUtils.isEmpty(owner)) {
            this.ownerName = owner;
            view.showOwner(this.ownerName);
        }
    }

    @Override
    public void openVehicleDetail(VehicleRecord log) {
        navigator.showVehicle(log);
    }

    @Override
    public void onBrandsLoaded(XCError error, List<VehicleBrandInfo> brands) {
        // An empty error means the load succeeded. Only other errors are reported, and the loaded
        // list itself is not kept here.
        if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            handleError(error);
        }
    }

    @Override
    public void onTypesLoaded(XCError error, List<VehicleModelInfo> types) {
        if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            handleError(error);
        }
    }

    @Override
    public void onColorsLoaded(XCError error, List<VehicleTypeInfo> colors) {
        if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            handleError(error);
        }
    }

    @Override
    public void openAddVehicle(VehicleRecord log) {
        navigator.showAddVehicle(log);
    }

    @Override
    public void onMarkStatusEdited(XCError error) {
        if (null != view) {
            view.dismissLoading();
        }
        // On success the record kept in pendingLog when the mark action started is passed back to
        // the view. The null check above guards only dismissLoading; the view is used here without
        // one.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            view.updateMarkStatus(pendingLog);
        } else {
            handleError(error);
        }
    }

    @Override
    public void search(PAGE_SERIAL pageSerial) {

        // PAGE_CACHE first shows whatever the shared pager already holds, then still runs a fresh
        // search. When the cache is empty it falls back to PAGE_FIRST. When there is no pager at
        // all it returns without searching.
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            VehicleLogPager pager = ResourceCache.getInstance().getVehicleLogPager();
            if (pager == null) {
                return;
            }

            ArrayList<IOSUVehicleLog> vehicleLogs = pager.getVehicleLogs();
            if (vehicleLogs.size() == 0) {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            } else {
                List<VehicleRecord> vehicles = new ArrayList<>();
                for (IOSUVehicleLog vehicleLog : vehicleLogs) {
                    vehicles.add((VehicleRecord) vehicleLog);
                }
                view.showVehicles(vehicles);
            }
        }
        FlurryLogger.logEvent(resourceType == LOGICAL_RESOURCE_TYPE.CAMERA
                ? FlurryAnalysisEnum.SEARCH_VEHICLESOURCECAMERA : FlurryAnalysisEnum.SEARCH_VEHICLESOURCEUVSS);
        // The filter values are read here, when the task is built. Later edits to plateNo,
        // markFilter and the other fields don't reach a search that is already running. Each call
        // creates a new cached thread pool.
        new SearchTask(pageSerial, resourceType, DateUtils.toXCTime(startTime),
                DateUtils.toXCTime(endTime), selectedResources, markFilter, countryIndex, plateNo, ownerName)
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void setLoadingState(boolean isLoading, boolean forbidControl) {
        if (loadingListener != null) {
            loadingListener.onResult(isLoading, forbidControl);
        }
    }

    @Override
    public void openResourceSelector() {
        SelectionManager.getInstance().clearAll();
        SelectionManager.getInstance().selectAll(selectedResources);
        navigator.showResourceSelector(resourceType);
    }

    @Override
    public void openResourceTypeSelector() {
        navigator.showResourceType(resourceType);
    }

    @Override
    public void openMarkFilter() {
        navigator.showMarkFilter(markFilter);
    }

    @Override
    public void openCountryFilter() {
        navigator.showCountry(countryIndex);
    }

    @Override
    public void openPlateFilter() {
        navigator.showPlate(plateNo, noPlateChecked);
    }

    @Override
    public void openOwnerFilter() {
        navigator.showOwner(ownerName);
    }

    @Override
    public void openTimeFilter() {
        navigator.showTimeFilter(timeFilterInterval, startTime, endTime);
    }

    @Override
    public void onSearchClicked() {
        // A search is blocked when no resource is selected. In that case the loading state and the
        // enabled flag stay unchanged.
        if (selectedResources == null || selectedResources.size() == 0) {
            view.showNoResourceTip();
            return;
        }
        if (loadingListener != null) {
            loadingListener.onResult(true, false);
        }
        view.setConditionVisible(false);
        FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_VEHICLESEARCH);
        search(PAGE_SERIAL.PAGE_FIRST);
    }

    @Override
    public void openBrandFilter() {
        navigator.showBrand(selectedBrand);
    }

    @Override
    public void openTypeFilter() {
        navigator.showVehicleType(selectedType);
    }

    @Override
    public void openColorFilter() {
        navigator.showColor(selectedColor);
    }

    @Override
    public void openDirectionFilter() {
        navigator.showDirection(3, direction.getValue());
    }

    @Override
    public void markVehicle(VehicleRecord vehicle) {
        if (null != view) {
            view.showLoading();
        }
        pendingLog = vehicle;
        VehicleLogMarkAction action = new VehicleLogMarkAction((IOSUVehicleLog) pendingLog,
                this);
        new ActionTask(action).execute();
    }

    /**
     * This must be called when the page goes away. The notifiers are singletons and would
     * otherwise keep this presenter and its view alive and keep sending it updates.
     */
    public void unregisterObservers() {
        TimeFilterNotifier.getInstance().deleteObserver(this);
        LogicalResourceNotifier.getInstance().deleteObserver(this);
        PlateNoNotifier.getInstance().deleteObserver(this);
        OwnerNameNotifier.getInstance().deleteObserver(this);
        MarkFilterNotifier.getInstance().deleteObserver(this);
        CountryIndexNotifier.getInstance().deleteObserver(this);
        LogicalResourceTypeNotifier.getInstance().deleteObserver(this);
        CarBodyPictureSubject.getInstance().deleteObserver(this);
        BaseSubject.getInstance().deleteObserver(this);
        DirectionNotifier.getInstance().deleteObserver(this);
        EntityNotifier.getInstance().deleteObserver(this);
        ModelNotifier.getInstance().deleteObserver(this);
        VehicleBrandNotifier.getInstance().deleteObserver(this);
        BooleanNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is redrawn only when resources are selected and the time zone setting or offset
        // has changed since the last check, so shown times follow the new zone.
        if (selectedResources != null && !selectedResources.isEmpty()) {
            if (TimeZoneFormat.checkSettingChanged() || TimeZoneFormat.checkOffsetChanged()) {
                view.refreshList();
            }
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof TimeFilterNotifier) {
            Map<String, Object> hashMap = (Map<String, Object>) o;
            // The time filter notifier is shared across search pages. Only messages whose "from"
            // value is 2 belong to this page; the rest are ignored so another page's time choice
            // does not change this one.
            if (!hashMap.get("from").equals(2)) {
                return;
            }
            timeFilterInterval = (TIME_FILTER_INTERVAL) hashMap.get("time_filter_interval");
            startTime = (Calendar) hashMap.get("start_time");
            endTime = (Calendar) hashMap.get("end_time");
            String title;
            if (timeFilterInterval != TIME_FILTER_INTERVAL.CUSTOM) {
                title = context.getResources().getString(timeFilterInterval.getResId());
            } else {

                title = String.format("%s-%s", DateUtils.formatCalendar(startTime),
                        DateUtils.formatCalendar(endTime));
            }
            view.showTime(title);
        } else if (observable instanceof LogicalResourceNotifier) {
            int type = (int) o;
            // 仅处理资源选择完成的通知
            if (type != 2) {
                return;
            }
            // The list is cleared and refilled in place rather than replaced, because SearchTask
            // copies it when built and other methods keep referring to this same instance.
            selectedResources.clear();
            selectedResources.addAll(SelectionManager.getInstance().getSelected());
            if (selectedResources.size() > 0) {
                view.setResourceSelected(true);
            } else {
                view.setResourceSelected(false);
            }
        } else if (observable instanceof PlateNoNotifier) {
            plateNo = (String) o;
            view.showPlate(plateNo);
        } else if (observable instanceof BooleanNotifier) {
            // Unchecking no-plate leaves the plate text as it was. Only checking it replaces
            // the plate text with the no-plate label.
            noPlateChecked = (Boolean) o;
            if (!noPlateChecked) {
                return;
            }
            view.showPlate(context.getResources().getString(R.string.os_hcm_NoPlateName));
        } else if (observable instanceof OwnerNameNotifier) {
            ownerName = (String) o;
            view.showOwner(ownerName);
        } else if (observable instanceof MarkFilterNotifier) {
            markFilter = (int) o;
            // Values other than -1, 0 and 1 are stored but leave the label unchanged.
            if (markFilter == -1) {
                view.showMarkFilter(context.getResources().getString(R.string.os_hcm_All));
            } else if (markFilter == 1) {
                view.showMarkFilter(context.getResources().getString(R.string.os_hcm_Marked));
            } else if (markFilter == 0) {
                view.showMarkFilter(context.getResources().getString(R.string.os_hcm_Unmarked));
            }
        } else if (observable instanceof CountryIndexNotifier) {
            countryIndex = (COUNTRY_INDEX) o;
            view.showCountry(countryIndex.getDes());
        } else if (observable instanceof LogicalResourceTypeNotifier) {
            // Choosing the type that is already active returns early. Only a real change clears
            // the global selection and the local resource list, since resources of one type can't
            // be searched under the other.
            LOGICAL_RESOURCE_TYPE type = (LOGICAL_RESOURCE_TYPE) o;
            if (resourceType == type) {
                return;
            }
            resourceType = type;
            SelectionManager.getInstance().clearAll();
            selectedResources.clear();
            if (resourceType == LOGICAL_RESOURCE_TYPE.CAMERA) {
                view.showSourceType(context.getResources().getString(R.string.os_hcm_Camera));
            } else {
                view.showSourceType(context.getResources().getString(R.string.os_hcm_CarCheckUnit));
            }
            view.setResourceSelected(false);
        } else if (observable instanceof CarBodyPictureSubject) {
            Map<String, Object> hashMap = (Map<String, Object>) o;
            final Bitmap bitmap = (Bitmap) hashMap.get("image_load_bitmap");
            final VehicleRecord carBody = (VehicleRecord) hashMap.get("image_load_car_body");
            // The image notification may arrive off the main thread. Posting to a handler created
            // on the presenter's thread keeps the view update on that thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.showVehiclePhoto(bitmap, carBody);
                }
            });
        } else if (observable instanceof BaseSubject) {
            Map<String, Object> hashMap = (Map<String, Object>) o;
            VehicleRecord vehicleLog = (VehicleRecord) hashMap.get("vehicle_log");
            String license = (String) hashMap.get("license");
            view.updateVehicle(vehicleLog, license);
        } else if (observable instanceof ModelNotifier) {
            selectedColor = (VehicleTypeInfo) o;
            if (null != selectedColor) {
                view.showColor(selectedColor.getName());
            } else {
                view.showColor(context.getResources().getString(R.string.os_hcm_All));
            }
        } else if (observable instanceof EntityNotifier) {
            selectedType = (VehicleModelInfo) o;
            if (null != selectedType) {
                view.showVehicleType(selectedType.getName());
            } else {
                view.showVehicleType(context.getResources().getString(R.string.os_hcm_All));
            }
        } else if (observable instanceof DirectionNotifier) {
            direction = (VEHICLE_DIRECTION) o;
            view.showDirection(direction.getDes());
        } else if (observable instanceof VehicleBrandNotifier) {
            selectedBrand = (VehicleBrandInfo) o;
            if (null != selectedBrand) {
                view.showBrand(selectedBrand.getName());
            } else {
                view.showBrand(context.getResources().getString(R.string.os_hcm_All));
            }
        }
    }

    /**
     * 车辆搜索任务
     */
    class SearchTask extends AsyncTask<Void, Void, Boolean> {

        private PAGE_SERIAL pageSerial;
        private int resourceTypeValue;
        private XCTime startTimeValue;
        private XCTime endTimeValue;
        private ArrayList<IOSBLogicalResourceEntity> logicalResources = new ArrayList<IOSBLogicalResourceEntity>();
        private int markFilterValue;
        private COUNTRY_INDEX countryIndexValue;
        private String plateNumberValue;
        private String ownerNameValue;
        private String errorMessage;
        private XCError searchError;

        public SearchTask(PAGE_SERIAL pageSerial, LOGICAL_RESOURCE_TYPE type, XCTime start, XCTime end,
                          List<Resource> resources, int markFilter, COUNTRY_INDEX countryIndex,
                          String plateNo, String ownerName) {
            this.pageSerial = pageSerial;
            resourceTypeValue = type.getValue();
            markFilterValue = markFilter;
            startTimeValue = start;
            endTimeValue = end;
            for (Resource resource : resources) {
                logicalResources.add((IOSBLogicalResourceEntity) resource);
            }
            this.countryIndexValue = countryIndex;
            // A blank plate number is passed through unchanged, null included. Any other value is
            // lowercased before the query, so plate matching does not depend on the case the user
            // typed.
            plateNumberValue = StringUtil.isBlank(plateNo) ? plateNo : plateNo.toLowerCase();
            ownerNameValue = ownerName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showLoading();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            searchError = VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.1.0")
                    ? VehicleSearchBusiness.getInstance().queryPage(pageSerial, resourceTypeValue, startTimeValue,
                    endTimeValue, logicalResources, markFilterValue, countryIndexValue.getValue(),
                    plateNumberValue, ownerNameValue,
                    (OSUVehicleTypeEntity) selectedType,
                    (OSUVehicleBrandEntity) selectedBrand,
                    (OSUVehicleColorEntity) selectedColor,
                    direction.getValue(), noPlateChecked, timeFilterInterval) :
                    VehicleSearchBusiness.getInstance().queryPage(pageSerial, resourceTypeValue, startTimeValue,
                            endTimeValue, logicalResources, markFilterValue, countryIndexValue.getValue(),
                            plateNumberValue, ownerNameValue, null,
                            null, null, -1, false, timeFilterInterval);
            // An empty error and integrateNoData both count as success. A search that finds
            // nothing still clears the list and marks the view selectable, instead of showing an
            // error.
            if (!KnownErrors.isSameError(searchError, KnownErrors.emptyError)
                    && !KnownErrors.isSameError(searchError, KnownErrors.integrateNoData)) {
                errorMessage = ErrorMessages.describe(searchError);
                return false;
            }
            return true;
        }

        /**
         * The list is cleared before the error check, so a failed search leaves an empty list and
         * no stale results. The pager is read from ResourceCache, where queryPage is expected to
         * have stored the results.
         */
        protected void onSearchDone(Boolean returnValue) {
            view.stopRefreshing();
            view.dismissLoading();
            if (!returnValue) {
                handleError(searchError);
                return;
            }
            VehicleLogPager pager = ResourceCache.getInstance().getVehicleLogPager();
            if (pager == null) {
                return;
            }
            ArrayList<IOSUVehicleLog> vehicleLogs = pager.getVehicleLogs();
            List<VehicleRecord> vehicles = new ArrayList<VehicleRecord>();
            for (IOSUVehicleLog vehicleLog : vehicleLogs) {
                vehicles.add((VehicleRecord) vehicleLog);
            }
            // setEmptyState receives hasMore, so the view can offer to load more pages only while
            // the pager reports that more exist.
            if (vehicles.size() > 0) {
                view.setNoDataVisible(false);
                view.showVehicles(vehicles);
                view.setHasMore(pager.hasMore());
            } else {
                view.setNoDataVisible(true);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onSearchDone(result);
        }
    }
}
