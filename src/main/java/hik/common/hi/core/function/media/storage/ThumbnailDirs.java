package hik.common.hi.core.function.media.storage;

import hik.common.hi.core.function.media.manager.PICTURE_FORMAT;

import java.io.File;
import java.util.Calendar;

/**
 * 缩略图路径
 *
 */
public class ThumbnailDirs extends MediaStorage {

    /**
     * 获取单个用户缩略图文件保存根路径<br/>
     * HiFrame/UserA/thumbnail
     *
     * @param user 用户名
     * @return 用户缩略图文件保存根路径
     */
    public static String userThumbnailDir(String user) {
        // Thumbnails share the root/user layout with pictures and videos, but sit in their own
        // "thumbnail" folder.
        return rootPath + File.separator + user + File.separator + "thumbnail";
    }

    /**
     * 获取缩略图文件绝对路径<br/>
     * HiFrame/UserA/thumbnail/yyyy-MM-dd/xxxxxxxxxx.jpg
     * HiFrame/UserA/thumbnail/yyyy-MM-dd/xxxxxxxxxx.bmp
     *
     * @param user     用户名
     * @param fileName 文件名
     * @return 缩略图文件绝对路径<br/>
     */
    public static String thumbnailFilePath(String user, String fileName) {
        // fileName carries any date folder, for example "2024-01-31/name.jpg".
        return userThumbnailDir(user) + File.separator + fileName;
    }


    /**
     * 创建缩略图文件
     *
     * @param user     用户名
     * @param fileName 文件名(不含后缀名)
     * @param format   缩略图图片格式
     * @return 创建的图片文件的绝对路径<br/>
     */
    public static String newThumbnailFile(String user, String fileName, PICTURE_FORMAT format) {
        if (fileName == null) {
            fileName = "";
        }
        // Every format other than BMP, including null, gets the .jpg suffix.
        String suffix = (format == PICTURE_FORMAT.BMP) ? ".bmp" : ".jpg";
        // The day folder is named with %tF so that the scanner's yyyy-MM-dd filter accepts it.
        String filePath = userThumbnailDir(user) + File.separator + String.format("%tF", Calendar.getInstance());
        // Only the directory is created; the caller creates the file at the returned path.
        if (makeDirs(filePath)) {
            return filePath + File.separator + fileName + suffix;
        } else {
            return null;
        }
    }
}
