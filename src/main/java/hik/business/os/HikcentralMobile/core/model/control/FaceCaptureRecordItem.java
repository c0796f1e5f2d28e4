package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.glide.ByteSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceCapture;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.ImageCachePath;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;

import java.io.File;

/**
 * Face capture record; image loading reads its snap picture cropped to the snap rectangle.
 */
public class FaceCaptureRecordItem extends OSPFaceCaptureRecordEntity implements FaceCapture, ByteSource {
    private static RequestImageQueue imageQueue = new RequestImageQueue();
    private CameraResource camera;

    // Returns the cached file if present, otherwise queues a download and returns null
    @Override
    public Bitmap getImage(boolean original) {
        Bitmap image = null;
        // The cache key is the snap timestamp, so two records with the same timestamp share one
        // cache file.
        String uniqueString = String.valueOf(getTimestamp());
        String filePath = ImageCachePath.getThumbnailPath(uniqueString, original);
        File imageFile = new File(filePath);
        if(imageFile.exists()){
            image = BitmapFactory.decodeFile(imageFile.getPath());
        }else{
            // A cache miss only queues a download, so the caller receives null until a later call
            // finds the file.
            imageQueue.queueCaptureRecord(this);
        }
        return image;
    }

    @Override
    public void setCamera(CameraResource camera) {
        this.camera = camera;
    }

    @Override
    public long getTimestamp() {
        return super.getSnapTime().timeStamp;
    }

    /**
     * Returns null when the download, decoding, a missing snap rectangle or cropping fails;
     * otherwise returns the crop encoded as JPEG.
     */
    @Override
    public byte[] readBytes(XCError error) {
        byte[] buffer = requestSnapPicture(error);
        if (buffer != null) {
            Bitmap picture = BitmapUtil.decodeBytes(buffer);
            if (picture != null && getSnapRect() != null) {
                picture = BitmapUtil.cropToAspect(picture, getSnapRect());
                if (picture != null) {
                    return BitmapUtil.toByteArray(picture, Bitmap.CompressFormat.JPEG);
                }
            }
        }

        return null;
    }


    public XCRect getSnapRect() {
        return super.getSnapPictureRect();
    }

    @Override
    public CameraResource getCamera() {
        return camera;
    }

    @Override
    public int getSimilarity() {
        return super.getSimilarity();
    }

    /**
     * Returns the time offset of the snap time rather than a measured duration.
     */
    @Override
    public long getDuration() {
        return super.getSnapTime().timeOffset;
    }

}
