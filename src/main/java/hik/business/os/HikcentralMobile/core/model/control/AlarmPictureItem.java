package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.HikcentralMobile.core.util.ImageCachePath;
import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;

import java.io.File;

/**
 * 报警图片Item
 */
public class AlarmPictureItem extends IOSAlarmPictureEntity implements FaceSnap {
    private static RequestImageQueue requestImageQueue = new RequestImageQueue();

    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE cameraImageType) {
        // The cache key is the object's hashCode, so two instances of one picture with different
        // hashes are fetched separately.
        String alarmImagePath = ImageCachePath.getAlarmImagePath("" + hashCode(), cameraImageType);
        File file = new File(alarmImagePath);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getPath());
        }
        // On a cache miss a fetch is queued and null is returned.
        requestImageQueue.queueAlarmPicture(this, cameraImageType);
        return null;
    }
}
