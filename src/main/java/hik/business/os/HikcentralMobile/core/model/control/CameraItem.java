package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.glide.ByteSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ItemCollection;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.util.ImageCachePath;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.xcfoundation.XCError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实现父类@link{OSVCameraEntity}的Item
 */
public class CameraItem extends OSVCameraEntity implements ByteSource, CameraResource {
    private static RequestImageQueue requestImageQueue = new RequestImageQueue();

    /**
     * Stores the setFavorite value, which isArmed reports; it is separate from the parent's
     * isFavorite.
     */
    private boolean selected = false;

    /**
     * Null until bindPlayConvert runs.
     */
    private ItemCollection playConvertItem = null;

    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE cameraImageType) {
        // The snapshot identifier is the cache key, and the same file is used for every image type
        // passed in.
        String snapPictureName = this.getSnapshotIdentifier();
        String cameraImagePath = ImageCachePath.getCameraImagePath(snapPictureName, cameraImageType);
        File file = new File(cameraImagePath);
        if (file.exists()) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(file.getPath());
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
            return bitmap;
        } else {
            // Queues a snapshot whatever the image type is, and the caller gets null this time.
            requestImageQueue.queueCameraSnapshot(this);
        }
        return null;
    }

    @Override
    public LOGICAL_RESOURCE_TYPE getResourceType() {
        return LOGICAL_RESOURCE_TYPE.CAMERA;
    }

    public void bindPlayConvert(RecordPosition iosvRecordPositionEntity, XCError xcError) {
        // The cast assumes the returned ability implements ItemCollection; errors are reported
        // through xcError.
        playConvertItem = (ItemCollection) super.getPlayConvertAbility(iosvRecordPositionEntity, xcError);
    }

    @Override
    public void setFavorite(boolean favorite) {
        selected = favorite;
    }

    @Override
    public byte[] readBytes(XCError xcError) {
        // Always takes the snapshot at the big image size.
        return snapshot(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG.getWidth(),
                CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG.getHeight());
    }

    @Override
    public ResourceArea getArea() {
        return (ResourceArea) super.getParentArea();
    }

    @Override
    public boolean isSubscribed() {
        // Permission index 0 is read as subscribed, and index 1 is read as shared.
        return super.getPermission(0);
    }

    @Override
    public boolean isShared() {
        return super.getPermission(1);
    }

    @Override
    public CameraResource getCamera3() {
        return this;
    }

    @Override
    public boolean isArmed() {
        return selected;
    }

    @Override
    public Resource getParent() {
        return this;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    public List<RecordPosition> recordPositions() {
        List<RecordPosition> recordPositions = new ArrayList<RecordPosition>();
        // A null list gives an empty result; each entry must be a RecordPosition.
        if (super.getRecordPositionList() == null) {
            return recordPositions;
        }
        for (OSVRecordPositionEntity iosvRecordPositionEntity : super.getRecordPositionList()) {
            recordPositions.add((RecordPosition) iosvRecordPositionEntity);
        }
        return recordPositions;
    }

    public ItemCollection playConvertItem() {
        return playConvertItem;
    }

    @Override
    public boolean isAddedToEmap() {
        return super.isAddedToEmap();
    }

    @Override
    public boolean isFavorite() {
        return super.isFavorite();
    }

    @Override
    public boolean isOnline() {
        return super.isOnline();
    }

    public void refreshSnapshot() {
        // Queues a new snapshot without checking the cache, so a cached file is refreshed.
        requestImageQueue.queueCameraSnapshot(this);
    }

    @Override
    public boolean requestLogicalResourceInfo(XCError xcError) {
        return super.requestLogicalResourceInfo(xcError);
    }
}
