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
    public String getPassTimeText() {
        return DateUtils.formatDateTime(Long.valueOf(super.getPassTime().timeStamp));
    }

    @Override
    public String getPlateNumber() {
        return super.getPlateLicense();
    }

    @Override
    public String getCountryName() {
        return COUNTRY_INDEX.getDescription(super.getCountry());
    }

    @Override
    public VehicleModelInfo getVehicleModel() {
        // The casts below throw ClassCastException unless the objects the parent returns implement
        // the cast interface.
        return (VehicleModelInfo) super.getVehicleType();
    }

    @Override
    public VehicleTypeInfo getColor() {
        return (VehicleTypeInfo) super.getVehicleColor();
    }

    @Override
    public VehicleBrandInfo getBrand() {
        return (VehicleBrandInfo) super.getVehicleBrand();
    }

    @Override
    public int getType() {
        return super.getType();
    }

    @Override
    public long getPassTimeStamp() {
        return super.getPassTime().timeStamp;
    }

    @Override
    public long getPassTimeOffset() {
        return super.getPassTime().timeOffset;
    }
}
