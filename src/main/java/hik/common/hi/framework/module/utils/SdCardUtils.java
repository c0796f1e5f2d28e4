package hik.common.hi.framework.module.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * External storage helpers; save methods return false instead of throwing.
 */
public class SdCardUtils {
    /**
     * 获取存储卡的可用容量（MB）
     */
    public static long getAvailableSpace() {
        // Reports 0 MB when storage is not mounted, the same as a full card.
        if (!isSdCardAvailable())
            return 0;
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Converts bytes to whole MB, rounding down, e.g. 1000 blocks of 4096 bytes give 4096000
        // bytes, which is 3 MB.
        long freeSpace = availableBlocks * blockSize / 1024 / 1024;
        return freeSpace;
    }

    /**
     * 获取sd的基本路径
     */
    public static String getSDCardBaseDir() {
        // Returns null when storage is not mounted; callers that join it into paths get "null" in
        // the path.
        if (isSdCardAvailable()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    /**
     * sdcard私有的cache目录
     */
    public static String getSDCardPrivateCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        // getExternalCacheDir can return null when storage is unavailable, which would throw here.
        return context.getExternalCacheDir().getAbsolutePath();
    }

    /**
     * 获取应用程序在sdcard上私有的存储目录
     *
     * @param type    传null代表文件存放在外存应用关联的私用文件根目录下
     */
    public static String getSDCardPrivateFilesDir(Context context, String type) {
        if (context == null) {
            return null;
        }
        // type null selects the root of the app's external files directory.
        return context.getExternalFilesDir(type).getAbsolutePath();
    }

    /**
     * sdcard public directory
     */
    public static String getSDCardPublicDir(String type) {
        return Environment.getExternalStoragePublicDirectory(type).toString();
    }

    /**
     * 获取sd中应用的私有目录
     */
    public static String getSdCardPrivateDirPath(Context context) {
        return getSDCardPrivateFilesDir(context, null);
    }

    /**
     * 获取存储卡的总容量（MB）
     */
    public static long getTotalSpace() {
        if (!isSdCardAvailable())
            return 0;
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Same byte-to-MB truncation as getAvailableSpace.
        long totalSpace = totalBlocks * blockSize / 1024 / 1024;
        return totalSpace;
    }

    /**
     * Returns true, when a sd card is available
     */
    public static boolean isSdCardAvailable() {
        // Any failure reading the state counts as not available.
        boolean available = false;
        try {
            String sdcard = Environment.MEDIA_MOUNTED;
            String status = Environment.getExternalStorageState();

            // Only the MEDIA_MOUNTED state counts; read-only mounting returns false.
            if (status.equals(sdcard)) {
                available = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return available;
    }

    /**
     * 将数据保存到sd卡的cache目录中
     *
     * @param data
     * @param fileName
     * @param context
     * @return 是否保存成功
     */
    public static boolean saveDataToSDCardPrivateCacheDir(byte[] data, String fileName, Context context) {
        if (!isSdCardAvailable() || context == null) {
            return false;
        }
        File file = context.getExternalCacheDir();
        return saveFile(data, file, fileName);
    }

    /**
     * 将数据以自定义的目录结如保存到sd卡应用的私有目录中
     *
     * @param data       数据
     * @param dirPath    目录
     * @param context
     * @return 是否保存成功
     */
    public static boolean saveDataToSDCardPrivateCustomDir(byte[] data, String dirPath, String fileName, Context context) {
        if (!isSdCardAvailable() || context == null) {
            return false;
        }
        File curDir = context.getExternalFilesDir(null);
        // dirPath is resolved under the app's external files directory and may contain nested
        // folders.
        File customDir = new File(curDir, dirPath);
        if (!customDir.exists()) {
            // The mkdirs result is not checked; a failure shows up when saveFile cannot open the
            // file.
            customDir.mkdirs();
        }
        return saveFile(data, customDir, fileName);
    }

    /**
     * 将数据保存到sd卡应用的私有目录中
     *
     * @param data       数据
     * @param folderPath type参照Context.getExternalFilesDir(String type)<br>
     *                   type传null,应该存放在私用根目录下
     * @return 是否保存成功
     */
    public static boolean saveDataToSDCardPrivateDir(byte[] data, String folderPath, String fileName, Context context) {
        if (!isSdCardAvailable() || context == null) {
            return false;
        }
        File file = context.getExternalFilesDir(folderPath);
        return saveFile(data, file, fileName);
    }

    /**
     * 保存数据到sdcard指定目录下，通过传参可以自定义目录
     *
     * @param data       数据
     * @param folderName 目录
     * @return 是否保存成功
     */
    public static boolean saveDataToSDCardPublicCustomDir(byte[] data, String folderName, String fileName) {
        if (!isSdCardAvailable())
            return false;
        // Builds the path as a string under the storage root; folderName may contain subfolders.
        String tDirName = getSDCardBaseDir() + File.separator + folderName;
        File dir = new File(tDirName);
        if (!dir.exists())
            dir.mkdirs();

        return saveFile(data, dir, fileName);
    }

    /**
     * 保存数据到sdcard指定的目录下
     *
     * @param data       数据
     * @param folderName 指定目录名
     * @return 是否保存成功
     */
    public static boolean saveDataToSDCardPublicDir(byte[] data, String folderName, String fileName) {
        if (!isSdCardAvailable())
            return false;
        // An empty or null folder name is rejected before the public directory is looked up.
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        File file = Environment.getExternalStoragePublicDirectory(folderName);

        return saveFile(data, file, fileName);
    }

    /**
     * Creates or overwrites dir/fileName; any exception, including null data or a missing
     * directory, gives false.
     */
    private static boolean saveFile(byte[] data, File dir, String fileName) {
        boolean saveResult = false;

        BufferedOutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(new File(dir, fileName)));
            stream.write(data);
            stream.flush();

            // Set only after write and flush succeed, so a failure on close does not change the
            // result.
            saveResult = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saveResult;
    }
}
