/*
 * File helpers that report success as a boolean and log IOExceptions instead of throwing them.
 */
package hik.business.os.HikcentralMobile.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写工具
 */
public class FileUtils {

    /**
     * 将数据写入目录dir下的文件name, 目录不存在时创建
     */
    public static boolean writeFileBytes(String dir, String name, byte[] data) {
        File folder = new File(dir);
        // The folder is created with parents when missing. If creation fails, nothing is written.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        // An absolute name ignores dir and is written where it points.
        File file = new File(name).isAbsolute() ? new File(name) : new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtil.log("FileUtils", e.toString());
            return false;
        }
    }

    /**
     * 删除文件或目录(含其内容)
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so only directories recurse.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Children are deleted first because a directory must be empty to delete. The result
        // reflects only this top-level delete.
        return file.delete();
    }

    public static boolean deletePath(String path) {
        return path != null && deleteFile(new File(path));
    }
}
