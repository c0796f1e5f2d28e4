package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.OperationGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.MapResource;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdOperationEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Third-party resource with no camera, image, subscription, sharing or arming; it is its own
 * parent.
 */
public class ThirdPartyResource extends OSTThirdPartyEntity implements MapResource {
    /**
     * One request queue shared by all instances.
     */
    private static RequestImageQueue queue = new RequestImageQueue();

    @Override
    public LOGICAL_RESOURCE_TYPE getResourceType() {
        return LOGICAL_RESOURCE_TYPE.THIRD_PARTY;
    }

    @Override
    public void setFavorite(boolean selected) {

    }

    @Override
    public Resource getParent() {
        return this;
    }

    @Override
    public ResourceArea getArea() {
        return (ResourceArea) super.getParentArea();
    }

    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE type) {
        return null;
    }

    @Override
    public boolean isSubscribed() {
        return false;
    }

    @Override
    public boolean isShared() {
        return false;
    }

    @Override
    public CameraResource getCamera3() {
        return null;
    }

    @Override
    public boolean isArmed() {
        return false;
    }

    @Override
    public Bitmap getIcon() {
        queue.queueThirdPartyIcon(this);
        return null;
    }

    @Override
    public List<OperationGroup> getOperations2() {
        List<OSTThirdOperationEntity> operations = super.getOperations();
        List<OperationGroup> operationGroups = new ArrayList<>();
        for (OSTThirdOperationEntity item : operations) {
            operationGroups.add((OperationGroup) item);
        }
        return operationGroups;
    }
}
