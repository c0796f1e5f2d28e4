package hik.business.os.HikcentralMobile.core.util;

import android.text.TextUtils;
import android.util.Base64;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;

import java.io.File;

/**
 * 管理相关各种图片路径
 */

public class ImageCachePath {
    public static final int IMAGE_CACHE = 1;
    public static final int MEDIA_CACHE = 2;

    /**
     * clearCaches only deletes these two roots; camera, alarm and other subfolders go with
     * imagecache.
     */
    private static final int[] CACHE_TYPES = {IMAGE_CACHE, MEDIA_CACHE};

    public static String getCachePath(int cacheType) {

        String imageCacheDir = "";
        switch (cacheType) {
            case IMAGE_CACHE:
                imageCacheDir = "imagecache";
                break;
            case MEDIA_CACHE:
                imageCacheDir = "videocache";
                break;
            default:
                break;
        }

        // An unknown type gives an empty folder name, which resolves to the image root itself.
        return getImageRootPath() + File.separator + imageCacheDir;
    }

    public static String getImageRootPath() {
        // Empty when external storage is unmounted, giving a path starting with the separator.
        return StorageUtil.getExternalFilesPath() + File.separator + AppFolder.getRootFolderName();
    }

    public static String getCameraCacheDir() {
        String imageCacheDir = "imagecache/camera";
        return getImageRootPath() + File.separator + imageCacheDir;
    }

    public static String getAlarmCacheDir() {
        String alarmCacheDir = "imagecache/alarm";
        return getImageRootPath() + File.separator + alarmCacheDir;
    }

    public static String getVehicleLogCacheDir() {
        String vehicleLogCacheDir = "imagecache/vehiclelog";
        return getImageRootPath() + File.separator + vehicleLogCacheDir;
    }

    public static String getVideoSearchCacheDir(){
        String videoSearchCacheDir = "imagecache/videosearche";
        return getImageRootPath() + File.separator + videoSearchCacheDir;
    }

    public static String getPersonCacheDir(){
        String personImagePath = "imagecache/person";
        String path = getImageRootPath() + File.separator + personImagePath;
        File f = new File(path);
        if (!f.exists()) {
            // Only this directory is created on demand; the other getters do not create folders.
            f.mkdirs();
        }
        return path;
    }

    /**
     * 根据媒体类型获取缓存目录，类型20对应相机图片目录
     */
    public static String getCacheDirByType(int mediaType){
        String mediaCacheDir = "";
        // Any type other than 20 returns the image root with a trailing separator.
        if (mediaType == 20) {
            mediaCacheDir = "imagecache/camera";
        }
        return getImageRootPath() + File.separator + mediaCacheDir;
    }


    //根据相机名称和相机图像类型来获取图片缓存的路径
    public static String getCameraImagePath(String cameraName, CAMERA_IMAGE_TYPE imageType){
        // The camera name is used raw, so separator characters in it change the path.
        return getCameraCacheDir() + File.separator + cameraName + "_" + imageType.getType() + ".JPEG";
    }

    public static String getAlarmImagePath(String alarmName, CAMERA_IMAGE_TYPE imageType){
        String baseAlarmName = "";
        if (!TextUtils.isEmpty(alarmName)) {
            // URL-safe Base64 without wrapping keeps '/' and newlines out of the file name.
            baseAlarmName = Base64.encodeToString(alarmName.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        }
        // An empty name yields a file named just "_" plus the type.
        return getAlarmCacheDir() + File.separator + baseAlarmName + "_" + imageType.getType() + ".JPEG";
    }

    public static String getVehicleLogImagePath(String vehicleNumber, CAMERA_IMAGE_TYPE imageType) {
        // A null vehicleNumber throws.
        String baseVehicle = Base64.encodeToString(vehicleNumber.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        return getVehicleLogCacheDir() + File.separator + baseVehicle + "_" + imageType.getType() + ".JPEG";
    }

    /**
     *
     * @param cameraName  摄像机名
     * @param isSmall  封面图是否为小图
     * @return  封面图路径
     */
    public static String getThumbnailPath(String cameraName, boolean isSmall){
        String imageType = isSmall ? "SMALL" : "BIG";
        return getVideoSearchCacheDir() + File.separator + cameraName + imageType + ".JPEG";
    }


    /**
     * 清除所有在CACHE_TYPES中规定类型的本地缓存文件，eg.图片，视频等
     */
    public static void clearCaches(){
        for(int cacheType : CACHE_TYPES) {
            String path = ImageCachePath.getCachePath(cacheType);
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                FileUtils.deleteFile(file);
            }
        }
    }

}
