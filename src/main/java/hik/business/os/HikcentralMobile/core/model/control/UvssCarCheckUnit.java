package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceGroup;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Adapts the vehicle-check unit entity to ResourceGroup; the only local state is the checked flag,
 * which isArmed and setFavorite share.
 */
public class UvssCarCheckUnit extends OSUCarCheckUnitEntity implements ResourceGroup{
    //是否选中
    private boolean checked = false;

    @Override
    public boolean requestLogicalResourceInfo(XCError error) {
        return super.requestLogicalResourceInfo(error);
    }

    @Override
    public boolean isOnline() {
        return super.isOnline();
    }

    @Override
    public boolean isFavorite() {
        return super.isFavorite();
    }

    @Override
    public boolean isAddedToEmap() {
        return super.isAddedToEmap();
    }

    /**
     * Returns null when no camera is attached; a camera that is not a CameraItem throws
     * ClassCastException.
     */
    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE image_type) {
        if(super.getCamera() != null){
            return ((CameraItem)super.getCamera()).getImage(image_type);
        }
        return null;
    }

    @Override
    public LOGICAL_RESOURCE_TYPE getResourceType() {
        return LOGICAL_RESOURCE_TYPE.UVSS;
    }

    /**
     * Writes the checked flag, not the favorite state that isFavorite reads from the entity.
     */
    @Override
    public void setFavorite(boolean favorite) {
        checked = favorite;
    }

    @Override
    public ResourceArea getArea() {
        return (ResourceArea)super.getParentArea();
    }

    @Override
    public CameraResource getCamera3() {
        return (CameraResource)super.getCamera();
    }

    @Override
    public boolean isSubscribed() {
        return true;
    }

    /**
     * Reports the local checked flag set through setFavorite, not an armed state from the entity.
     */
    @Override
    public boolean isArmed() {
        return checked;
    }

    /**
     * Falls back to this unit when no camera is attached, so the result is never null.
     */
    @Override
    public Resource getParent() {
        if(getCamera3() == null){
            return this;
        }else{
            return getCamera3();
        }
    }

    @Override
    public boolean isShared() {
        return true;
    }

    @Override
    public String getName() {
        return super.getName();
    }
}
