package hik.business.os.HikcentralMobile.core.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

    private static String getPathOrEmpty(File file) {
        if (file == null) {
            return "";
        }

        return file.getAbsolutePath();
    }

    //外部存储是否可用
    public static boolean isExternalStorageMounted() {
        final String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * 获取外部存储可用空间
     * @return 可用字节数,如果不存在外部存储,返回0
     */
    public static long getAvailableExternalBytes() {
        if (!isExternalStorageMounted()) {
            return 0;
        }
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Blocks times block size in bytes; both are long, so large volumes do not overflow.
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取 external 媒体文件存放存储器路径
     *
     * @return external 路径
     */
    public static String getExternalFilesPath() {
        if (!isExternalStorageMounted()) {
            return "";
        }

        // Empty when the directory is unavailable, even while storage is mounted.
        return getPathOrEmpty(ApplicationHolder.getApplication().getExternalFilesDir(null));
    }

    /**
     * 获取 external 图片路径
     *
     * @return {@link Environment#DIRECTORY_PICTURES}
     */
    public static String getExternalPicturesPath() {
        if (!isExternalStorageMounted()) {
            return "";
        }

        return getPathOrEmpty(ApplicationHolder.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

}
