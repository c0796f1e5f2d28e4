package hik.business.os.HikcentralMobile.core.business.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.business.notify.AlarmImageManager;
import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.CardSwipeRecordImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.CarBodyImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.CarBodyPictureSubject;
import hik.business.os.HikcentralMobile.core.business.notify.ElementImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.FaceFrequencyDetailImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.FaceFrequencyImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.PersonFileImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.PersonImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.ThirdPartyImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.VisitorImageSubject;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordItem;
import hik.business.os.HikcentralMobile.core.model.control.FaceCaptureRecordItem;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.FileUtils;
import hik.business.os.HikcentralMobile.core.util.ImageCachePath;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;
import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogANPR;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogCarCheckUnit;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.xcfoundation.XCError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs image fetches for many record types on a shared pool of four threads, and publishes each
 * decoded bitmap to the matching image subject. Each record type has its own in-flight list, so a
 * record already queued is not queued again until its task ends.
 */
public class RequestImageQueue {
    /**
     * The lock is static, so every instance of this class guards its in-flight lists with one
     * monitor. Each list is read and changed only under this lock, except the size reads in the
     * camera log lines.
     */
    private static final Object lock = new Object();
    private ExecutorService executor = Executors.newFixedThreadPool(4);
    private List<OSVCameraEntity> cameraList = new ArrayList<>();
    private List<OSBPersonEntity> personList = new ArrayList<>();
    private List<OSVFacialMatchMsgEntity> personCaptureRecordList = new ArrayList<>();
    private List<Object> listener = new ArrayList<Object>();
    private List<OSPFaceCaptureRecordEntity> captureRecordList = new ArrayList<>();
    private List<IOSUVehicleLog> vehicleLogList = new ArrayList<>();
    private List<CardSwipeRecordItem> photoTargetList = new ArrayList<>();
    private List<IOSBMessageEntity> messageList = new ArrayList<>();
    private List<OSMEmapEntity> emapList = new ArrayList<>();
    private List<OSPFaceFrequencyRecordEntity> frequencyRecordList = new ArrayList<>();
    private List<OSPFaceFrequencyRecordDetailEntity> frequencyDetailList = new ArrayList<>();
    private List<OSPFaceMatchRecordEntity> matchRecordList = new ArrayList<>();
    private List<OSPPersonFileEntity> personFileList = new ArrayList<>();
    private List<OSPPersonFileDetailEntity> personFileDetailList = new ArrayList<>();
    private List<IOSAlarmPictureEntity> alarmPictureList = new ArrayList<>();
    private List<OSACCardSwipeRecordMsgEntity> cardSwipeList = new ArrayList<>();
    private List<CardSwipeRecordItem> snapTargetList = new ArrayList<>();
    private List<OSACVisitorEntity> visitorList = new ArrayList<>();
    private List<OSACCardSwipeRecordMsgEntity> cardSwipeRecordList = new ArrayList<>();
    private List<OSTThirdPartyEntity> thirdPartyList = new ArrayList<>();

    /**
     * A record is skipped if an equal one, by equals(), is already in the list. The task is
     * submitted outside the lock, so the list holds the record before its task runs, and the task
     * takes it out when done.
     */
    public void queueSnapPicture(CardSwipeRecordItem record) {
        synchronized (lock) {
            if (snapTargetList.contains(record)) {
                return;
            }
            snapTargetList.add(record);
        }
        // The task always removes the record from snapTargetList, even when the fetch or decode
        // gives nothing, so the record can be queued again later.
        executor.submit(new SnapPictureTask(record));
    }

    public void queuePhoto(CardSwipeRecordItem record, boolean highDefinition) {
        synchronized (lock) {
            if (photoTargetList.contains(record)) {
                return;
            }
            photoTargetList.add(record);
        }
        executor.submit(new PersonOrVisitorPhotoTask(record, highDefinition));
    }

    public void queueVisitorPhoto(OSACVisitorEntity visitor) {
        synchronized (lock) {
            if (visitorList.contains(visitor)) {
                LogUtil.log("图片名字", "        personName   取消请求        " + visitor.getFullName());
                return;
            }
            visitorList.add(visitor);
        }
        executor.submit(new VisitorPhotoTask(visitor));
    }

    /**
     * The in-flight check ignores the type. If a picture is already in flight for one type, a
     * request for the other type returns here, and the running task publishes only the type it was
     * given.
     */
    public void queueAlarmPicture(IOSAlarmPictureEntity alarmPictureEntity, CAMERA_IMAGE_TYPE type) {
        synchronized (lock) {
            if (alarmPictureList.contains(alarmPictureEntity)) {
                return;
            }
            alarmPictureList.add(alarmPictureEntity);
        }
        executor.submit(new AlarmPictureTask(alarmPictureEntity, type));
    }

    /**
     * The personList in-flight list is shared by the HD and the normal photo tasks. While one size
     * is in flight for a person, a request for the other size is dropped, not queued.
     */
    public void queuePersonPhoto(OSBPersonEntity person, boolean isHDPhoto) {
        synchronized (lock) {
            if (personList.contains(person)) {
                LogUtil.log("图片名字", "        personName   取消请求        " + person.getFullName());
                return;
            }
            personList.add(person);
        }
        if (isHDPhoto) {
            executor.submit(new PersonHdPhotoTask(person));
        } else {
            executor.submit(new PersonPhotoTask(person));
        }
    }

    public void queueThirdPartyIcon(OSTThirdPartyEntity entity) {
        synchronized (lock) {
            if (thirdPartyList.contains(entity)) {
                return;
            }
            thirdPartyList.add(entity);
        }
        executor.submit(new ThirdPartyIconTask(entity));
    }

    /**
     * As with alarm pictures, the in-flight check ignores imageType, so a second request for the
     * same log with another type is dropped while the first is running.
     */
    public void queueVehicleLog(IOSUVehicleLog vehicleLog, CAMERA_IMAGE_TYPE imageType) {
        synchronized (lock) {
            if (vehicleLogList.contains(vehicleLog)) {
                return;
            }
            vehicleLogList.add(vehicleLog);
        }
        executor.submit(new VehicleLogTask(vehicleLog, imageType));
    }

    public void queueCameraSnapshot(OSVCameraEntity camera) {
        synchronized (lock) {
            if (cameraList.contains(camera)) {
                return;
            }
            cameraList.add(camera);
        }
        executor.submit(new CameraSnapshotTask(camera));
    }

    public void queueCaptureRecord(OSPFaceCaptureRecordEntity capture) {
        synchronized (lock) {
            if (captureRecordList.contains(capture)) {
                return;
            }
            captureRecordList.add(capture);
        }
        executor.submit(new FaceCaptureTask(capture));
    }

    public void queueFrequencyDetail(OSPFaceFrequencyRecordDetailEntity entity) {
        synchronized (lock) {
            if (frequencyDetailList.contains(entity)) {
                return;
            }
            frequencyDetailList.add(entity);
        }
        executor.submit(new FaceFrequencyDetailTask(entity));
    }

    public void queueFrequencyRecord(OSPFaceFrequencyRecordEntity record) {
        synchronized (lock) {
            if (frequencyRecordList.contains(record)) {
                return;
            }
            frequencyRecordList.add(record);
        }
        executor.submit(new FaceFrequencyRecordTask(record));
    }

    public void queuePersonFile(OSPPersonFileEntity file) {
        synchronized (lock) {
            if (personFileList.contains(file)) {
                return;
            }
            personFileList.add(file);
        }
        executor.submit(new PersonFileFaceTask(file));
    }

    public enum CarImageType {
        BODY, BOTTOM, STD_BOTTOM
    }

    private class ThirdPartyIconTask implements Runnable {

        private OSTThirdPartyEntity entity;

        public ThirdPartyIconTask(OSTThirdPartyEntity entity) {
            this.entity = entity;
        }

        @Override
        public void run() {
            // An empty or null result gives no bitmap. The entity is still removed from the list
            // and nothing is published.
            byte[] iconBytes = entity.requestIconInfo(new XCError());
            Bitmap iconBitmap = null;
            if (null != iconBytes && iconBytes.length != 0) {
                iconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
            }
            synchronized (lock) {
                thirdPartyList.remove(entity);
            }
            if (null != iconBitmap) {
                ThirdPartyImageSubject.getInstance().publishThirdPartyImage(iconBitmap, entity);
            }
        }
    }


    private class SnapPictureTask implements Runnable {
        XCError error;
        private CardSwipeRecordItem record;

        SnapPictureTask(CardSwipeRecordItem record) {
            this.record = record;
        }

        public void run() {
            Bitmap bitmap = null;
            byte[] bytes = record.requestSnapPicture(error);
            if (bytes == null || bytes.length == 0) {
                bitmap = null;
            } else {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            synchronized (lock) {
                snapTargetList.remove(record);
            }
            if (null != bitmap) {
                CardSwipeRecordImageSubject.getInstance().publishCardSwipeRecordImage(bitmap, record);
            }
        }
    }

    private class AlarmPictureTask implements Runnable {
        XCError error;
        private IOSAlarmPictureEntity alarmPictureEntity;
        private CAMERA_IMAGE_TYPE imageType;

        AlarmPictureTask(IOSAlarmPictureEntity alarmPictureEntity, CAMERA_IMAGE_TYPE imageType) {
            this.alarmPictureEntity = alarmPictureEntity;
            this.imageType = imageType;
        }

        public void run() {
            Bitmap bitmap = null;
            byte[] bytes = alarmPictureEntity.requestPictureData(error);
            if (null != bytes && bytes.length != 0) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, about one sixteenth of the pixels.
                // For example, a 4000x3000 image decodes to 1000x750.
                opt.inSampleSize = 4;
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
            }
            Bitmap bigBitmap = null;
            Bitmap thumbnailBitmap = null;
            if (null != bitmap) {
                try {
                    bigBitmap = BitmapUtil.compressBitmap(bitmap, 20000);
                    if (bigBitmap != null) {
                        byte[] realImageData = compressJpeg(bigBitmap, 100);
                        FileUtils.writeFileBytes(ImageCachePath.getAlarmCacheDir(),
                                ImageCachePath.getAlarmImagePath(alarmPictureEntity.hashCode() + "", CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG), realImageData);
                    }
                    // the thumbnail is made from the decoded picture, not from the compressed one
                    thumbnailBitmap = BitmapUtil.compressBitmap(bitmap, 20);
                    if (thumbnailBitmap != null) {
                        byte[] thumbImageData = compressJpeg(thumbnailBitmap, 100);
                        FileUtils.writeFileBytes(ImageCachePath.getAlarmCacheDir(),
                                ImageCachePath.getAlarmImagePath(alarmPictureEntity.hashCode() + "", CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL), thumbImageData);
                    }
                    LogUtil.log("IMAGEQUEUE", "---------------------写入文件完成:");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            synchronized (lock) {
                alarmPictureList.remove(alarmPictureEntity);
            }
            // Publishes even when decoding failed. The listener then gets a null bitmap, so a
            // failed load still ends the wait on that side.
            if (imageType == CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG) {
                AlarmImageManager.getInstance().publishAlarmImage(bigBitmap, alarmPictureEntity);
            } else {
                AlarmImageManager.getInstance().publishAlarmImage(thumbnailBitmap, alarmPictureEntity);
            }
        }
    }

    private class PersonOrVisitorPhotoTask implements Runnable {
        XCError error;
        private CardSwipeRecordItem record;
        private boolean isHDPhoto;

        PersonOrVisitorPhotoTask(CardSwipeRecordItem record, boolean isHDPhoto) {
            this.record = record;
            this.isHDPhoto = isHDPhoto;
        }

        public void run() {
            Bitmap bitmap = null;
            byte[] bytes = null;
            // Fetches from the visitor or the person depending on the record. The isHDPhoto flag
            // is passed to both.
            if (record.isVisitor()) {
                bytes = record.getVisitor().requestPersonPhoto(isHDPhoto, error);
            } else {
                bytes = record.getPerson().requestPersonPhoto(isHDPhoto, error);
            }
            if (bytes == null || bytes.length == 0) {
                bitmap = null;
            } else {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            synchronized (lock) {
                photoTargetList.remove(record);
            }
            if (null != bitmap) {
                CardSwipeRecordImageSubject.getInstance().publishCardSwipeRecordImage(bitmap, record);
            }
        }
    }


    private class PersonPhotoTask implements Runnable {
        private OSBPersonEntity entity;

        PersonPhotoTask(OSBPersonEntity entity) {
            this.entity = entity;
        }

        public void run() {
            cachePersonPhoto(entity, new XCError());
        }
    }

    private class PersonHdPhotoTask implements Runnable {
        private OSBPersonEntity entity;

        PersonHdPhotoTask(OSBPersonEntity entity) {
            this.entity = entity;
        }

        public void run() {
            cacheHdPersonPhoto(entity, new XCError());
        }
    }


    /**
     * Shares personList with cacheHdPersonPhoto. Its only difference is the false flag, which
     * requests the normal-size photo.
     */
    private void cachePersonPhoto(OSBPersonEntity entity, XCError error) {
        Bitmap bitmap = null;
        byte[] bytes = entity.requestPersonPhoto(false, error);
        if (bytes != null && bytes.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        synchronized (lock) {
            personList.remove(entity);
        }
        if (null != bitmap) {
            // The cast assumes every queued person entity is a Person. Any other implementation
            // throws ClassCastException here, after it has already been removed from personList.
            PersonImageSubject.getInstance().publishPersonImage(bitmap, (Person) entity);
        }
    }

    private void cacheHdPersonPhoto(OSBPersonEntity entity, XCError error) {
        Bitmap bitmap = null;
        byte[] bytes = entity.requestPersonPhoto(true, error);
        if (bytes != null && bytes.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        synchronized (lock) {
            personList.remove(entity);
        }
        if (null != bitmap) {
            PersonImageSubject.getInstance().publishPersonImage(bitmap, (Person) entity);
        }
    }

    /**
     * Takes one big snapshot and writes two cache files from it, 352x288 and 176x144, under the
     * camera's snapshot identifier. Then it publishes the 352x288 bitmap, or the full one if
     * resizing gave null.
     */
    private void cacheCameraBitmap(OSVCameraEntity camera, XCError error) {
        Bitmap bitmap = null;
        LogUtil.log("IMAGEQUEUE", "---------------------开始requestBitmap");
        byte[] bytes = takeSnapshot(camera, CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
        if (bytes != null && bytes.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        LogUtil.log("IMAGEQUEUE", "---------------------结束requestBitmap:" + bitmap);
        Bitmap currentBitmap = null;
        if (bitmap != null) {
            try {
                currentBitmap = BitmapUtil.resizeBitmap(bitmap, 352, 288);
                LogUtil.log("IMAGEQUEUE", "---------------------开始写入文件:");
                String cameraBigImagePath = ImageCachePath.getCameraImagePath(camera.getSnapshotIdentifier(), CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
                File cacheBigFile = new File(cameraBigImagePath);
                if (currentBitmap != null) {
                    // Any old file is deleted first, so a write that follows always starts from a
                    // fresh file at that path.
                    if (cacheBigFile.exists()) {
                        cacheBigFile.delete();
                    }
                    FileUtils.writeFileBytes(ImageCachePath.getCameraCacheDir(), cameraBigImagePath, compressJpeg(currentBitmap, 100));
                }
                String cameraSmallImagePath = ImageCachePath.getCameraImagePath(camera.getSnapshotIdentifier(), CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
                File cacheSmallFile = new File(cameraSmallImagePath);
                Bitmap smallBitmap = BitmapUtil.resizeBitmap(bitmap, 176, 144);
                if (smallBitmap != null) {
                    if (cacheSmallFile.exists()) {
                        cacheSmallFile.delete();
                    }
                    FileUtils.writeFileBytes(ImageCachePath.getCameraCacheDir(), cameraSmallImagePath, compressJpeg(smallBitmap, 100));
                }
                LogUtil.log("IMAGEQUEUE", "---------------------写入文件完成:");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The size is read outside the lock, so it is only a rough value for the log.
        LogUtil.log("IMAGEQUEUE", "截图加载完成---mCameraList.size---" + cameraList.size());
        synchronized (lock) {
            cameraList.remove(camera);
        }
        LogUtil.log("IMAGEQUEUE", "截图加载完成---删除列表中的camera---" + cameraList.size());
        if (null != bitmap) {
            // Falls back to the full-size decode when resizing failed or threw.
            if (currentBitmap == null) {
                currentBitmap = bitmap;
            }
            CameraImageSubject.getInstance().publishCameraImage(currentBitmap, (CameraItem) camera);
        }
    }

    /**
     * Quality 100 keeps the most detail and gives the largest JPEG. A failed compress gives an
     * empty array.
     */
    private byte[] compressJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        byte[] array = outputStream.toByteArray();
        return array;
    }

    // always requests the big snapshot size, whatever image type is passed
    private byte[] takeSnapshot(OSVCameraEntity entity, CAMERA_IMAGE_TYPE imageType) {
        // The XCError made here is not passed to snapshot, so errors from it are not reported
        // back.
        XCError error = new XCError();
        byte[] bytes = entity.snapshot(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG.getWidth(), CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG.getHeight());
        return bytes;
    }

    private class VehicleLogTask implements Runnable {
        private IOSUVehicleLog vehicleLog;
        private CAMERA_IMAGE_TYPE imageType;
        XCError error;

        VehicleLogTask(IOSUVehicleLog vehicleLog, CAMERA_IMAGE_TYPE imageType) {
            this.vehicleLog = vehicleLog;
            this.imageType = imageType;
        }

        public void run() {
            Bitmap bitmap = null;
            // Type 0 is read as an ANPR log and type 1 as a car-check-unit log. Any other type
            // leaves the bitmap null and still publishes below.
            if (vehicleLog.getType() == 0) {
                if (((OSUVehicleLogANPR) vehicleLog).existVehiclePicture()) {
                    byte[] bytes = ((OSUVehicleLogANPR) vehicleLog).requestVehiclePicture(error);
                    if (bytes == null || bytes.length == 0) {
                        bitmap = null;
                    } else {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                }
            } else if (vehicleLog.getType() == 1) {
                if (((OSUVehicleLogCarCheckUnit) vehicleLog).existCarBodyPicture()) {
                    byte[] bytes = ((OSUVehicleLogCarCheckUnit) vehicleLog).requestCarBodyPicture(error);
                    if (bytes == null || bytes.length == 0) {
                        bitmap = null;
                    } else {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                }
            }
            synchronized (lock) {
                vehicleLogList.remove(vehicleLog);
            }
            // Only thumbnail requests write a cache file, an 88x72 JPEG named by the picture name.
            // Other types publish the full decoded bitmap without caching.
            if (imageType == CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL) {
                Bitmap thumbBitmap = null;
                if (bitmap != null) {
                    try {
                        thumbBitmap = BitmapUtil.resizeBitmap(bitmap, 88, 72);
                        if (thumbBitmap != null) {
                            byte[] thumbImageData = compressJpeg(thumbBitmap, 100);
                            // Any type other than 0 is cast to the car-check-unit class here. This
                            // is only reached when the bitmap is not null, which only happens for
                            // types 0 and 1.
                            String thumbName = vehicleLog.getType() == 0 ? ((OSUVehicleLogANPR) vehicleLog).getVehiclePictureName() : ((OSUVehicleLogCarCheckUnit) vehicleLog).getCarBodyPictureName();
                            FileUtils.writeFileBytes(ImageCachePath.getVehicleLogCacheDir(),
                                    ImageCachePath.getVehicleLogImagePath(thumbName, CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL), thumbImageData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Publishes even when the bitmap or the thumbnail is null, so listeners always get
                // an answer for thumbnail requests.
                CarBodyPictureSubject.getInstance().publishCarBodyPicture(thumbBitmap, (VehicleRecord) vehicleLog);
            } else {
                CarBodyImageSubject.getInstance().publishCarBodyImage(bitmap, (VehicleRecord) vehicleLog);
            }
        }
    }

    private class FaceCaptureTask implements Runnable {
        private OSPFaceCaptureRecordEntity entity;

        FaceCaptureTask(OSPFaceCaptureRecordEntity entity) {
            this.entity = entity;
        }

        public void run() {
            Bitmap bitmap = null;
            byte[] bytes = entity.requestSnapPicture(new XCError());
            if (bytes == null || bytes.length == 0) {
                bitmap = null;
            } else {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            synchronized (lock) {
                captureRecordList.remove(entity);
            }
            if (bitmap != null) {
                // The full picture and the face crop share one name from the snap timestamp; the
                // last argument tells them apart. Two captures with the same timestamp overwrite
                // each other's files.
                FileUtils.writeFileBytes(ImageCachePath.getVideoSearchCacheDir(),
                        ImageCachePath.getThumbnailPath(String.valueOf(entity.getSnapTime().timeStamp), false), BitmapUtil.toByteArray(bitmap, Bitmap.CompressFormat.JPEG));
                // Crops to the snap picture rect. If the crop gives null, only the full picture is
                // cached.
                Bitmap faceBitmap = BitmapUtil.cropToAspect(bitmap, entity.getSnapPictureRect());
                if (faceBitmap != null) {
                    FileUtils.writeFileBytes(ImageCachePath.getVideoSearchCacheDir(),
                            ImageCachePath.getThumbnailPath(String.valueOf(entity.getSnapTime().timeStamp), true), BitmapUtil.toByteArray(faceBitmap, Bitmap.CompressFormat.JPEG));
                }
            }
            if (null != bitmap) {
                ElementImageSubject.getInstance().publishElementImage(bitmap, (FaceCaptureRecordItem) entity);
            }
        }
    }

    private class VisitorPhotoTask implements Runnable {
        private OSACVisitorEntity entity;

        VisitorPhotoTask(OSACVisitorEntity entity) {
            this.entity = entity;
        }

        public void run() {
            Bitmap bitmap = null;
            XCError error = new XCError();
            // Always asks for the HD photo; there is no normal-size path for visitors.
            byte[] bytes = entity.requestPersonPhoto(true, error);
            if (bytes == null || bytes.length == 0) {
                bitmap = null;
            } else {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            synchronized (lock) {
                visitorList.remove(entity);
            }
            if (null != bitmap) {
                VisitorImageSubject.getInstance().publishVisitorImage(bitmap, (VisitorRecord) entity);
            }
        }
    }

    private class PersonFileFaceTask implements Runnable {
        XCError error;
        private OSPPersonFileEntity entity;

        PersonFileFaceTask(OSPPersonFileEntity entity) {
            this.entity = entity;
        }

        public void run() {
            Bitmap bitmap = null;
            byte[] bytes = entity.requestFacePicture(error);
            if (bytes == null || bytes.length == 0) {
                bitmap = null;
            } else {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            synchronized (lock) {
                personFileList.remove(entity);
            }
            if (null != bitmap) {
                PersonFileImageSubject.getInstance().publishPersonFileImage(bitmap, entity);
            }
        }
    }

    private class FaceFrequencyRecordTask implements Runnable {
        private OSPFaceFrequencyRecordEntity entity;

        public FaceFrequencyRecordTask(OSPFaceFrequencyRecordEntity entity) {
            this.entity = entity;
        }

        public void run() {
            Bitmap bitmap = null;
            XCError error = new XCError();
            byte[] bytes = entity.requestFacePicture(error);
            if (bytes == null || bytes.length == 0) {
                bitmap = null;
            } else {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            synchronized (lock) {
                frequencyRecordList.remove(entity);
            }
            if (null != bitmap) {
                FaceFrequencyImageSubject.getInstance().publishFaceFrequencyImage(bitmap, entity);
            }
        }
    }

    private class FaceFrequencyDetailTask implements Runnable {
        private OSPFaceFrequencyRecordDetailEntity entity;

        public FaceFrequencyDetailTask(OSPFaceFrequencyRecordDetailEntity entity) {
            this.entity = entity;
        }

        public void run() {
            Bitmap bitmap = null;
            XCError error = new XCError();
            // Calls requestCapturePicture with true, where the other tasks call requestFacePicture
            // or requestPersonPhoto.
            byte[] bytes = entity.requestCapturePicture(error, true);
            if (bytes == null || bytes.length == 0) {
                bitmap = null;
            } else {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            synchronized (lock) {
                frequencyDetailList.remove(entity);
            }
            if (null != bitmap) {
                FaceFrequencyDetailImageSubject.getInstance().publishFaceFrequencyDetailImage(bitmap, entity);
            }
        }
    }

    private class CameraSnapshotTask implements Runnable {
        private OSVCameraEntity entity;

        public CameraSnapshotTask(OSVCameraEntity entity) {
            this.entity = entity;
        }

        @Override
        public void run() {
            // Each run makes a new XCError, so no error state carries over between tasks.
            cacheCameraBitmap(entity, new XCError());
        }
    }
}
