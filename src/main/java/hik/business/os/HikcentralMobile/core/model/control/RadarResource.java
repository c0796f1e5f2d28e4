package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar adapter over the alarm-device radar entity; subscription and sharing are fixed true, and
 * the armed flag is local state only.
 */
public class RadarResource extends OSADRadarEntity implements ArmingResource {
    private boolean selected = false;

    @Override
    public boolean isSubscribed() {
        return true;
    }

    @Override
    public boolean isShared() {
        return true;
    }

    @Override
    public CameraResource getCamera3() {
        List<OSVCameraEntity> cameraList = super.getCameras();
        if (!ListUtils2.isEmpty(cameraList)) {
            return (CameraResource) cameraList.get(0);
        }
        return null;
    }

    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE type) {
        // Images come from the first camera, so a radar with no camera has no image.
        if (getCamera3() != null) {
            return getCamera3().getImage(type);
        }
        return null;
    }

    @Override
    public boolean isArmed() {
        return selected;
    }

    @Override
    public LOGICAL_RESOURCE_TYPE getResourceType() {
        return LOGICAL_RESOURCE_TYPE.RADAR;
    }

    @Override
    public void setFavorite(boolean selected) {
        this.selected = selected;
    }

    @Override
    public Resource getParent() {
        if (getCameras2().isEmpty()) {
            return this;
        }
        return (Resource) getCameras2().get(0);
    }

    @Override
    public List<CameraResource> getCameras2() {
        List<OSVCameraEntity> cameraList = super.getCameras();
        List<CameraResource> cameraResources = new ArrayList<>();
        if (!ListUtils2.isEmpty(cameraList)) {
            for (OSVCameraEntity item : cameraList) {
                cameraResources.add((CameraResource) item);
            }
        }
        return cameraResources;
    }

    @Override
    public ResourceArea getArea() {
        return (ResourceArea) super.getParentArea();
    }
}
