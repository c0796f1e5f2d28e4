/*
 * Keeps one process-wide root path for media files, set by init, and builds names and files under
 * it. newFileName hands out time-based names that strictly increase within the process, under a
 * lock shared by all callers. makeDirs and createFile make sure a directory or file exists, and
 * they report failure as false or null instead of throwing.
 */
package hik.common.hi.core.function.media.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 媒体文件存储根路径及文件创建
 */
public class MediaStorage {

    /**
     * 缺省根目录名
     */
    private static final String DEFAULT_ROOT = "HiFrame";

    /**
     * 存储根路径，不以分隔符结尾
     */
    protected static String rootPath = "";

    /**
     * 上次生成的文件名，保证同一毫秒内生成的文件名不重复
     */
    private static String lastFileName = "";

    /**
     * 以缺省根目录名初始化存储根路径
     *
     * @param context 采用App的上下文
     */
    public static void init(Context context) {
        init(context, DEFAULT_ROOT);
    }

    /**
     * 初始化存储根路径：App外部文件目录(不可用时为内部文件目录)下的rootFolder
     *
     * @param context    采用App的上下文
     * @param rootFolder 根目录名
     */
    public static void init(Context context, String rootFolder) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable; the internal files
        // directory takes over so rootPath is always set.
        if (base == null) {
            base = context.getFilesDir();
        }
        rootPath = base.getAbsolutePath() + File.separator + rootFolder;
    }

    /**
     * 生成新的媒体文件名(不含后缀名)，按拍摄时间命名
     *
     * @return 文件名
     */
    public static synchronized String newFileName() {
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        // Seventeen digits from year to millisecond; strings of equal length compare the same way
        // as their numbers.
        if (name.compareTo(lastFileName) <= 0) {
            // Same millisecond or a clock set back: the last name plus one is used, so if the
            // first call in a millisecond gives a name ending ...123, a second call in that
            // millisecond gets ...124.
            name = String.valueOf(Long.parseLong(lastFileName) + 1);
        }
        lastFileName = name;
        return name;
    }

    /**
     * 创建目录(含上级目录)
     *
     * @param dirPath 目录路径
     * @return 目录是否存在
     */
    public static boolean makeDirs(String dirPath) {
        File dir = new File(dirPath);
        // isDirectory comes first because mkdirs returns false for a directory that already
        // exists.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 创建文件，已存在时直接返回
     *
     * @param filePath 文件路径
     * @return 创建的文件，失败时为null
     */
    public static File createFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // A bare file name has no parent, so no directory is made.
        if (parent != null && !makeDirs(parent.getAbsolutePath())) {
            return null;
        }
        try {
            // An existing file is returned untouched; if a directory holds the path, isFile and
            // createNewFile both fail and null results.
            if (file.isFile() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
