package hik.business.os.HikcentralMobile.common.resource;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.areaselect.presenter.AreaSelectPresenter;
import hik.business.os.HikcentralMobile.common.areaselect.view.AreaSelectView;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.ResourceInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteRequestTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.AreaLogicalResourcePager;
import hik.business.os.HikcentralMobile.core.model.cache.CameraPager;
import hik.business.os.HikcentralMobile.core.model.cache.CarCheckUnitPager;
import hik.business.os.HikcentralMobile.core.model.cache.DoorPager;
import hik.business.os.HikcentralMobile.core.model.cache.ElevatorPager2;
import hik.business.os.HikcentralMobile.core.model.cache.RadarPager2;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.SitePager2;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.retrieval.videosearch.data.RetrievalSiteHolder;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ResourceSelectPresenter extends BasePresenter
        implements ResourceContract.ResourceCallback, SiteRequestTask.SiteRequestCallback,
        ResourceInteraction.ResultCallback, Observer {

    private Context context;

    private LogicalResourcePresenter resourceList;

    /** Determine which site is currently selected **/
    private OSBSiteEntity site;

    private OSBAreaEntity area;

    private AreaSelectPresenter areaSelectHelper;

    private SitePager2 resourceProvider;

    private int selectMode;

    // type of resources currently listed
    private LOGICAL_RESOURCE_TYPE resourceType;

    private List<LOGICAL_RESOURCE_TYPE> resourceTypes;

    private LogicalResourceDialog dialog;

    private ResourceContract.ResourceView pageView;

    public ResourceSelectPresenter(View view, int selectMode, LOGICAL_RESOURCE_TYPE resourceType) {
        context = view.getContext();
        this.selectMode = selectMode;
        this.resourceType = resourceType;
        pageView = LogicalResourceView.create(view, this.selectMode);
        pageView.setPresenter(this);
        resourceProvider = ResourceCache.getInstance().getSitePager2();
        initAreaSelect();
        registerObserver();
    }

    public ResourceSelectPresenter(LogicalResourceDialog dialog, int selectMode, LOGICAL_RESOURCE_TYPE resourceType) {
        super(dialog.getActivity());
        this.dialog = dialog;
        context = dialog.getContext();
        this.selectMode = selectMode;
        this.resourceType = resourceType;
        pageView = LogicalResourceView.create(dialog.getRootView(), this.selectMode);
        pageView.setPresenter(this);
        resourceProvider = ResourceCache.getInstance().getSitePager2();
        initAreaSelect();
        registerObserver();
    }

    public void setResourceType(LOGICAL_RESOURCE_TYPE resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public void loadPage(PAGE_SERIAL type) {
        switch (resourceType) {
        case ALL:
            loadAll(type);
            break;
        case RADAR:
            loadRadars(type);
            break;
        case UVSS:
            loadUvss(type);
            break;
        case ELEVATOR:
            loadElevators(type);
            break;
        case CAMERA:
            loadCameras(type);
            break;
        case DOOR:
            loadDoors(type);
            break;
        default:
            // nothing
        }
    }

    @Override
    public void onResult(XCError error) {
        pageView.stopRefresh();
        // An empty error or the no-data error is treated as a finished load: the list is rebuilt
        // from whatever the pager holds so far rather than shown as a failure.
        if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            List<Resource> resources = null;
            boolean hasMore = false;
            switch (resourceType) {
            case ALL:
                // resourceTypes is rebuilt before getAllSource, which reads it to form the cache
                // key.
                resourceTypes = buildResourceTypes();
                AreaLogicalResourcePager all = getAllSource();
                resources = new ArrayList<>();
                for (IOSBLogicalResourceEntity entity : all.getEntities()) {
                    resources.add((Resource)entity);
                }
                hasMore = all.hasMore();
                break;
            case UVSS:
                CarCheckUnitPager carCheckUnitPager = getUvssSource();
                resources = new ArrayList<>();
                for (OSUCarCheckUnitEntity entity : carCheckUnitPager.getLoadedCarCheckUnits()) {
                    resources.add((Resource) entity);
                }
                // For cameras and UVSS, "has more" means the last page came back full; other
                // pagers report it directly.
                hasMore = carCheckUnitPager.isLastPageFull();
                break;
            case ELEVATOR:
                ElevatorPager2 elevatorPager = getElevatorSource();
                resources = new ArrayList<>();
                for (OSACElevatorEntity entity : elevatorPager.getLoadedElevators()) {
                    resources.add((Resource) entity);
                }
                hasMore = elevatorPager.getHasMore();
                break;
            case CAMERA:
                CameraPager cameraPager = getCameraPager();
                resources = new ArrayList<>();
                for (OSVCameraEntity entity : cameraPager.getLoadedCameras()) {
                    resources.add((Resource) entity);
                }
                hasMore = cameraPager.isLastPageFull();
                break;
            case DOOR:
                DoorPager doorPager = getDoorSource();
                resources = new ArrayList<>();
                for (OSACDoorEntity entity : doorPager.getLoadedDoors()) {
                    resources.add((Resource) entity);
                }
                hasMore = doorPager.getHasMore();
                break;
            case RADAR:
                resources = getRadars();
                hasMore = getRadarSource().isHasMore();
                break;
            default:
                // list is left unchanged
            }
            // Left as null for unhandled types, so the shown list stays as it was; the
            // select-all state is still refreshed.
            if (resources != null) {
                pageView.showResources(resources, hasMore);
            }
            pageView.setSelectAllState(isAllSelected());
        } else {
            handleError(error);
        }
    }

    @Override
    public void onSearchToggled(boolean isSearchMode) {
        resourceList.onCancelSearch();
    }

    @Override
    public void onResourceSelected(boolean selected, Resource resource) {
        if (selected) {
            SelectionManager.getInstance().select(resource);
        } else {
            SelectionManager.getInstance().deselect(resource);
        }
        List<Resource> selectedResources = SelectionManager.getInstance().getSelected();
        pageView.updateSelectedResources(selectedResources);
        pageView.setSelectedCount(selectedResources.size());
        pageView.setSelectAllState(isAllSelected());
    }

    public void loadSiteData() {
        // Without RSM there is no site: the login user's root area is used, and nothing loads when
        // no user is logged in.
        if (!OSBServer.getLicenseDetails().isRsmSupport()) {
            site = null;
            if (OSBServer.getLoginUser() == null) {
                return;
            }
            area = OSBServer.getLoginUser().getRootArea();
        } else {
            List list = resourceProvider.getSites();
            // With no sites cached yet, sites are requested first and loading continues in
            // onSiteRequestFinish.
            if (ListUtils2.isEmpty(list)) {
                ActionTask task = new ActionTask(new SiteRequestTask(resourceProvider, PAGE_SERIAL.PAGE_FIRST, this));
                task.execute();
                return;
            }
            site = (OSBSiteEntity) list.get(0);
            area = site.getRootArea();
        }
        applySite();
        areaSelectHelper.setSelectedArea((ResourceArea) area);
        pageView.setAreaName(true, null);
        List<Resource> selectedResources = SelectionManager.getInstance().getSelected();
        // Mode 4 replaces the working selection with the stored one and shows only those
        // resources, so the page starts from the previously confirmed choice.
        if (selectMode == 4) {
            selectedResources.clear();
            selectedResources.addAll(SelectedResourceManager.getInstance().getSelected());
            pageView.updateResources(selectedResources);
        }
        pageView.updateSelectedResources(selectedResources);
        pageView.setSelectedCount(selectedResources.size());
    }

    public void loadElevators(PAGE_SERIAL type) {
        // PAGE_CACHE falls back to a first-page request when the cache is empty, so an empty cache
        // never leaves the list blank without a fetch.
        if (type == PAGE_SERIAL.PAGE_CACHE) {
            List<Resource> resources = getElevators();
            if (!ListUtils2.isEmpty(resources)) {
                pageView.showResources(resources, getElevatorSource().getHasMore());
                return;
            }
            type = PAGE_SERIAL.PAGE_FIRST;
        }
        ResourceInteraction interaction = new ResourceInteraction(getElevatorSource(), type, this);
        ActionTask task = new ActionTask(interaction);
        task.execute();
    }

    @Override
    public void setLoadingState(boolean loading) {
        if (loading) {
            areaSelectHelper.refresh();
        } else {
            areaSelectHelper.reload();
        }
    }

    @Override
    public void onSelectAllChanged(boolean all) {
        if (all) {
            addResources(getCurrentResources());
        } else {
            SelectionManager.getInstance().deselectAll(getCurrentResources());
        }
        List<Resource> selectedResources = SelectionManager.getInstance().getSelected();
        pageView.updateSelectedResources(selectedResources);
        pageView.setSelectedCount(selectedResources.size());
        pageView.setSelectAllState(isAllSelected());
    }

    public void setLoading(boolean loading) {
        if (pageView != null) {
            pageView.closePanel(loading);
        }
    }

    /**
     * The observer is removed here so the shared RetrievalSiteHolder does not keep a reference to
     * this presenter after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterObserver();
    }

    // select the first site of all sites as default
    @Override
    public void onSiteRequestFinish(XCError error) {
        if (KnownErrors.isEmptyError(error)) {
            List list = resourceProvider.getSites();
            if (!ListUtils2.isEmpty(list)) {
                site = (OSBSiteEntity) list.get(0);
                area = site.getRootArea();
                applySite();
            }
        } else {
            handleError(error);
        }
    }

    // a site was chosen elsewhere: switch to it and reload
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RetrievalSiteHolder) {
            // arg is expected to be the chosen site; a null arg would fail on getRootArea.
            site = (OSBSiteEntity)arg;
            area = site.getRootArea();
            applySite();
        }
    }

    // in modes 1 and 7 at most 16 resources may be selected
    private void addResources(List<Resource> resources) {
        int selectedSize = SelectionManager.getInstance().getSelectedCount();
        // In modes 1 and 7 the selection is capped at 16; when the batch would overflow the
        // remaining room, items are added one by one until the count reaches 16. E.g. 10 already
        // selected and 20 offered: selection stops at 16 after adding up to 6 new ones, or more if
        // some were already selected.
        if ((selectMode == 1 || selectMode == 7)
                && resources.size() > 16 - selectedSize) {
            for (Resource resource : resources) {
                SelectionManager.getInstance().select(resource);
                // Checked after each select, so an already-selected resource does not use up room.
                if (SelectionManager.getInstance().getSelectedCount() >= 16) {
                    break;
                }
            }
        } else {
            // Below the cap, or in other modes, the whole batch is selected at once.
            SelectionManager.getInstance().selectAll(resources);
        }
    }

    private void loadResourceType(LOGICAL_RESOURCE_TYPE type) {
        switch (type) {
        case ALL:
            loadAll(PAGE_SERIAL.PAGE_CACHE);
            break;
        case RADAR:
            loadRadars(PAGE_SERIAL.PAGE_CACHE);
            break;
        case UVSS:
            loadUvss(PAGE_SERIAL.PAGE_CACHE);
            break;
        case ELEVATOR:
            loadElevators(PAGE_SERIAL.PAGE_CACHE);
            break;
        case CAMERA:
            loadCameras(PAGE_SERIAL.PAGE_CACHE);
            break;
        case DOOR:
            loadDoors(PAGE_SERIAL.PAGE_CACHE);
            break;
        default:
            // nothing
        }
    }

    private int[] toTypeValues(List<LOGICAL_RESOURCE_TYPE> types) {
        // When the list holds more than one type, index 0 is ALL (see buildResourceTypes), so it
        // is skipped and only concrete type values go into the array; e.g. [ALL, CAMERA, DOOR]
        // gives an array of length 2. A single-entry list keeps that one entry. The parameter is
        // not read; the field resourceTypes is.
        int[] makeup = new int[resourceTypes.size() > 1 ? resourceTypes.size() - 1 : resourceTypes.size()];
        int i = 0;
        // Start index mirrors the size rule above: 1 when ALL leads the list, 0 when the list has
        // one entry.
        for (int j = resourceTypes.size() > 1 ? 1 : 0; j < resourceTypes.size(); j++) {
            LOGICAL_RESOURCE_TYPE type = resourceTypes.get(j);
            makeup[i] = type.getValue();
            i++;
        }
        return makeup;
    }

    /**
     * site may be null when RSM is not licensed; the area is refreshed either way.
     */
    private void applySite() {
        pageView.showSite(site);
        if (site != null) {
            resourceList.selectSite((AreaNode) site);
        }
        refreshArea();
    }

    private void initAreaSelect() {
        areaSelectHelper = new AreaSelectPresenter(AreaSelectView.create(pageView.getAreaList()));
        areaSelectHelper.setListener(new AreaSelectPresenter.SelectionListener() {
            @Override
            public void onAreaSelected(TreeNode node) {
                // reload the current type when an area node is selected
                if (node instanceof ResourceArea) {
                    loadResourceType(resourceType);
                }
                pageView.setAreaListVisible(false);
                // true only when the selected node is the site's root area
                pageView.setAreaName(node == area, node);
            }
        });

        resourceList = new LogicalResourcePresenter(null, SiteSelectView.create(pageView.getSiteSelectLayout()));
        resourceList.setCallback(new LogicalResourcePresenter.SelectionCallback() {
            @Override
            public void onSelectionChanged() {
                pageView.setSiteFilterSelected(false);
            }
        });

        resourceList.setType(selectMode);
    }

    private void loadCameras(PAGE_SERIAL type) {
        // The cache is only used when an area is selected; otherwise a first-page request is made.
        if (type == PAGE_SERIAL.PAGE_CACHE) {
            if (areaSelectHelper.getSelectedArea() != null) {
                List<Resource> resources = getCameras();
                if (!ListUtils2.isEmpty(resources)) {
                    pageView.showResources(resources, getCameraPager().isLastPageFull());
                    pageView.setSelectAllState(isAllSelected());
                    return;
                }
            }
            type = PAGE_SERIAL.PAGE_FIRST;
        }
        ResourceInteraction interaction = new ResourceInteraction(getCameraPager(), type, this);
        ActionTask task = new ActionTask(interaction);
        task.execute();
    }

    // resources of the current type in the selected area
    private List<Resource> getCurrentResources() {
        List<Resource> resources;
        switch (resourceType) {
        case ALL:
            // The returned array is not used here.
            toTypeValues(resourceTypes);
            resources = getAllResources();
            break;
        case CAMERA:
            resources = getCameras();
            break;
        case DOOR:
            resources = getDoors();
            break;
        case ELEVATOR:
            resources = getElevators();
            break;
        case RADAR:
            resources = getRadars();
            break;
        case UVSS:
            resources = getUvss();
            break;
        default:
            resources = null;
            break;
        }
        return resources;
    }

    private void loadDoors(PAGE_SERIAL type) {
        if (type == PAGE_SERIAL.PAGE_CACHE) {
            if (areaSelectHelper.getSelectedArea() != null) {
                List<Resource> resources = getDoors();
                if (!ListUtils2.isEmpty(resources)) {
                    pageView.showResources(resources, getDoorSource().getHasMore());
                    pageView.setSelectAllState(isAllSelected());
                    return;
                }
            }
            type = PAGE_SERIAL.PAGE_FIRST;
        }
        ResourceInteraction interaction = new ResourceInteraction(getDoorSource(), type, this);
        ActionTask task = new ActionTask(interaction);
        task.execute();
    }

    public void loadRadars(PAGE_SERIAL type) {
        if (type == PAGE_SERIAL.PAGE_CACHE) {
            List<Resource> resources = getRadars();
            if (!ListUtils2.isEmpty(resources)) {
                pageView.showResources(resources, getRadarSource().isHasMore());
                return;
            }
            type = PAGE_SERIAL.PAGE_FIRST;
        }
        ResourceInteraction interaction = new ResourceInteraction(getRadarSource(), type, this);
        ActionTask task = new ActionTask(interaction);
        task.execute();
    }

    private void loadUvss(PAGE_SERIAL type) {
        if (type == PAGE_SERIAL.PAGE_CACHE) {
            if (areaSelectHelper.getSelectedArea() != null) {
                List<Resource> resources = getUvss();
                if (!ListUtils2.isEmpty(resources)) {
                    pageView.showResources(resources, getUvssSource().isLastPageFull());
                    pageView.setSelectAllState(isAllSelected());
                    return;
                }
            }
            type = PAGE_SERIAL.PAGE_FIRST;
        }
        ResourceInteraction interaction = new ResourceInteraction(getUvssSource(), type, this);
        ActionTask task = new ActionTask(interaction);
        task.execute();
    }

    private void loadAll(PAGE_SERIAL type) {
        // Types are rebuilt first because getAllSource keys the cache on the type values of
        // resourceTypes.
        resourceTypes = buildResourceTypes();
        int[] makeup = toTypeValues(resourceTypes);
        if (type == PAGE_SERIAL.PAGE_CACHE) {
            if (areaSelectHelper.getSelectedArea() != null) {
                List<Resource> resources = getAllResources();
                if (!ListUtils2.isEmpty(resources)) {
                    pageView.showResources(resources, getAllSource().hasMore());
                    pageView.setSelectAllState(isAllSelected());
                    return;
                }
            }
            type = PAGE_SERIAL.PAGE_FIRST;
        }
        ResourceInteraction interaction = new ResourceInteraction(getAllSource(), type, this);
        ActionTask task = new ActionTask(interaction);
        task.execute();
    }

    /**
     * In modes 1 and 7 a full selection of 16 counts as "all selected" even if the current list
     * holds more, so the select-all toggle shows as set at the cap.
     */
    private boolean isAllSelected() {
        List<Resource> selected = SelectionManager.getInstance().getSelected();
        // getCurrentResources returns null for a type outside the handled cases, and the loop
        // below would then fail.
        List<Resource> current = getCurrentResources();
        if ((selectMode == 1 || selectMode == 7)
                && selected.size() == 16) {
            return true;
        } else {
            // An empty current list counts as all selected.
            for (Resource resource : current) {
                if (!selected.contains(resource)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Order matters: CAMERA is always first, and ALL is put in front only when at least one other
     * type was added, which toTypeValues relies on when it drops index 0.
     */
    private List<LOGICAL_RESOURCE_TYPE> buildResourceTypes() {
        List<LOGICAL_RESOURCE_TYPE> resourceTypes = new ArrayList<LOGICAL_RESOURCE_TYPE>();
        resourceTypes.add(LOGICAL_RESOURCE_TYPE.CAMERA);
        OSBLicenseDetails details = OSBServer.getLicenseDetails();
        boolean isRemoteSite = false;
        // Remote-site status is only read when RSM is licensed; without RSM every type gated by a
        // licence below stays possible. This dereferences area, so area must be set before this
        // runs.
        if (details.isRsmSupport()) {
            isRemoteSite = area.getSite().isRemoteSite();
        }
        // On a remote site only CAMERA is listed, leaving a single-entry list with no ALL.
        if (!isRemoteSite && details.isAcsSupport()) {
            resourceTypes.add(LOGICAL_RESOURCE_TYPE.DOOR);
        }
        if (!isRemoteSite && details.isAcsSupport()) {
            resourceTypes.add(LOGICAL_RESOURCE_TYPE.ELEVATOR);
        }
        if (!isRemoteSite && details.isAcsSupport()) {
            resourceTypes.add(LOGICAL_RESOURCE_TYPE.RADAR);
        }
        if (!isRemoteSite && details.isCarCheckUnitSupport()) {
            resourceTypes.add(LOGICAL_RESOURCE_TYPE.UVSS);
        }
        // A list of just CAMERA gets no ALL entry, so refreshArea in mode 4 then picks CAMERA.
        if (resourceTypes.size() > 1) {
            resourceTypes.add(0, LOGICAL_RESOURCE_TYPE.ALL);
        }
        return resourceTypes;
    }

    private void refreshArea() {
        areaSelectHelper.setSelectedArea((ResourceArea) area);
        pageView.setAreaName(true, null);
        // Types depend on the site of the new area, so they are rebuilt on every area change; mode
        // 4 then resets to the first type, which is ALL when more than one type exists.
        resourceTypes = buildResourceTypes();
        if (selectMode == 4) {
            resourceType = resourceTypes.get(0);
        }
        loadResourceType(resourceType);
    }

    private void registerObserver() {
        RetrievalSiteHolder.getInstance().addObserver(this);
    }

    private void unregisterObserver() {
        RetrievalSiteHolder.getInstance().deleteObserver(this);
    }

    private AreaLogicalResourcePager getAllSource() {
        OSBAreaEntity selected = (OSBAreaEntity)areaSelectHelper.getSelectedArea();
        int[] makeup = toTypeValues(resourceTypes);
        return ResourceCache.getInstance().getAreaLogicalResourcePager(selected, makeup);
    }

    private List<Resource> getAllResources() {
        AreaLogicalResourcePager all = getAllSource();
        List<Resource> resources = new ArrayList<>();
        for (IOSBLogicalResourceEntity entity : all.getEntities()) {
            resources.add((Resource)entity);
        }
        return resources;
    }

    private CameraPager getCameraPager() {
        return ResourceCache.getInstance().getCameraPager((OSBAreaEntity) areaSelectHelper.getSelectedArea());
    }

    private List<Resource> getCameras() {
        CameraPager pager = getCameraPager();
        List<Resource> resources = new ArrayList<>();
        for (OSVCameraEntity entity : pager.getLoadedCameras()) {
            resources.add((Resource) entity);
        }
        return resources;
    }

    private DoorPager getDoorSource() {
        OSBAreaEntity area = (OSBAreaEntity)areaSelectHelper.getSelectedArea();
        return ResourceCache.getInstance().getDoorPager(area);
    }

    private List<Resource> getDoors() {
        DoorPager pager = getDoorSource();
        List<Resource> resources = new ArrayList<>();
        for (OSACDoorEntity entity : pager.getLoadedDoors()) {
            resources.add((Resource) entity);
        }
        return resources;
    }

    private ElevatorPager2 getElevatorSource() {
        OSBAreaEntity area = (OSBAreaEntity)areaSelectHelper.getSelectedArea();
        return ResourceCache.getInstance().getElevatorPager2(area);
    }

    private List<Resource> getElevators() {
        ElevatorPager2 pager = getElevatorSource();
        List<Resource> resources = new ArrayList<>();
        for (OSACElevatorEntity entity : pager.getLoadedElevators()) {
            resources.add((Resource) entity);
        }
        return resources;
    }

    private RadarPager2 getRadarSource() {
        OSBAreaEntity area = (OSBAreaEntity)areaSelectHelper.getSelectedArea();
        return ResourceCache.getInstance().getRadarPager2(area);
    }

    private List<Resource> getRadars() {
        RadarPager2 pager = getRadarSource();
        List<Resource> resources = new ArrayList<>();
        for (OSADRadarEntity entity : pager.getRadars()) {
            resources.add((Resource) entity);
        }
        return resources;
    }

    private CarCheckUnitPager getUvssSource() {
        return ResourceCache.getInstance().getCarCheckUnitPager((OSBAreaEntity) areaSelectHelper.getSelectedArea());
    }

    private List<Resource> getUvss() {
        CarCheckUnitPager pager = getUvssSource();
        List<Resource> resources = new ArrayList<>();
        for (OSUCarCheckUnitEntity entity : pager.getLoadedCarCheckUnits()) {
            resources.add((Resource) entity);
        }
        return resources;
    }

    @Override
    public void onConfirm() {
        // Confirming with nothing selected only shows a toast and keeps the page open.
        if (SelectionManager.getInstance().getSelected().size() <= 0) {
            if (context != null) {
                ToastUtil.showToast(context, R.string.os_hcm_Unselected, 0);
            }
            return;
        }

        if (selectMode == 4) {
            int selectedListSize = SelectedResourceManager.getInstance().getSelected().size();
            // In mode 4, a selection with the same resources as the stored one is treated as
            // unchanged: a dialog closes without notifying, and a page stores the selection again
            // and notifies anyway.
            if (selectedListSize == SelectionManager.getInstance().getSelected().size()
                    && SelectedResourceManager.getInstance().getSelected()
                    .containsAll(SelectionManager.getInstance().getSelected())) {
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                pageView.closePanel(false);
            }
            // The stored selection is replaced, not merged, so it matches the working selection
            // exactly.
            SelectedResourceManager.getInstance().clear();
            SelectedResourceManager.getInstance().addAll(SelectionManager.getInstance().getSelected());
        }
        // Listeners learn which mode changed before the dialog closes.
        LogicalResourceNotifier.getInstance().notifyChanged(selectMode);
        if (dialog != null) {
            dialog.dismiss();
            return;
        }
        pageView.closePanel(false);
    }
}
