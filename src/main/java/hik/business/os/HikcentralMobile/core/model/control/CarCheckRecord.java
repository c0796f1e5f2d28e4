package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleAlarmInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.ImageCachePath;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogCarCheckUnit;

import java.io.File;

/**
 * Car check log entry shown as a vehicle alarm; it has the same getter mapping as
 * VehiclePassRecord but uses the car body picture for images.
 */
public class CarCheckRecord extends OSUVehicleLogCarCheckUnit implements VehicleAlarmInfo {
    private static RequestImageQueue requestImageQueue = new RequestImageQueue();

    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE cameraImageType) {
        // The image cache key is the car body picture name combined with the image type.
        String vehicleLogImagePath = ImageCachePath.getVehicleLogImagePath(getCarBodyPictureName(), cameraImageType);
        File file = new File(vehicleLogImagePath);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getPath());
        }
        // On a cache miss a load is queued and null is returned; callers must expect null until
        // the file exists.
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
        // Each cast assumes the parent's object implements the target interface; otherwise a
        // ClassCastException is thrown.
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
