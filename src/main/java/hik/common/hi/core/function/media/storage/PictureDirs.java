package hik.common.hi.core.function.media.storage;

import java.io.File;
import java.util.Calendar;

/**
 * 图片路径
 *
 */
public class PictureDirs extends MediaStorage {

    /**
     * 获取单个用户图片保存根路径<br/>
     * HiFrame/UserA/picture
     *
     * @param user 用户名
     * @return 用户图片保存根路径
     */
    public static String userPictureDir(String user) {
        // Same layout as the other storage folders: root, then the user, then "picture".
        return rootPath + File.separator + user + File.separator + "picture";
    }

    /**
     * 获取图片文件绝对路径<br/>
     * HiFrame/UserA/picture/yyyy-MM-dd/xxxxxxxxxx.jpg
     * HiFrame/UserA/picture/yyyy-MM-dd/xxxxxxxxxx.bmp
     *
     * @param user     用户名
     * @param fileName 文件名
     * @return 图片文件绝对路径<br/>
     */
    public static String pictureFilePath(String user, String fileName) {
        // Date folders come in through fileName, since this method adds no date segment itself.
        return userPictureDir(user) + File.separator + fileName;
    }

    /**
     * 创建图片文件
     *
     * @param user     用户名
     * @param fileName 文件名
     * @param suffix   文件后缀名
     * @return 创建的图片文件的绝对路径<br/>
     */
    public static String newPictureFile(String user, String fileName, String suffix) {
        if (fileName == null) {
            fileName = "";
        }
        // The %tF format yields an ISO date such as 2024-01-31, and that matches the yyyy-MM-dd
        // pattern MediaManager uses to accept date folders during a scan.
        String filePath = userPictureDir(user) + File.separator + String.format("%tF", Calendar.getInstance());
        // Only the day folder is made here; the file itself is neither created nor checked, and
        // null signals that the folder could not be made.
        if (makeDirs(filePath)) {
            // A null fileName has already become "", so the result can be a bare suffix such as
            // ".jpg".
            return filePath + File.separator + fileName + suffix;
        } else {
            return null;
        }
    }

    /**
     * 创建jpeg图片文件
     *
     * @param user     用户名
     * @param fileName 文件名
     * @return 创建的图片文件的绝对路径
     */
    public static String jpegPictureFile(String user, String fileName) {
        return newPictureFile(user, fileName, ".jpg");
    }

    /**
     * 创建bmp图片文件
     *
     * @param user     用户名
     * @param fileName 文件名
     * @return 创建的图片文件的绝对路径
     */
    public static String bmpPictureFile(String user, String fileName) {
        return newPictureFile(user, fileName, ".bmp");
    }
}
