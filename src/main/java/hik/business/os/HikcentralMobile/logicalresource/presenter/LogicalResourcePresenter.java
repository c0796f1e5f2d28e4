package hik.business.os.HikcentralMobile.logicalresource.presenter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import hik.business.os.HikcentralMobile.common.areaselect.presenter.AreaSelectPresenter;
import hik.business.os.HikcentralMobile.common.areaselect.view.AreaSelectView;
import hik.business.os.HikcentralMobile.common.thirdpartyoperation.ThirdPartyOperationActivity;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.ThirdPartyImageSubject;
import hik.business.os.HikcentralMobile.core.business.interaction.FavoriteToggleTask;
import hik.business.os.HikcentralMobile.core.business.interaction.ResourceInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.AreaLogicalResourcePager;
import hik.business.os.HikcentralMobile.core.model.cache.CameraPager;
import hik.business.os.HikcentralMobile.core.model.cache.CarCheckUnitPager;
import hik.business.os.HikcentralMobile.core.model.cache.DoorPager;
import hik.business.os.HikcentralMobile.core.model.cache.ElevatorPager2;
import hik.business.os.HikcentralMobile.core.model.cache.RadarPager2;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.ThirdPartyPager2;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.logicalresource.business.observable.ResourceObservable;
import hik.business.os.HikcentralMobile.logicalresource.event.observable.TitleBarActionObservable;
import hik.business.os.HikcentralMobile.logicalresource.constant.TitleBarAction;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceListContract;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.map.MapActivity;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailContract;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for the logical resource list of one area. It keeps one pager per resource type,
 * starts live view, playback, map and third-party screens through the shared data store, and
 * listens to the camera and third-party image subjects so that thumbnails can be refreshed.
 */
public class LogicalResourcePresenter extends BasePresenter implements FavoriteToggleTask.FavoriteToggleCallback, ResourceListContract.Presenter, Observer {
    private ResourceListContract.View2 view;
    private ThumbnailContract.ThumbnailView initParam;
    private Navigable pageView;
    private OSBAreaEntity selectedArea;
    private List<LOGICAL_RESOURCE_TYPE> resourceTypes;

    private CameraPager cameraResources;
    private DoorPager doorResources;
    private ElevatorPager2 elevatorResources;
    private RadarPager2 radarResources;
    private CarCheckUnitPager uvssResources;
    private ThirdPartyPager2 thirdPartyResources;
    private AreaLogicalResourcePager allResources;

    private AreaSelectPresenter areaSelector;
    /**
     * Receives the page results of ResourceInteraction, whose callback shares the name onResult
     * with the favorite toggle's.
     */
    private ResourceInteraction.ResultCallback loadCallback = new ResourceInteraction.ResultCallback() {
        @Override
        public void onResult(XCError error) {
            onResourceLoadFailed(error);
        }
    };
    /**
     * Bound to the main looper so that image callbacks, which may arrive on any thread, touch the
     * view only on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set just before leaving for the video screen in playSelected. onResume reads it to leave
     * selection mode once the user comes back.
     */
    private boolean returnedFromVideo;

    public LogicalResourcePresenter(Navigable pageView,
                                    ResourceListContract.View2 view, ThumbnailContract.ThumbnailView initParam) {
        this.pageView = pageView;
        this.initParam = initParam;
        this.view = view;
        // The view is wired to this presenter before init runs, because init builds the area
        // selector from the view's list container.
        view.setPresenter(this);
        if (this.initParam != null) {
            view.setListener(initParam);
        }
        init();
        // The image subjects hold a reference to this presenter until onDestroy removes it.
        registerObservers();
    }

    // The leading ALL entry, when present, is not a real resource type and is skipped.
    private int[] getTypeValues(List<LOGICAL_RESOURCE_TYPE> types) {
        int index = 0;
        int start = 0;
        int[] typeValues;
        // resourceTypes holds ALL at index 0 only when it has more than one entry, so the size
        // check is enough to know whether to skip it. For example, [ALL, CAMERA, DOOR] gives a
        // 2-element array of the CAMERA and DOOR values, and [CAMERA] gives a 1-element array.
        // This reads the field rather than the argument, so loadArea must have run first. An empty
        // list gives an empty array.
        if (resourceTypes.size() > 1) {
            typeValues = new int[resourceTypes.size() - 1];
            start = 1;
        } else {
            typeValues = new int[resourceTypes.size()];
        }
        for (int i = start; i < resourceTypes.size(); i++) {
            typeValues[index] = resourceTypes.get(i).getValue();
            index++;
        }
        return typeValues;
    }

    private void initAreaSelector() {
        areaSelector = new AreaSelectPresenter(AreaSelectView.create(view.getListContainer()));
        areaSelector.setListener(new AreaSelectPresenter.SelectionListener() {
            @Override
            public void onAreaSelected(TreeNode area) {
                if (area instanceof ResourceArea) {
                    view.refresh();
                }
                view.setAreaListVisible(false);

                // This is a reference comparison. Picking the area that is already selected is
                // treated as edit mode, and any other area is not.
                boolean editMode = (area == selectedArea);
                view.showArea(editMode, area);

            }
        });
    }

    private void init() {
        initAreaSelector();
    }

    private void registerObservers() {
        CameraImageSubject.getInstance().addObserver(this);
        ThirdPartyImageSubject.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        CameraImageSubject.getInstance().deleteObserver(this);
        ThirdPartyImageSubject.getInstance().deleteObserver(this);
    }

    private void loadArea() {
        // The cast assumes the selected entity also implements ResourceArea.
        areaSelector.setSelectedArea((ResourceArea) selectedArea);
        view.setFilterEnabled(true);
        // Passing a null area with edit mode on asks the view to refresh its area display without
        // a new node.
        view.showArea(true, null);
        resourceTypes = buildResourceTypes();
        view.showResourceTypes(resourceTypes);
        view.refresh();
    }

    private List<LOGICAL_RESOURCE_TYPE> buildResourceTypes() {
        List<LOGICAL_RESOURCE_TYPE> types = new ArrayList<>();
        types.add(LOGICAL_RESOURCE_TYPE.CAMERA);
        // On a remote site, when the license supports it, only cameras are offered. Every other
        // type below is gated on not being remote.
        boolean isRemoteSite = OSBServer.getLicenseDetails().isRsmSupport() && selectedArea.getSite().isRemoteSite();
        if (!isRemoteSite && OSBServer.getLicenseDetails().isAcsSupport()) {
            types.add(LOGICAL_RESOURCE_TYPE.DOOR);
        }
        if (!isRemoteSite && OSBServer.getLicenseDetails().isElevatorSupport()) {
            types.add(LOGICAL_RESOURCE_TYPE.ELEVATOR);
        }
        if (!isRemoteSite && OSBServer.getLicenseDetails().isRadarSupport()) {
            types.add(LOGICAL_RESOURCE_TYPE.RADAR);
        }

        // Third-party resources also need a server protocol newer than the one named here and the
        // third-party switch turned on.
        if (!isRemoteSite && VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.6.0.0")) {
            if (OSBServer.getThirdPartyEnable()) {
                types.add(LOGICAL_RESOURCE_TYPE.THIRD_PARTY);
            }
        }

        // ALL is added only when there is a real choice. A single-type list keeps no ALL entry,
        // and getTypeValues depends on that.
        if (types.size() > 1) {
            types.add(0, LOGICAL_RESOURCE_TYPE.ALL);
        }
        return types;
    }

    /**
     * Builds the list of the resources already loaded for the type shown in the view. No network
     * request is made. Any type without a case here, such as THIRD_PARTY, gives an empty list.
     */
    private List<Resource> getCurrentResources() {
        List<Resource> match = new ArrayList<>();
        LOGICAL_RESOURCE_TYPE view_type = view.getResourceType();
        switch (view_type) {
            case ALL:
                for (IOSBLogicalResourceEntity entity : allResources.getEntities()) {
                    match.add((Resource) entity);
                }
                break;
            case CAMERA:
                for (OSVCameraEntity entity : cameraResources.getLoadedCameras()) {
                    match.add((Resource) entity);
                }
                break;
            case DOOR:
                for (OSACDoorEntity entity : doorResources.getLoadedDoors()) {
                    match.add((Resource) entity);
                }
                break;
            case ELEVATOR:
                for (OSACElevatorEntity entity : elevatorResources.getLoadedElevators()) {
                    match.add((Resource) entity);
                }
                break;
            case RADAR:
                for (OSADRadarEntity entity : radarResources.getRadars()) {
                    match.add((Resource) entity);
                }
                break;
            case UVSS:
                for (OSUCarCheckUnitEntity entity : uvssResources.getLoadedCarCheckUnits()) {
                    match.add((Resource) entity);
                }
                break;
            default:
                break;
        }
        return match;
    }

    @Override
    public void playSelected() {
        List<Resource> selected = SelectionManager.getInstance().getSelected();
        // With nothing selected the call is ignored and no navigation happens.
        if (selected.size() == 0) {
            return;
        }
        PlayParamsHolder.LiveParams liveParams = new PlayParamsHolder.LiveParams();
        liveParams.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
        liveParams.setPlayResources(selected);
        // With a single selection the all-resources list is left unset. With more, the selection
        // itself serves as the browsable set.
        if (selected.size() != 1) {
            liveParams.setResources(selected);
        }
        liveParams.setHardDecode(HiConfig.getInstance().isHardDecode());

        // The video screen reads its parameters from this shared key instead of from intent
        // extras.
        SharedDataStore.getInstance().put("play_param", liveParams);

        ResourceObservable.getInstance().notifyLiveViewOpened();

        // The flag is set after goForward and before goBack, so that onResume can reset selection
        // mode when this page shows again.
        pageView.goForward(VideoActivity.class);
        returnedFromVideo = true;
        pageView.goBack();
    }

    @Override
    public void loadPage(PAGE_SERIAL pageSerial) {
        OSBAreaEntity area = (OSBAreaEntity) areaSelector.getSelectedArea();
        int[] typeValues = getTypeValues(resourceTypes);
        allResources = ResourceCache.getInstance().getAreaLogicalResourcePager(area, typeValues);
        // A cache request shows whatever is already loaded and returns. An empty cache falls
        // through to fetch the first page from the server.
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            List<Resource> match = new ArrayList<>();
            for (IOSBLogicalResourceEntity entity : allResources.getEntities()) {
                match.add((Resource) entity);
            }
            if (!ListUtils2.isEmpty(match)) {
                view.completeLoading();
                view.showResources(match, allResources.hasMore());
                return;
            } else {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }
        ResourceInteraction interaction = new ResourceInteraction(allResources, pageSerial, loadCallback);
        new ActionTask(interaction).execute();
    }

    @Override
    public void openLiveView(Resource resource) {
        PlayParamsHolder.LiveParams liveParams = new PlayParamsHolder.LiveParams();
        liveParams.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
        List<Resource> single = new ArrayList<>();
        single.add(resource);
        liveParams.setPlayResources(single);
        // The video screen gets the single tapped resource to play, plus the loaded list of the
        // current type for switching between resources.
        liveParams.setResources(getCurrentResources());
        liveParams.setHardDecode(HiConfig.getInstance().isHardDecode());

        SharedDataStore.getInstance().put("play_param", liveParams);
        pageView.goForward(VideoActivity.class);
    }

    public void onAreaSelected(OSBAreaEntity area) {
        selectedArea = area;
        loadArea();
    }

    public void onResourceLoadFailed(XCError error) {
        // Results that arrive after the presenter is no longer active are dropped.
        if (isActive() == false) return;
        view.completeLoading();
        // An empty error or a no-data error is not treated as a failure. The list is redrawn from
        // whatever each pager has already loaded, along with its own has-more flag.
        if (KnownErrors.isEmptyError(error)
                || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            List<Resource> match = new ArrayList<>();
            boolean hasMore = false;
            LOGICAL_RESOURCE_TYPE view_type = view.getResourceType();
            switch (view_type) {
                case ALL:
                    for (IOSBLogicalResourceEntity entity : allResources.getEntities()) {
                        match.add((Resource) entity);
                    }
                    hasMore = allResources.hasMore();
                    break;
                case CAMERA:
                    for (OSVCameraEntity entity : cameraResources.getLoadedCameras()) {
                        match.add((Resource) entity);
                    }
                    hasMore = cameraResources.isLastPageFull();
                    break;
                case DOOR:
                    for (OSACDoorEntity entity : doorResources.getLoadedDoors()) {
                        match.add((Resource) entity);
                    }
                    hasMore = doorResources.getHasMore();
                    break;
                case ELEVATOR:
                    for (OSACElevatorEntity entity : elevatorResources.getLoadedElevators()) {
                        match.add((Resource) entity);
                    }
                    hasMore = elevatorResources.getHasMore();
                    break;
                case RADAR:
                    for (OSADRadarEntity entity : radarResources.getRadars()) {
                        match.add((Resource) entity);
                    }
                    hasMore = radarResources.isHasMore();
                    break;
                case UVSS:
                    for (OSUCarCheckUnitEntity entity : uvssResources.getLoadedCarCheckUnits()) {
                        match.add((Resource) entity);
                    }
                    hasMore = uvssResources.isLastPageFull();
                    break;
                case THIRD_PARTY:
                    for (OSTThirdPartyEntity entity : thirdPartyResources.getThirdParties()) {
                        match.add((Resource) entity);
                    }
                    hasMore = thirdPartyResources.hasMore();
                    break;
                default:
                    break;
            }
            view.showResources(match, hasMore);
        } else {
            // Any other error goes to the shared error handling, and the list is left as it was.
            handleError(error);
        }
    }

    @Override
    public void setEditMode(boolean editModeOn) {
        if (editModeOn) {
            // Turning edit mode on refreshes the area selector. Turning it off reloads it.
            areaSelector.refresh();
        } else {
            areaSelector.reload();
        }
    }

    @Override
    public void setResourceChecked(boolean checked, Resource resource) {
        if (checked) {
            SelectionManager.getInstance().select(resource);
        } else {
            SelectionManager.getInstance().deselect(resource);
        }
        List<Resource> selection = SelectionManager.getInstance().getSelected();
        // The view is always given the full current selection, not just the resource that changed.
        view.appendResources(selection);
    }

    @Override
    public void loadCameras(PAGE_SERIAL pageSerial) {
        OSBAreaEntity area = (OSBAreaEntity) areaSelector.getSelectedArea();
        cameraResources = ResourceCache.getInstance().getCameraPager(area);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            List<Resource> match = new ArrayList<>();
            for (OSVCameraEntity entity : cameraResources.getLoadedCameras()) {
                match.add((Resource) entity);
            }
            if (!ListUtils2.isEmpty(match)) {
                view.completeLoading();
                view.showResources(match, cameraResources.isLastPageFull());
                return;
            } else {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }
        ResourceInteraction interaction = new ResourceInteraction(cameraResources, pageSerial, loadCallback);
        new ActionTask(interaction).execute();
    }

    @Override
    public void onResult(XCError error) {
        // An empty error means the favorite toggle succeeded.
        if (KnownErrors.isEmptyError(error)) {
            view.showFavoriteResult();
        } else {
            handleError(error);
        }
    }

    @Override
    public void openPlayback(Resource resource) {
        PlayParamsHolder.LiveParams liveParams = new PlayParamsHolder.LiveParams();
        // This is the same as openLiveView except that the video screen opens in playback mode.
        liveParams.setPlayMode(PLAY_MODE.PLAY_MODE_PLAYBACK);
        List<Resource> single = new ArrayList<>();
        single.add(resource);
        liveParams.setPlayResources(single);
        liveParams.setResources(getCurrentResources());
        liveParams.setHardDecode(HiConfig.getInstance().isHardDecode());

        SharedDataStore.getInstance().put("play_param", liveParams);
        pageView.goForward(VideoActivity.class);
    }

    public void setSelectionMode(boolean selectionModeOn) {
        view.setSelectable(selectionModeOn);
        // Leaving selection mode resets the selected flag (which setFavorite sets) on every
        // selected resource before the selection is cleared. Entering it redraws the existing
        // selection.
        if (!selectionModeOn) {
            List<Resource> selected = SelectionManager.getInstance().getSelected();
            for (Resource entity : selected) {
                entity.setFavorite(false);
            }
            SelectionManager.getInstance().clearAll();
        } else {
            List<Resource> selection = SelectionManager.getInstance().getSelected();
            view.appendResources(selection);
        }
    }

    @Override
    public void loadDoors(PAGE_SERIAL pageSerial) {
        OSBAreaEntity area = (OSBAreaEntity) areaSelector.getSelectedArea();
        doorResources = ResourceCache.getInstance().getDoorPager(area);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            List<Resource> match = new ArrayList<>();
            for (OSACDoorEntity entity : doorResources.getLoadedDoors()) {
                match.add((Resource) entity);
            }
            if (!ListUtils2.isEmpty(match)) {
                view.completeLoading();
                view.showResources(match, doorResources.getHasMore());
                return;
            } else {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }
        ResourceInteraction interaction = new ResourceInteraction(doorResources, pageSerial, loadCallback);
        new ActionTask(interaction).execute();
    }

    @Override
    public void toggleFavorite(Resource resource) {
        FavoriteToggleTask interaction = new FavoriteToggleTask(resource, this);
        new ActionTask(interaction).execute();
    }

    public void setRefreshable(boolean refreshOn) {
        view.setAreaListExpanded(refreshOn);
    }

    @Override
    public void loadUvss(PAGE_SERIAL pageSerial) {
        OSBAreaEntity area = (OSBAreaEntity) areaSelector.getSelectedArea();
        uvssResources = ResourceCache.getInstance().getCarCheckUnitPager(area);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            List<Resource> match = new ArrayList<>();
            for (OSUCarCheckUnitEntity entity : uvssResources.getLoadedCarCheckUnits()) {
                match.add((Resource) entity);
            }
            if (!ListUtils2.isEmpty(match)) {
                view.completeLoading();
                view.showResources(match, uvssResources.isLastPageFull());
                return;
            } else {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }
        ResourceInteraction interaction = new ResourceInteraction(uvssResources, pageSerial, loadCallback);
        new ActionTask(interaction).execute();
    }

    @Override
    public void openMap(Resource resource) {
        // The map screen reads the dragged resource from this shared key.
        SharedDataStore.getInstance().put("logical_resource", resource);
        pageView.goForward(MapActivity.class);
    }

    @Override
    public void loadRadars(PAGE_SERIAL pageSerial) {
        OSBAreaEntity area = (OSBAreaEntity) areaSelector.getSelectedArea();
        radarResources = ResourceCache.getInstance().getRadarPager2(area);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            List<Resource> match = new ArrayList<>();
            for (OSADRadarEntity entity : radarResources.getRadars()) {
                match.add((Resource) entity);
            }
            if (!ListUtils2.isEmpty(match)) {
                view.completeLoading();
                view.showResources(match, radarResources.isHasMore());
                return;
            } else {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }

        ResourceInteraction interaction = new ResourceInteraction(radarResources, pageSerial, loadCallback);
        new ActionTask(interaction).execute();
    }

    @Override
    public void openThirdPartyOperation(Resource resource) {
        // The third-party operation screen reads the resource from the same shared key that the
        // map screen uses.
        SharedDataStore.getInstance().put("logical_resource", resource);
        pageView.goForward(ThirdPartyOperationActivity.class);
    }

    @Override
    public void loadElevators(PAGE_SERIAL pageSerial) {
        OSBAreaEntity area = (OSBAreaEntity) areaSelector.getSelectedArea();
        elevatorResources = ResourceCache.getInstance().getElevatorPager2(area);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            List<Resource> match = new ArrayList<>();
            for (OSACElevatorEntity entity : elevatorResources.getLoadedElevators()) {
                match.add((Resource) entity);
            }
            if (!ListUtils2.isEmpty(match)) {
                view.completeLoading();
                view.showResources(match, elevatorResources.getHasMore());
                return;
            } else {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }

        ResourceInteraction interaction = new ResourceInteraction(elevatorResources, pageSerial, loadCallback);
        new ActionTask(interaction).execute();
    }

    @Override
    public void loadThirdParties(PAGE_SERIAL pageSerial) {
        OSBAreaEntity area = (OSBAreaEntity) areaSelector.getSelectedArea();
        thirdPartyResources = ResourceCache.getInstance().getThirdPartyPager2(area);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            List<Resource> match = new ArrayList<>();
            for (OSTThirdPartyEntity entity : thirdPartyResources.getThirdParties()) {
                match.add((Resource) entity);
            }
            if (!ListUtils2.isEmpty(match)) {
                view.completeLoading();
                view.showResources(match, thirdPartyResources.hasMore());
                return;
            } else {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }

        ResourceInteraction interaction = new ResourceInteraction(thirdPartyResources, pageSerial, loadCallback);
        new ActionTask(interaction).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers are removed last, so no thumbnail update can reach this presenter after
        // destroy.
        view.destroyList();
        unregisterObservers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any open area or type popups are closed so that they do not stay visible when the page
        // returns.
        view.setAreaListVisible(false);
        view.setTypeListVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs only on the way back from the live view started by playSelected. Selection is
        // cleared and the title bar is told to cancel its action.
        if (returnedFromVideo == true) {
            setSelectionMode(false);
            returnedFromVideo = false;
            TitleBarActionObservable.getInstance().notifyAction(TitleBarAction.CANCEL);
        }
        view.refreshAdapter();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof CameraImageSubject) {
            // The subject sends a map. The bitmap and the entity are read under fixed keys and may
            // be null if a key is missing.
            Map<String, Object> map = (Map<String, Object>) data;
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            final OSVCameraEntity camera = (OSVCameraEntity) map.get("image_load_camera");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The view is checked again inside the posted task, because the task runs
                    // later on the main thread.
                    if (view != null) {
                        view.setResourceBitmap((Resource) camera, bitmap);
                    }
                }
            });
        } else if (observable instanceof ThirdPartyImageSubject) {
            Map<String, Object> map = (Map<String, Object>) data;
            final OSTThirdPartyEntity thirdParty = (OSTThirdPartyEntity) map.get("image_load_thirdparty");
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.setResourceCover((Resource) thirdParty, bitmap);
                    }
                }
            });
        }
    }
}
