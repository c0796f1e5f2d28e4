package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.VisitorInfo;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a card swipe record to AccessRecord; all instances share one static image queue.
 */
public class CardSwipeRecordItem extends OSACCardSwipeRecordEntity implements AccessRecord {
    private static RequestImageQueue imageQueue = new RequestImageQueue();

    /**
     * A door entity is returned as a ControlResource and anything else is cast to ParkingArea, so
     * a null element resource returns null.
     */
    @Override
    public Resource getDoor() {
        IOSBLogicalResourceEntity resource = super.getElementResource();
        if (resource instanceof OSACDoorEntity) {
            return (ControlResource) resource;
        } else {
            return (ParkingArea) resource;
        }
    }

    @Override
    public PersonInfo getPersonInfo() {
        return (PersonInfo) super.getPerson();
    }

    @Override
    public VisitorInfo getVisitorInfo() {
        return (VisitorInfo) super.getVisitor();
    }

    /**
     * Returns the receive time formatted as a date string; getReceiveTime must not return null.
     */
    @Override
    public String getAccessTimeText() {
        return DateUtils.formatDateTime(super.getReceiveTime().timeStamp);
    }

    @Override
    public int getAuthType() {
        return super.getEventType();
    }

    @Override
    public String getCardReaderName() {
        return super.getCardReaderName();
    }

    @Override
    public int getStatus() {
        return super.getSwipeAuthResult();
    }

    /**
     * Builds a new list on each call; a null camera list throws NullPointerException.
     */
    @Override
    public ArrayList<CameraResource> getCameraResources() {
        List<OSVCameraEntity> cameras = super.getCameras();
        ArrayList<CameraResource> cameraResources = new ArrayList<>();
        for (OSVCameraEntity camera : cameras) {
            cameraResources.add((CameraResource) camera);
        }
        return cameraResources;
    }

    @Override
    public long getAccessTime() {
        return super.getReceiveTime().timeStamp;
    }

    /**
     * Returns the time offset of the receive time.
     */
    @Override
    public long getAccessTimeOffset() {
        return super.getReceiveTime().timeOffset;
    }

    /**
     * Only queues a photo request on the shared queue; no field of this record changes.
     */
    @Override
    public void queuePhoto(boolean highDefinition) {
        imageQueue.queuePhoto(this, highDefinition);
    }

    @Override
    public void queueSnapPicture() {
        imageQueue.queueSnapPicture(this);
    }
}
