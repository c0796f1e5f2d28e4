/*
 * Turns a Uri into a File. A file-scheme Uri, or one with no scheme, maps straight to its path.
 * Other Uris first try the media column DATA through the application's ContentResolver. When that
 * gives no existing file, the content is streamed into a new file in the cache directory. Null
 * input, a missing path or any read failure returns null, and problems are only logged.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri转文件工具: file://直接取路径, content://先查媒体库路径, 查不到时复制到缓存目录
 */
public class FileUriUtils {

    public static File getFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated as a plain file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        Context context = ApplicationHolder.getApplication();
        String path = queryDataPath(context, uri);
        // A path found in the DATA column is used only if a file exists there; otherwise the
        // content is copied.
        if (path != null && new File(path).exists()) {
            return new File(path);
        }
        return copyToCache(context, uri);
    }

    private static String queryDataPath(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Try-with-resources closes the cursor. RuntimeExceptions from the query, such as a
        // SecurityException, are logged and treated as no path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the provider lacks the column, which also counts
                // as no path.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            LogUtil.log("FileUriUtils", e.toString());
        }
        return null;
    }

    private static File copyToCache(Context context, Uri uri) {
        // The copy is named after the current time in milliseconds inside the app cache directory.
        File file = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            LogUtil.log("FileUriUtils", e.toString());
            // On a read or write failure, the partly written copy is deleted before null is
            // returned.
            file.delete();
            return null;
        }
    }
}
