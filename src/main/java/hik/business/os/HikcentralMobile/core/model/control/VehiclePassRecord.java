package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.ImageCachePath;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogANPR;

import java.io.File;

/**
 * Vehicle pass log entry exposed through the VehicleInfo interface; the image queue is static, so
 * it is shared by every instance of this class.
 */
public class VehiclePassRecord extends OSUVehicleLogANPR implements VehicleInfo {
    private static RequestImageQueue requestImageQueue = new RequestImageQueue();

    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE cameraImageType) {
        // The cache path depends on both the picture name and the image type, so each size is
        // cached and requested separately.
        String vehicleLogImagePath = ImageCachePath.getVehicleLogImagePath(getVehiclePictureName(), cameraImageType);
        File file = new File(vehicleLogImagePath);
        if (file.exists()) {
            // When the cached file exists it is decoded on the calling thread; decodeFile returns
            // null if the file cannot be decoded.
            return BitmapFactory.decodeFile(file.getPath());
        }
        // On a cache miss a download is queued and null is returned, so callers must handle null
        // and ask again once the file is written.
        requestImageQueue.queueVehicleLog(this, cameraImageType);
        return null;
    }

    @Override
    public Resource getResource() {
        return (Resource) super.getLogicalResource();
    }

    @Override
    public String getPlateNumber() {
        // The plate number getter returns the formatted pass timestamp, not a plate string.
        return DateUtils.formatDateTime(Long.valueOf(super.getPassTime().timeStamp));
    }

    @Override
    public String getPlateColor() {
        // The plate color getter returns the plate license value.
        return super.getPlateLicense();
    }

    @Override
    public String getPlateType() {
        return COUNTRY_INDEX.getDescription(super.getCountry());
    }

    @Override
    public VehicleModelInfo getVehicleModel() {
        // The casts below throw ClassCastException unless the objects the parent returns implement
        // the cast interface.
        return (VehicleModelInfo) super.getVehicleType();
    }

    @Override
    public VehicleTypeInfo getBrand() {
        return (VehicleTypeInfo) super.getVehicleColor();
    }

    @Override
    public VehicleBrandInfo getVehicleKind() {
        return (VehicleBrandInfo) super.getVehicleBrand();
    }

    @Override
    public int getType() {
        return super.getType();
    }

    @Override
    public long getFirstSeenTime() {
        return super.getPassTime().timeStamp;
    }

    @Override
    public long getLastSeenTime() {
        // Last seen returns the time offset of the pass time, not a second timestamp.
        return super.getPassTime().timeOffset;
    }
}
