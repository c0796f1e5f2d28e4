package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingLockInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes an elevator as a ParkingArea; its floors serve as lock states and the local checked flag
 * serves as the armed state.
 */
public class ElevatorItem extends OSACElevatorEntity implements ParkingArea {
    // 是否选中
    private boolean checked = false;

    @Override
    public boolean isSubscribed() {
        return true;
    }

    /**
     * Always returns a new list, empty when there are no floors; a floor that is not a
     * ParkingLockInfo throws ClassCastException.
     */
    @Override
    public List<ParkingLockInfo> getLockStates() {
        List<ParkingLockInfo> lockInfoList = new ArrayList<>();
        List<OSACFloorEntity> floorList = super.getFloors();
        if (ListUtils2.isEmpty(floorList)){
            return lockInfoList;
        }
        for (OSACFloorEntity floor : floorList) {
            lockInfoList.add((ParkingLockInfo) floor);
        }
        return lockInfoList;
    }

    @Override
    public boolean isArmed() {
        return checked;
    }

    /**
     * Uses the first camera when there is one, otherwise this elevator. Builds the camera list
     * twice.
     */
    @Override
    public Resource getParent() {
        if (getCameraResources().isEmpty()) {
            return this;
        }else {
            return getCameraResources().get(0);
        }
    }

    /**
     * Returns null when there are no cameras; otherwise the first camera provides the image.
     */
    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE cameraImageType) {
        if (getCamera3() != null){
            return getCamera3().getImage(cameraImageType);
        }
        return null;
    }

    @Override
    public LOGICAL_RESOURCE_TYPE getResourceType() {
        return LOGICAL_RESOURCE_TYPE.ELEVATOR;
    }

    /**
     * A null or empty entity list gives an empty list, never null.
     */
    @Override
    public List<CameraResource> getCameraResources() {
        List<OSVCameraEntity> cameras = super.getCameras();
        List<CameraResource> cameraResources = new ArrayList<>();
        if (!ListUtils2.isEmpty(cameras)) {
            for (OSVCameraEntity camera : cameras) {
                cameraResources.add((CameraResource) camera);
            }
        }
        return cameraResources;
    }

    @Override
    public ResourceArea getArea() {
        return (ResourceArea) super.getParentArea();
    }

    /**
     * Only the first camera counts, and the result is null when none exist.
     */
    @Override
    public CameraResource getCamera3() {
        List<OSVCameraEntity> cameras = super.getCameras();
        if (!ListUtils2.isEmpty(cameras)) {
            return (CameraResource) cameras.get(0);
        }
        return null;
    }

    @Override
    public boolean isShared() {
        return true;
    }

    /**
     * Only changes the local flag that isArmed reports.
     */
    @Override
    public void setFavorite(boolean checked) {
        this.checked = checked;
    }
}
