package hik.business.os.HikcentralMobile.view.viewlist;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.business.interaction.LogicalResourcePageTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteCameraPager;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteCarCheckUnitPager;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteDoorPager;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteElevatorPager;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteLogicalResourcePager;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteRadarPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.view.ResourceTypeProvider;
import hik.business.os.HikcentralMobile.view.contract.ResourceContract;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for a resource list fixed to one type. It registers as a camera-image observer on
 * creation. unregisterObserver must be called to unregister it, or the shared subject keeps a reference to
 * this presenter.
 */
public class ResourcePresenter extends BasePresenter implements ResourceContract.PageListener, Observer {
    private ResourceContract.ResourceView view;
    private FavoriteLogicalResourcePager allResources;
    private FavoriteCameraPager cameraList;
    private FavoriteDoorPager doorList;
    private FavoriteElevatorPager elevatorList;
    private FavoriteRadarPager radarList;
    private FavoriteCarCheckUnitPager uvssList;
    private LOGICAL_RESOURCE_TYPE resourceType;

    public ResourcePresenter(ResourceContract.ResourceView view, LOGICAL_RESOURCE_TYPE resourceType) {
        this.view = view;
        this.resourceType = resourceType;

        CameraImageSubject.getInstance().addObserver(this);
    }

    /**
     * Every load method follows the same pattern. PAGE_CACHE shows cached entities and returns
     * without a request. If the cache is empty, it falls through to PAGE_FIRST. Any other serial
     * starts an async page task.
     */
    private void loadAll(PAGE_SERIAL page) {
        // The pager is keyed by the current type values, so a change in license or version selects
        // a different cached holder.
        int[] allTypes = ResourceTypeProvider.getInstance().getTypeValues();
        // The field is reassigned on each load because PageLoadCallback reads this field when the
        // task finishes.
        allResources = ResourceCache.getInstance().getFavoriteLogicalResourcePager(allTypes);

        if (page == PAGE_SERIAL.PAGE_CACHE) {
            if (!ListUtils2.isEmpty(allResources.getEntities())) {
                List<Resource> resources = new ArrayList<>();
                for (IOSBLogicalResourceEntity entity : allResources.getEntities()) {
                    resources.add((Resource) entity);
                }
                view.showResources(resources, allResources.hasMore());
                return;
            }
            // An empty cache is treated as a first-page request, so the screen never stays blank.
            page = PAGE_SERIAL.PAGE_FIRST;
        }


        ActionTask task = new ActionTask(new LogicalResourcePageTask(allResources, page, new PageLoadCallback()));
        task.execute();
    }

    private void loadCameras(PAGE_SERIAL page) {
        // This holder is the same one ResourceBusiness uses for single-type camera paging.
        cameraList = ResourceCache.getInstance().getFavoriteCameraPager();
        if (page == PAGE_SERIAL.PAGE_CACHE) {
            List<OSVCameraEntity> cameras = cameraList.getLoadedCameras();
            List<Resource> resources = new ArrayList<>();
            for (OSVCameraEntity camera : cameras) {
                resources.add((Resource) camera);
            }
            if (!ListUtils2.isEmpty(resources)) {
                view.showResources(resources, cameraList.getHasMore());
                return;
            }
            page = PAGE_SERIAL.PAGE_FIRST;
        }


        ActionTask task = new ActionTask(new LogicalResourcePageTask(cameraList, page, new PageLoadCallback()));
        task.execute();
    }

    private void loadDoors(PAGE_SERIAL page) {
        doorList = ResourceCache.getInstance().getFavoriteDoorPager();
        if (page == PAGE_SERIAL.PAGE_CACHE) {
            List<OSACDoorEntity> doors = doorList.getEntities();
            List<Resource> resources = new ArrayList<>();
            for (OSACDoorEntity door : doors) {
                resources.add((Resource) door);
            }
            if (!ListUtils2.isEmpty(resources)) {
                view.showResources(resources, doorList.hasMore());
                return;
            }
            page = PAGE_SERIAL.PAGE_FIRST;
        }


        ActionTask task = new ActionTask(new LogicalResourcePageTask(doorList, page, new PageLoadCallback()));
        task.execute();
    }

    private void loadElevators(PAGE_SERIAL page) {
        elevatorList = ResourceCache.getInstance().getFavoriteElevatorPager();
        if (page == PAGE_SERIAL.PAGE_CACHE) {
            List<Resource> resources = new ArrayList<>();
            List<OSACElevatorEntity> elevators = elevatorList.getEntities();
            for (OSACElevatorEntity elevator : elevators) {
                resources.add((Resource) elevator);
            }
            if (!ListUtils2.isEmpty(resources)) {
                view.showResources(resources, elevatorList.hasMore());
                return;
            }
            page = PAGE_SERIAL.PAGE_FIRST;
        }


        ActionTask task = new ActionTask(new LogicalResourcePageTask(elevatorList, page, new PageLoadCallback()));
        task.execute();
    }

    private void loadRadars(PAGE_SERIAL page) {
        radarList = ResourceCache.getInstance().getFavoriteRadarPager();
        if (page == PAGE_SERIAL.PAGE_CACHE) {
            List<Resource> resources = new ArrayList<>();
            List<OSADRadarEntity> radars = radarList.getEntities();
            for (OSADRadarEntity radar : radars) {
                resources.add((Resource) radar);
            }
            if (!ListUtils2.isEmpty(resources)) {
                view.showResources(resources, radarList.hasMore());
                return;
            }
            page = PAGE_SERIAL.PAGE_FIRST;
        }


        ActionTask task = new ActionTask(new LogicalResourcePageTask(radarList, page, new PageLoadCallback()));
        task.execute();
    }

    private void loadUvss(PAGE_SERIAL page) {
        uvssList = ResourceCache.getInstance().getFavoriteCarCheckUnitPager();
        if (page == PAGE_SERIAL.PAGE_CACHE) {
            List<OSUCarCheckUnitEntity> units = uvssList.getLoadedCarCheckUnits();
            List<Resource> resources = new ArrayList<>();
            for (OSUCarCheckUnitEntity unit : units) {
                resources.add((Resource) unit);
            }
            if (!ListUtils2.isEmpty(resources)) {
                view.showResources(resources, uvssList.getHasMore());
                return;
            }
            page = PAGE_SERIAL.PAGE_FIRST;
        }


        ActionTask task = new ActionTask(new LogicalResourcePageTask(uvssList, page, new PageLoadCallback()));
        task.execute();
    }

    @Override
    public void unregisterObserver() {
        CameraImageSubject.getInstance().deleteObserver(this);
    }

    /**
     * Dispatches on the type fixed at construction. THIRD_PARTY and any other unlisted type fall
     * to default, which does nothing.
     */
    @Override
    public void loadPage(PAGE_SERIAL serial) {
        switch (resourceType) {
            case  ALL:
                loadAll(serial);
                break;
            case CAMERA:
                loadCameras(serial);
                break;
            case DOOR:
                loadDoors(serial);
                break;
            case ELEVATOR:
                loadElevators(serial);
                break;
            case RADAR:
                loadRadars(serial);
                break;
            case UVSS:
                loadUvss(serial);
                break;
            default:
                break;
        }
    }

    /**
     * Fired from the shared image subject. The map carries the bitmap and the camera under fixed
     * keys, and the camera is passed to the view as a Resource.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CameraImageSubject) {
            Map<String, Object> map = (Map<String, Object>) arg;
            Bitmap image = (Bitmap) map.get("image_load_bitmap");
            OSVCameraEntity camera = (OSVCameraEntity) map.get("image_load_camera");
            if (view != null) {
                view.showImage((Resource) camera, image);
            }
        }
    }

    /**
     * Runs when the async page task finishes and reads the pager field for the current type. That
     * field is set in the matching load method before the task starts.
     */
    private class PageLoadCallback implements LogicalResourcePageTask.PageResultCallback {
        @Override
        public void onPageFinished(XCError error) {
            // Results that arrive after the view is inactive are dropped.
            if (!view.isActive()) {
                return;
            }

            view.hideLoading();

            // "No data" counts as success, so an empty list is shown instead of an error.
            if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
                List<Resource> resources = new ArrayList<>();
                boolean hasMore = false;

                switch (resourceType) {
                    case ALL:
                        for (IOSBLogicalResourceEntity entity : allResources.getEntities()) {
                            resources.add((Resource) entity);
                        }
                        hasMore = allResources.hasMore();
                        break;
                    case CAMERA:
                        for (OSVCameraEntity camera : cameraList.getLoadedCameras()) {
                            resources.add((Resource) camera);
                        }
                        hasMore = cameraList.getHasMore();
                        break;
                    case DOOR:
                        for (OSACDoorEntity door : doorList.getEntities()) {
                            resources.add((Resource) door);
                        }
                        hasMore = doorList.hasMore();
                        break;
                    case ELEVATOR:
                        for (OSACElevatorEntity elevator : elevatorList.getEntities()) {
                            resources.add((Resource) elevator);
                        }
                        hasMore = elevatorList.hasMore();
                        break;
                    case RADAR:
                        for (OSADRadarEntity radar : radarList.getEntities()) {
                            resources.add((Resource) radar);
                        }
                        hasMore = radarList.hasMore();
                        break;
                    case UVSS:
                        for (OSUCarCheckUnitEntity unit : uvssList.getLoadedCarCheckUnits()) {
                            resources.add((Resource) unit);
                        }
                        hasMore = uvssList.getHasMore();
                        break;
                    default:
                        break;
                }

                view.showResources(resources, hasMore);
            } else {
                handleError(error);
            }
        }
    }


}
