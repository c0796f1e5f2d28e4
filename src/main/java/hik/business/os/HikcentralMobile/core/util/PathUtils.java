/*
 * Returns the absolute path of the app's internal files directory, or an empty path when
 * getFilesDir gives null.
 */
package hik.business.os.HikcentralMobile.core.util;

import java.io.File;

/**
 * 应用文档目录
 */
public class PathUtils {

    public static String getDocumentPath() {
        File dir = ApplicationHolder.getApplication().getFilesDir();
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
