package hik.business.os.HikcentralMobile.map.control;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;

import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.SiteItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.GsonUtils;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.map.business.observable.AddToPlayObservable;
import hik.business.os.HikcentralMobile.map.business.observable.ChangeSiteObservable;
import hik.business.os.HikcentralMobile.map.business.observable.DeleteLabelObservable;
import hik.business.os.HikcentralMobile.map.business.observable.EditLabelObservable;
import hik.business.os.HikcentralMobile.map.business.observable.LoadEmapObservable;
import hik.business.os.HikcentralMobile.map.business.observable.ResourceFilterObservable;
import hik.business.os.HikcentralMobile.map.constant.JS_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.map.contract.MapContract;
import hik.business.os.HikcentralMobile.map.entity.JSCoordinate;
import hik.business.os.HikcentralMobile.map.entity.JSError;
import hik.business.os.HikcentralMobile.map.entity.JSLabelAdd;
import hik.business.os.HikcentralMobile.map.entity.JSLabelEdit;
import hik.business.os.HikcentralMobile.map.entity.JSLanguage;
import hik.business.os.HikcentralMobile.map.entity.JSLicense;
import hik.business.os.HikcentralMobile.map.entity.JSMap;
import hik.business.os.HikcentralMobile.map.entity.JSMapID;
import hik.business.os.HikcentralMobile.map.entity.JSOrientation;
import hik.business.os.HikcentralMobile.map.entity.JSRadarTrail;
import hik.business.os.HikcentralMobile.map.entity.JSResource;
import hik.business.os.HikcentralMobile.map.entity.JSResourceId;
import hik.business.os.HikcentralMobile.map.entity.JSResourceTypes;
import hik.business.os.HikcentralMobile.map.entity.JSScreenType;
import hik.business.os.HikcentralMobile.map.entity.JSSessionInfo;
import hik.business.os.HikcentralMobile.map.entity.JSSiteId;
import hik.business.os.HikcentralMobile.map.entity.JSTrail;
import hik.business.os.HikcentralMobile.map.view.AlarmInputDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.CameraDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.DoorDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.ElevatorDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.EmapListDialogFragment;
import hik.business.os.HikcentralMobile.map.view.HotZoneDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.LabelDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.LabelEditDialogFragment;
import hik.business.os.HikcentralMobile.map.view.MapVideoViewModule;
import hik.business.os.HikcentralMobile.map.view.RadarDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.ResourceDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.ResourceFilterDialogFragment;
import hik.business.os.HikcentralMobile.map.view.SiteDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.ThirdPartyDetailDialogFragment;
import hik.business.os.HikcentralMobile.map.view.UVSSDetailDialogFragment;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADMessageSubscriptionService;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarTrailMsgEntity;
import hik.common.os.hcmalarmdevicebusiness.params.OSADCoordinate;
import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarTrail;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMFactory;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapService;
import hik.common.os.hcmmapbusiness.param.OSMElementLocationResult;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class MapControl extends BasePresenter implements MapContract.IControl,
        Observer {

    private static final String HTTP = "http";
    private static final String HTTPS = "https";

    private MapContract.IView mViewModule;
    private String mCurMapID;
    private OSBSiteEntity mCurSite;
    private JSResource mCurJSResource = new JSResource();
    private List<JSResource> mJSResourceList = new ArrayList<>();
    private SiteItem emapListBehavior;
    private ArrayList<Integer> mCurResourceTypeList = new ArrayList<>();
    private int mCurMapType = 1;
    private MapVideoControl mMapVideoControl;
    private boolean mIsPortrait;
    private boolean mGISMapAPI = false;
    private Disposable mDisposable;
    private String mSubscribedRadarIDs;
    // 上一次使用的的Site，用于远程站点的场合
    private OSBSiteEntity mLastSite;
    private Navigable mRouter;


    public MapControl(Navigable router, MapContract.IView viewModule, boolean isPortrait) {
        mRouter = router;
        mViewModule = viewModule;
        mViewModule.setPresenter(this);
        mIsPortrait = isPortrait;
        addObservable();
        initData();
        initSubControl();
    }

    @Override
    public boolean canSelectMore() {
        // The selection is capped at 64 resources. When the list holds 64 or more, no more can be
        // selected.
        if (mJSResourceList.size() >= 64) {
            return false;
        }
        return true;
    }

    @Override
    public void cancelSelect() {
        mJSResourceList.clear();
    }

    @Override
    public void editSelectResource(String resource, boolean add) {
        JSResource js = GsonUtils.getGson().fromJson(resource, JSResource.class);
        if (js == null) {
            return;
        }
        if (!add) {
            Iterator<JSResource> iterator = mJSResourceList.iterator();
            while (iterator.hasNext()) {
                // Compares numeric IDs with ==, so the type of id must stay primitive. Only the
                // first match is removed, so a duplicate entry stays in the list.
                if (iterator.next().id == js.id) {
                    iterator.remove();
                    break;
                }
            }
        } else {
            // Duplicates are not checked. The same resource added twice counts twice toward the 64
            // limit.
            mJSResourceList.add(js);
        }
        mViewModule.updateSelectNum(mJSResourceList.size());
    }

    @Override
    public String getLanguage() {
        Locale locale = Locale.getDefault();
        JSLanguage js = new JSLanguage();
        js.language = locale.getLanguage();
        // Chinese locales need the country to tell the scripts apart, so "zh" with "CN" becomes
        // "zh_CN". Every other language sends only the language code, for example "en".
        if ("zh".equals(locale.getLanguage())) {
            js.language = locale.getLanguage() + "_" + locale.getCountry();
        } else {
            js.language = locale.getLanguage();
        }
        return GsonUtils.getGson().toJson(js);
    }

    @Override
    public String getLicense() {
        OSBLicenseDetails license = OSBServer.getLicenseDetails();
        JSLicense js = new JSLicense();
        js.ACSSupport = license.isAcsSupport();
        js.CarCheckUnitSupport = false;
        js.GISSupport = license.isGisSupport();
        js.RsmSupport = license.isRsmSupport();
        js.LiveviewSupport = true;
        js.PlaybackSupport = true;
        js.ElevatorSupport = license.isElevatorSupport();
        js.RadarSupport = true;
        js.DoorSupport = license.isAcsSupport();
        return GsonUtils.getGson().toJson(js);
    }

    @Override
    public String getMapID() {
        JSMapID js = new JSMapID();
        // Throws NumberFormatException if mCurMapID is null or not numeric. It is null until
        // LocationRequestTask succeeds.
        js.mapID = Integer.parseInt(mCurMapID);
        return GsonUtils.getGson().toJson(js);
    }

    @Override
    public String getMapUrl() {
        StringBuilder mapUrl = new StringBuilder();
        String address;
        int port;
        String accessType;
        // Access type 0 means plain http. Any other value means https.
        if (OSBServer.getAccessType() == 0) {
            accessType = HTTP;
        } else {
            accessType = HTTPS;
        }
        address = OSBServer.getHostAddress();
        port = OSBServer.getHostPort();
        mapUrl.append(String.format("%s://%s:%s/#/mobile/map",
                accessType, address, port));
        return mapUrl.toString();
    }

    @Override
    public MapVideoControl getMapVideoControl() {
        return mMapVideoControl;
    }

    @Override
    public String getResource() {
        return GsonUtils.getGson().toJson(mCurJSResource);
    }

    @Override
    public String getScreenOrientation() {
        Gson gson = GsonUtils.getGson();
        JSOrientation jsOrientation = new JSOrientation();
        jsOrientation.isVertical = mIsPortrait;
        return gson.toJson(jsOrientation);
    }

    @Override
    public String getScreenType() {
        Gson gson = GsonUtils.getGson();
        JSScreenType jsScreenType = new JSScreenType();
        jsScreenType.isNotchScreen = false;
        return gson.toJson(jsScreenType);
    }

    @Override
    public String getSessionInfo(String siteid) {
        // Rewrites every "ID" in the JSON to "id" so the key matches the siteid field of JSSiteId.
        // Any other "ID" substring in the text is rewritten too.
        siteid = siteid.replace("ID", "id");
        OSBSessionInfo sessionInfo;
        Gson gson = GsonUtils.getGson();
        JSSiteId jsSiteId = gson.fromJson(siteid, JSSiteId.class);
        // Uses the login session for the last site, or for site ID 0 when there is no last site.
        // Any other site ID requests a remote-site session for mCurSite, not for the ID the page
        // passed in.
        if ((mLastSite != null && mLastSite.getID().equals(String.valueOf(jsSiteId.siteid)))
                || (jsSiteId.siteid == 0 && mLastSite == null)) {
            sessionInfo = OSBServer.getLoginUser().getSessionInfo();
        } else {
            sessionInfo = OSBServer.getLoginUser().requestRemoteSiteSessionInfo(mCurSite, new XCError());
        }
        JSSessionInfo jsSession = new JSSessionInfo();
        jsSession.session = sessionInfo.getSessionID();
        jsSession.token = sessionInfo.getToken();
        return gson.toJson(jsSession);
    }

    @Override
    public String getSiteID() {
        JSSiteId js = new JSSiteId();
        // A null site is sent as 0, which getSessionInfo reads as the login site. Throws if the
        // site ID is not numeric.
        js.siteid = mCurSite != null ? Integer.parseInt(mCurSite.getID()) : 0;
        return GsonUtils.getGson().toJson(js);
    }

    @Override
    public void goBack() {
        // Leaving an e-map goes back to the GIS map (ID 0, type 1) only when the GIS API is
        // available. Otherwise it leaves the screen.
        if (mCurMapType != 1 && mGISMapAPI) {
            JSMap map = new JSMap();
            map.ID = 0;
            Gson gson = GsonUtils.getGson();
            mViewModule.changeMap(gson.toJson(map));
            mCurMapID = "0";
            mCurMapType = 1;
            // Each map change rebuilds the filter list, so an earlier user filter is dropped.
            resetSupportResourceType();
        } else {
            mRouter.goBack();
        }
    }

    @Override
    public void handleMapError(String error) {
        JSError jsError = GsonUtils.getGson().fromJson(error, JSError.class);
        if (jsError == null) {
            return;
        }
        // These error codes are handled as an expired or invalid session.
        if (200 == jsError.errorCode
                || 216 == jsError.errorCode
                || 223 == jsError.errorCode
                || 220 == jsError.errorCode
                || 222 == jsError.errorCode) {
            handleError(KnownErrors.protocolInvalidSession);
        } else if (731 == jsError.errorCode
                || 498 == jsError.errorCode) {
            mViewModule.showNoGIS();
        } else {
            if (!ListUtils2.isEmpty(jsError.message)) {
                mViewModule.showToast(jsError.message);
            } else {
                // When the page sends no message, the text is taken from the error code.
                XCError xcError = new XCError(jsError.errorCode, "");
                mViewModule.showToast(ErrorMessages.describe(xcError));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes before the observers are removed. The unsubscribe runs on the io thread,
        // and its callback may reach this presenter after it has been destroyed.
        unsubscribeRadarTrail(mSubscribedRadarIDs);
        deleteObservable();
        mViewModule.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModule.onResume();
        mMapVideoControl.onResume();
    }

    public void onScreenOrientationChanged(boolean isPortrait) {
        // Reads the handle image state and writes it back unchanged, so the view keeps it across
        // the layout change.
        boolean isShow = mViewModule.isHandlerImageShow();
        mViewModule.setHandlerImageShow(isShow);
        mViewModule.updateVideoViewLayout(isPortrait);
        mIsPortrait = isPortrait;
        JSOrientation jsOrientation = new JSOrientation();
        jsOrientation.isVertical = isPortrait;
        mViewModule.updateScreenOrientation(GsonUtils.getGson().toJson(jsOrientation));
        mMapVideoControl.updateVideoListViewOrientation(isPortrait);
        // The video view is shown again only if it was visible before the rotation.
        if (mMapVideoControl.isVideoViewShow()) {
            mViewModule.showVideoView(isPortrait);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapVideoControl.onStop();
    }

    @Override
    public void showDialog(String type) {
        BaseDialogFragment detailDialogFragment = null;
        switch (type) {
            case "fragment_resource_filter":
                detailDialogFragment = ResourceFilterDialogFragment.newInstance(mCurResourceTypeList);
                break;
            case "fragment_static_map":
                // The e-map list dialog reads the current site from the shared store, so it must
                // be put there before the dialog is created.
                SharedDataStore.getInstance().put("site", mCurSite);
                detailDialogFragment = EmapListDialogFragment.newInstance();
                break;
            case "fragment_label_edit":
                detailDialogFragment = LabelEditDialogFragment.newInstance(true, null, null);
                break;
            default:
                break;
        }
        if (null != detailDialogFragment) {
            mRouter.showDialog(detailDialogFragment, type);
        }
    }

    @Override
    public void showOrHideVideoView() {
        mMapVideoControl.showOrHideView();
    }

    @Override
    public void showResourceDetail(String resource) {
        JSResource js = GsonUtils.getGson().fromJson(resource, JSResource.class);
        if (js == null) {
            return;
        }
        // Enum valueOf throws when no constant matches, so this null check never applies.
        JS_RESOURCE_TYPE jsResourceType = JS_RESOURCE_TYPE.valueOf(js.type);
        if (jsResourceType == null) {
            return;
        }
        mViewModule.showLoading();
        // Stored before the load finishes. Label edit, label delete and the label detail task use
        // this ID and type.
        mCurJSResource = js;
        switch (jsResourceType) {
            case CAMERA:
            case ALARM_INPUT:
            case DOOR:
            case UVSS:
            case RADAR:
            case ELEVATOR:
            case THIRDPARTY:
                OSMMapHotSpotEntity mapHotSpotEntity = OSMFactory.createMapHotSpotEntity(mCurSite,
                        String.valueOf(js.id), mCurMapType);
                // An empty name means the entity has not been loaded yet, so it is fetched off the
                // main thread first. Otherwise the dialog opens at once.
                if (ListUtils2.isEmpty(mapHotSpotEntity.getName())) {
                    new HotSpotInfoRequestTask(jsResourceType, mapHotSpotEntity).execute();
                } else {
                    mViewModule.dismissLoading();
                    showDetailDialog(jsResourceType, mapHotSpotEntity);
                }
                break;
            case SITE:
                OSMGISInfoEntity gisInfoEntity = OSMFactory.createGISEntity(String.valueOf(js.id));
                if (gisInfoEntity.getSite() == null) {
                    new GISInfoRequestTask(jsResourceType, gisInfoEntity).execute();
                } else {
                    mViewModule.dismissLoading();
                    showDetailDialog(jsResourceType, gisInfoEntity);
                }
                break;
            case HOT_REGION:
                OSMMapHotZoneEntity hotZoneEntity = OSMFactory.createMapHotZoneEntity(mCurSite,
                        String.valueOf(js.id), mCurMapType);
                if (ListUtils2.isEmpty(hotZoneEntity.getName())) {
                    new HotZoneInfoRequestTask(jsResourceType, hotZoneEntity).execute();
                } else {
                    mViewModule.dismissLoading();
                    showDetailDialog(jsResourceType, hotZoneEntity);
                }
                break;
            case LABEL:
                OSMMapLabelEntity mapLabelEntity = OSMFactory.createMapLabelEntity(mCurSite,
                        String.valueOf(js.id), mCurMapType);
                if (ListUtils2.isEmpty(mapLabelEntity.getName())) {
                    new MapLabelInfoRequestTask(jsResourceType, mapLabelEntity).execute();
                } else {
                    mViewModule.dismissLoading();
                    showDetailDialog(jsResourceType, mapLabelEntity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开视频播放界面
     */
    @Override
    public void startPlay() {
        List<OSMMapHotSpotEntity> hotSpotEntityList = new ArrayList<>();
        for (JSResource js : mJSResourceList) {
            OSMMapHotSpotEntity hotSpotEntity = OSMFactory.createMapHotSpotEntity(mCurSite,
                    String.valueOf(js.id), mCurMapType);
            hotSpotEntityList.add(hotSpotEntity);
        }
        mViewModule.showLoading();
        // Runs on the thread pool so it does not wait behind other AsyncTasks on the serial
        // executor.
        new HotSpotsRequestTask(hotSpotEntityList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void subscribeRadarTrail(String radarIDs) {
        // The IDs come as a comma-separated list that may be quoted, such as "\"1\",\"2\"". A
        // string that is empty once the quotes are removed is ignored.
        if (ListUtils2.isEmpty(radarIDs) || ListUtils2.isEmpty(radarIDs.replace("\"", ""))) {
            return;
        }
        final String[] idList = radarIDs.replace("\"", "").split(",");
        io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) {
                ArrayList<Pair<String, XCError>> radarIDList = new ArrayList<>();
                for (String radarID : idList) {
                    Pair<String, XCError> pair =
                            Pair.create(radarID, new XCError());
                    radarIDList.add(pair);
                }
                Boolean result = OSADMessageSubscriptionService.subscribeRadarsByID(radarIDList);
                observableEmitter.onNext(result);
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        if (result) {
                            // Remembers the raw string that was passed in, quotes included.
                            // onDestroy unsubscribes with it.
                            mSubscribedRadarIDs = radarIDs;
                        }
                    }
                });
    }

    @Override
    public void unsubscribeRadarTrail(String radarIDs) {
        if (ListUtils2.isEmpty(radarIDs) || ListUtils2.isEmpty(radarIDs.replace("\"", ""))) {
            return;
        }
        final String[] idList = radarIDs.replace("\"", "").split(",");
        io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) {
                ArrayList<Pair<String, XCError>> radarIDList = new ArrayList<>();
                for (String radarID : idList) {
                    Pair<String, XCError> pair =
                            Pair.create(radarID, new XCError());
                    radarIDList.add(pair);
                }
                Boolean result = OSADMessageSubscriptionService.unsubscribeRadarsByID(radarIDList);
                observableEmitter.onNext(result);
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        if (result) {
                            // Clears the remembered IDs only when the unsubscribe succeeds.
                            mSubscribedRadarIDs = null;
                        }
                    }
                });
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EditLabelObservable) {
            onEditLabel(arg);
        } else if (o instanceof ResourceFilterObservable) {
            onResourceFilter(arg);
        } else if (o instanceof LoadEmapObservable) {
            onLoadEmap(arg);
        } else if (o instanceof AddToPlayObservable) {
            onAddToPlay(arg);
        } else if (o instanceof ChangeSiteObservable) {
            onChangeSite(arg);
        } else if (o instanceof DeleteLabelObservable) {
            onDeleteLabel(arg);
        }
    }

    private void addObservable() {
        EditLabelObservable.getInstance().addObserver(this);
        ResourceFilterObservable.getInstance().addObserver(this);
        LoadEmapObservable.getInstance().addObserver(this);
        AddToPlayObservable.getInstance().addObserver(this);
        ChangeSiteObservable.getInstance().addObserver(this);
        DeleteLabelObservable.getInstance().addObserver(this);
        // The guard keeps the radar trail subscription to one per presenter.
        if (mDisposable == null) {
            mDisposable = SubscribeManager.getInstance().getRadarTrailSubject().subscribe(new Consumer<OSADRadarTrailMsgEntity>() {
                @Override
                public void accept(final OSADRadarTrailMsgEntity xmsRadarTrailMsg) {
                    onSubscribeMessageReceivedEvent(xmsRadarTrailMsg);
                }
            });
        }
    }

    private void deleteObservable() {
        EditLabelObservable.getInstance().deleteObserver(this);
        ResourceFilterObservable.getInstance().deleteObserver(this);
        LoadEmapObservable.getInstance().deleteObserver(this);
        AddToPlayObservable.getInstance().deleteObserver(this);
        ChangeSiteObservable.getInstance().deleteObserver(this);
        DeleteLabelObservable.getInstance().deleteObserver(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void initData() {
        resetSupportResourceType();
        IOSBLogicalResourceEntity logicalResource = (IOSBLogicalResourceEntity)
                SharedDataStore.getInstance().get("logical_resource");
        if (logicalResource == null) {
            return;
        }
        // A site is tracked only when the RSM licence is present. Otherwise null stands for the
        // login site.
        mCurSite = OSBServer.getLicenseDetails().isRsmSupport() ?
                logicalResource.getParentArea().getSite() : null;
        mLastSite = mCurSite;
        // Throws if the logical resource ID is not numeric.
        mCurJSResource.id = Integer.parseInt(logicalResource.getID());
        mCurJSResource.type = transfer2JSType(logicalResource);
        mViewModule.showLoading();
        new LocationRequestTask(logicalResource).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initSubControl() {
        MapVideoViewModule mapVideoViewModule =
                MapVideoViewModule.newInstance(mViewModule.getVideoPortraitView(),
                        mViewModule.getVideoLandscapeView(), mViewModule.getVideoContentView());
        mMapVideoControl = new MapVideoControl(mRouter, mapVideoViewModule);
    }

    private void onAddToPlay(Object arg) {
        // Unchecked cast. The observable must send a List of OSVCameraEntity, and each one must
        // also implement CameraResource.
        List<OSVCameraEntity> cameraEntityList = (List<OSVCameraEntity>) arg;
        List<CameraResource> cameras = new ArrayList<>();
        for (OSVCameraEntity cameraEntity : cameraEntityList) {
            cameras.add((CameraResource) cameraEntity);
        }
        if (cameras.size() == 0) {
            mViewModule.promptNoPlayResource();
        } else {
            mMapVideoControl.startPlay(cameras);
            mViewModule.setHandlerImageShow(true);
        }
    }

    private void onChangeSite(Object arg) {
        mCurSite = (OSBSiteEntity) arg;
        JSSiteId js = new JSSiteId();
        js.siteid = Integer.parseInt(mCurSite.getID());
        Gson gson = GsonUtils.getGson();
        mViewModule.changeSite(gson.toJson(js));
        resetSupportResourceType();
        new MapListInitTask(mCurSite, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void onDeleteLabel(Object arg) {
        JSResourceId js = new JSResourceId();
        js.id = mCurJSResource.id;
        Gson gson = GsonUtils.getGson();
        mViewModule.deleteLabel(gson.toJson(js));
    }

    private void onEditLabel(Object arg) {
        Map map = (Map) arg;
        // Unboxing throws if the "type" key is missing.
        boolean isAdd = (Boolean) map.get("type");
        String name = (String) map.get("name");
        if (ListUtils2.isEmpty(name)) {
            mViewModule.cancelEditLabel();
        } else {
            String description = (String) map.get("content");
            Gson gson = GsonUtils.getGson();
            if (isAdd) {
                JSLabelAdd js = new JSLabelAdd();
                js.name = name;
                js.description = description;
                mViewModule.addLabel(gson.toJson(js));
            } else {
                JSLabelEdit js = new JSLabelEdit();
                js.id = mCurJSResource.id;
                js.name = name;
                js.description = description;
                mViewModule.editLabel(gson.toJson(js));
            }
        }
    }

    private void onLoadEmap(Object arg) {
        OSMEmapEntity osMapEntity = (OSMEmapEntity) arg;
        JSMap map = new JSMap();
        map.ID = Integer.parseInt(osMapEntity.getID());
        map.Name = osMapEntity.getName();
        map.ViewXPos = osMapEntity.getViewXpos();
        map.ViewYPos = osMapEntity.getViewYpos();
        map.FilePath = osMapEntity.getFilePath();
        map.Scale = osMapEntity.getScale();
        Gson gson = GsonUtils.getGson();
        mViewModule.changeMap(gson.toJson(map));
        // E-maps use map type 0, and the GIS map uses type 1.
        mCurMapType = 0;
        resetSupportResourceType();
    }

    private void onResourceFilter(Object arg) {
        List<Integer> resourceTypeList = (List<Integer>) arg;
        mCurResourceTypeList.clear();
        mCurResourceTypeList.addAll(resourceTypeList);
        JSResourceTypes js = new JSResourceTypes();
        // Shares the list instance. Serialisation happens at once, so later changes do not reach
        // the sent JSON.
        js.list = mCurResourceTypeList;
        Gson gson = GsonUtils.getGson();
        mViewModule.filterResource(gson.toJson(js));
    }

    private void onSubscribeMessageReceivedEvent(OSADRadarTrailMsgEntity xmsRadarTrailMsg) {
        JSRadarTrail bean = new JSRadarTrail();
        bean.ElementID = xmsRadarTrailMsg.getLogicalResource().getID();
        ArrayList<JSTrail> mRadarTrailList = new ArrayList<>();
        for (OSADRadarTrail xmsRadarTrail : xmsRadarTrailMsg.getRadarTrails()) {
            JSTrail trail = new JSTrail();
            trail.TrailGuid = xmsRadarTrail.getGUID();
            ArrayList<JSCoordinate> coordinateList = new ArrayList<>();
            for (OSADCoordinate osadCoordinate : xmsRadarTrail.getCoordinateList()) {
                JSCoordinate jsCoordinate = new JSCoordinate();
                jsCoordinate.Time = osadCoordinate.getTime();
                jsCoordinate.Angle = osadCoordinate.getAngle();
                jsCoordinate.Distance = osadCoordinate.getDistance();
                jsCoordinate.CameraElementIDs = osadCoordinate.getCameraIDs();
                coordinateList.add(jsCoordinate);
            }
            trail.CoordinateList = coordinateList;
            mRadarTrailList.add(trail);
        }
        bean.RadarTrailList = mRadarTrailList;
        Gson gson = GsonUtils.getGson();
        mViewModule.updateRadarTrail(gson.toJson(bean));
    }

    private void resetSupportResourceType() {
        mCurResourceTypeList.clear();
        for (JS_RESOURCE_TYPE type : JS_RESOURCE_TYPE.values()) {
            // UVSS is never offered in the filter. Elevator, radar and third-party types are
            // offered only when their licence or switch allows.
            if (type == JS_RESOURCE_TYPE.UVSS) {
                continue;
            }
            if (!OSBServer.getLicenseDetails().isElevatorSupport()
                    && type == JS_RESOURCE_TYPE.ELEVATOR) {
                continue;
            }
            if (!OSBServer.getLicenseDetails().isRadarSupport()
                    && type == JS_RESOURCE_TYPE.RADAR) {
                continue;
            }
            if (!OSBServer.getThirdPartyEnable()
                    && type == JS_RESOURCE_TYPE.THIRDPARTY) {
                continue;
            }
            mCurResourceTypeList.add(type.getValue());
        }
    }

    private void showDetailDialog(JS_RESOURCE_TYPE type, Object data) {
        ResourceDetailDialogFragment detailDialogFragment;
        String tag;
        switch (type) {
            case CAMERA:
                detailDialogFragment = CameraDetailDialogFragment.newInstance();
                tag = "fragment_camera_detail";
                break;
            case ALARM_INPUT:
                detailDialogFragment = AlarmInputDetailDialogFragment.newInstance();
                tag = "fragment_alarminput_detail";
                break;
            case DOOR:
                detailDialogFragment = DoorDetailDialogFragment.newInstance();
                tag = "fragment_door_detail";
                break;
            case UVSS:
                detailDialogFragment = UVSSDetailDialogFragment.newInstance();
                tag = "fragment_uvss_detail";
                break;
            case RADAR:
                detailDialogFragment = RadarDetailDialogFragment.newInstance();
                tag = "fragment_radar_detail";
                break;
            case ELEVATOR:
                detailDialogFragment = ElevatorDetailDialogFragment.newInstance();
                tag = "fragment_elevator_detail";
                break;
            case THIRDPARTY:
                detailDialogFragment = ThirdPartyDetailDialogFragment.newInstance();
                tag = "fragment_third_detail";
                break;
            case SITE:
                detailDialogFragment = SiteDetailDialogFragment.newInstance();
                tag = "fragment_site_detail";
                break;
            case HOT_REGION:
                detailDialogFragment = HotZoneDetailDialogFragment.newInstance();
                tag = "fragment_hotzone_detail";
                break;
            case LABEL:
                detailDialogFragment = LabelDetailDialogFragment.newInstance();
                tag = "fragment_label_detail";
                //需要传个标识给到Label详情页面
                boolean isRemoteSite = false;
                if (mCurSite != null) {
                    isRemoteSite = mCurSite.isRemoteSite();
                }
                // The label detail dialog reads this flag, so it must be stored before showDialog.
                SharedDataStore.getInstance().put("is_remote_site", isRemoteSite);
                break;
            default:
                return;
        }
        // The detail dialog reads its data from the shared store under this key.
        SharedDataStore.getInstance().put("detail_data", data);
        mRouter.showDialog(detailDialogFragment, tag);
    }

    private int transfer2JSType(IOSBLogicalResourceEntity logicalResourceEntity) {
        JS_RESOURCE_TYPE jsResourceType;
        // Maps the logical resource types to the types the page uses. Any unknown value falls back
        // to camera.
        switch (logicalResourceEntity.getLogicalResourceType()) {
            case 1:
                jsResourceType = JS_RESOURCE_TYPE.ALARM_INPUT;
                break;
            case 2:
                jsResourceType = JS_RESOURCE_TYPE.DOOR;
                break;
            case 3:
                jsResourceType = JS_RESOURCE_TYPE.UVSS;
                break;
            case 4:
                jsResourceType = JS_RESOURCE_TYPE.RADAR;
                break;
            case 5:
                jsResourceType = JS_RESOURCE_TYPE.ELEVATOR;
                break;
            case 6:
                jsResourceType = JS_RESOURCE_TYPE.THIRDPARTY;
                break;
            default:
                jsResourceType = JS_RESOURCE_TYPE.CAMERA;
                break;
        }
        return jsResourceType.getValue();
    }

    private class HotSpotInfoRequestTask extends AsyncTask<Void, Void, Boolean> {

        private OSMMapHotSpotEntity mHotSpot;
        private XCError mError = new XCError();
        private JS_RESOURCE_TYPE mType;

        HotSpotInfoRequestTask(JS_RESOURCE_TYPE type, OSMMapHotSpotEntity hotSpot) {
            mType = type;
            mHotSpot = hotSpot;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean ret = mHotSpot.requestHotSpotInfo(mError);
            // Logical resource info is fetched only when the hot spot loads and the resource has
            // no name yet.
            if (ret && ListUtils2.isEmpty(mHotSpot.getLogicalResource().getName())) {
                ret = mHotSpot.getLogicalResource().requestLogicalResourceInfo(mError);
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            // Skips the UI update if the presenter is no longer active. The other detail tasks
            // have no such check.
            if (!isActive()) {
                return;
            }
            mViewModule.dismissLoading();
            if (ret) {
                showDetailDialog(mType, mHotSpot);
            } else {
                handleError(mError);
            }
        }
    }

    private class GISInfoRequestTask extends AsyncTask<Void, Void, Boolean> {

        private OSMGISInfoEntity mGISInfo;
        private XCError mError = new XCError();
        private JS_RESOURCE_TYPE mType;

        GISInfoRequestTask(JS_RESOURCE_TYPE type, OSMGISInfoEntity osmGISInfoEntity) {
            mType = type;
            mGISInfo = osmGISInfoEntity;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean ret = mGISInfo.requestGISInfo(mError);
            if (ret && mGISInfo.getSite() != null && TextUtils.isEmpty(mGISInfo.getSite().getName())) {
                // Failing to load the site info does not fail the task. Its error is thrown away.
                mGISInfo.getSite().requestSiteInfo(new XCError());
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            mViewModule.dismissLoading();
            if (ret) {
                showDetailDialog(mType, mGISInfo);
            } else {
                handleError(mError);
            }
        }
    }

    private class HotZoneInfoRequestTask extends AsyncTask<Void, Void, Boolean> {

        private OSMMapHotZoneEntity mHotZone;
        private XCError mError = new XCError();
        private JS_RESOURCE_TYPE mType;

        HotZoneInfoRequestTask(JS_RESOURCE_TYPE type, OSMMapHotZoneEntity hotZone) {
            mType = type;
            mHotZone = hotZone;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean ret = mHotZone.requestHotZoneInfo(mError);
            if (ret) {
                OSMEmapEntity bindEntity = mHotZone.getAssociatedEmap();
                if (ListUtils2.isEmpty(bindEntity.getName())) {
                    // Failing to load the linked e-map writes to mError but does not change the
                    // result.
                    bindEntity.requestEmapInfo(mError);
                }
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            mViewModule.dismissLoading();
            if (ret) {
                showDetailDialog(mType, mHotZone);
            } else {
                handleError(mError);
            }
        }
    }

    private class MapLabelInfoRequestTask extends AsyncTask<Void, Void, Boolean> {

        private OSMMapLabelEntity mMapLabel;
        private XCError mError = new XCError();
        private JS_RESOURCE_TYPE mType;

        MapLabelInfoRequestTask(JS_RESOURCE_TYPE type, OSMMapLabelEntity mapLabel) {
            mType = type;
            mMapLabel = mapLabel;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return mMapLabel.requestMapLabelInfo(mError);
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            mViewModule.dismissLoading();
            if (ret) {
                // Uses the type from the shared mCurJSResource, not mType. A later click can
                // change it before this task runs.
                showDetailDialog(JS_RESOURCE_TYPE.valueOf(mCurJSResource.type), mMapLabel);
            } else {
                handleError(mError);
            }
        }

    }

    private class LocationRequestTask extends AsyncTask<Void, Void, Boolean> {

        private IOSBLogicalResourceEntity mLogicalResource;
        private OSMElementLocationResult mLocation;
        private XCError mError = new XCError();

        LocationRequestTask(IOSBLogicalResourceEntity logicalResourceEntity) {
            mLogicalResource = logicalResourceEntity;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            mLocation = OSMMapService.requestElementLocation(mLogicalResource, mError);
            // Success is judged by the error object, not by the returned location.
            return KnownErrors.isEmptyError(mError);
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            if (!ret) {
                mViewModule.dismissLoading();
                handleError(mError);
            } else {
                // Uses map ID "0" when the element is on GIS or has no e-map, otherwise the ID of
                // the first e-map in the location result. Map type 1 pairs with ID "0" and type 0
                // with any other ID.
                mCurMapID = mLocation.isAddedToGIS() || ListUtils2.isEmpty(mLocation.getEmapEntityArrayList()) ?
                        "0" : mLocation.getEmapEntityArrayList().get(0).getID();
                if ("0".equals(mCurMapID)) {
                    mCurMapType = 1;
                } else {
                    mCurMapType = 0;
                }
                // Starts two tasks on the thread pool, so they may finish in any order. The GIS
                // API flag can still be false when the map page first loads.
                new MapListInitTask(mCurSite, false)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new GISMapAPITask(mCurSite).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private class GISMapAPITask extends AsyncTask<Void, Void, Boolean> {

        private XCError mError = new XCError();
        private OSBSiteEntity mSite;

        public GISMapAPITask(OSBSiteEntity site) {
            mSite = site;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean gisMapAPI = OSMMapService.requestGISAPI(mSite, mError);
            // Written on a background thread and read on the main thread in goBack. There is no
            // synchronisation, so goBack can see the old value for a while.
            mGISMapAPI = gisMapAPI;
            return gisMapAPI;
        }

    }

    private class MapListInitTask extends AsyncTask<Void, Void, Boolean> {

        private XCError mError = new XCError();
        private OSBSiteEntity mSite;
        private boolean mIsChangeSite;

        public MapListInitTask(OSBSiteEntity site, boolean isChange) {
            mSite = site;
            mIsChangeSite = isChange;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The SiteItem is created on first setup and built again for each site change.
            if (emapListBehavior == null || mIsChangeSite) {
                emapListBehavior = new SiteItem(mSite);
            }
            emapListBehavior.loadFirstPage(mError);
            return KnownErrors.isEmptyError(mError);
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            mViewModule.dismissLoading();
            if (!ret) {
                handleError(mError);
            } else {
                mViewModule.updateEmapBtnVisibility(emapListBehavior.getMapList().size() > 0);
                // The GIS page is loaded only on first setup. A site change sends changeSite to
                // the page that is already loaded.
                if (!mIsChangeSite) {
                    mViewModule.loadGISMap(getMapUrl());
                }
            }
        }
    }

    private class HotSpotsRequestTask extends AsyncTask<Void, Void, Boolean> {

        private List<OSMMapHotSpotEntity> mHotSpotList = new ArrayList<>();
        private XCError mError = new XCError();
        private List<OSMMapHotSpotEntity> mSuccList = new ArrayList<>();

        HotSpotsRequestTask(List<OSMMapHotSpotEntity> hotSpotList) {
            mHotSpotList.addAll(hotSpotList);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            for (OSMMapHotSpotEntity mapHotSpot : mHotSpotList) {
                // A hot spot that fails to load is skipped. mError keeps the most recent failure,
                // which is reported only if none succeed.
                if (ListUtils2.isEmpty(mapHotSpot.getName()) && !mapHotSpot.requestHotSpotInfo(mError)) {
                    continue;
                }
                if (ListUtils2.isEmpty(mapHotSpot.getLogicalResource().getName())
                        && !mapHotSpot.getLogicalResource().requestLogicalResourceInfo(mError)) {
                    continue;
                }
                mSuccList.add(mapHotSpot);
            }
            // Succeeds if at least one hot spot loaded.
            return mSuccList.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            mViewModule.dismissLoading();
            if (!ret) {
                handleError(mError);
            } else {
                List<CameraResource> cameraList = new ArrayList<>();
                for (OSMMapHotSpotEntity mapHotSpot : mSuccList) {
                    CameraResource cameraResource = ((Resource) mapHotSpot.getLogicalResource()).getCamera3();
                    if (cameraResource != null) {
                        cameraList.add(cameraResource);
                    }
                }
                if (cameraList.size() == 0) {
                    mViewModule.promptNoPlayResource();
                } else {
                    mMapVideoControl.startPlay(cameraList);
                    mViewModule.setHandlerImageShow(true);
                    // The selection is cleared only after playback starts. When nothing can be
                    // played, it stays for another try.
                    mJSResourceList.clear();
                }
            }
        }
    }

}
