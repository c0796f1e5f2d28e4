package hik.common.hi.core.function.media.storage;

import java.io.File;
import java.util.Calendar;

/**
 * 视频路径
 *
 */
public class VideoDirs extends MediaStorage {

    /**
     * 获取单个用户视频文件保存根路径<br/>
     * HiFrame/UserA/video
     *
     * @param user 用户名
     * @return 用户视频文件保存根路径
     */
    public static String userVideoDir(String user) {
        // No date segment is added here; the files themselves live in per-day subfolders.
        return rootPath + File.separator + user + File.separator + "video";
    }

    /**
     * 获取视频文件绝对路径<br/>
     * HiFrame/UserA/video/yyyy-MM-dd/xxxxxxxxxx.mp4
     *
     * @param user     用户名
     * @param fileName 文件名
     * @return 视频文件绝对路径<br/>
     */
    public static String videoFilePath(String user, String fileName) {
        return userVideoDir(user) + File.separator + fileName;
    }


    /**
     * 获得封面图片的绝对路径<br/>
     * HiFrame/UserA/cover/yyyy-MM-dd/xxxxxxxxxx.jpg
     *
     * @param user     用户名
     * @param fileName 文件名
     * @return 封面图片绝对路径<br/>
     */
    public static String coverFilePath(String user, String fileName) {
        // Covers sit beside the "video" folder in a sibling "cover" folder, not inside it.
        return userCoverDir(user) + File.separator + fileName;
    }

    /**
     * 创建视频文件
     *
     * @param user     用户名
     * @param fileName 文件名(不含后缀名)
     * @return 创建的视频文件的绝对路径<br/>
     */
    public static String newVideoFile(String user, String fileName) {
        if (fileName == null) {
            fileName = "";
        }
        // The day folder is dated today, which is the same date that newCoverFile and
        // newThumbnailFile use when they are called together.
        String filePath = userVideoDir(user) + File.separator + String.format("%tF", Calendar.getInstance());
        // Null means the day folder could not be made, and no file is created here.
        if (makeDirs(filePath)) {
            return filePath + File.separator + fileName + ".mp4";
        } else {
            return null;
        }
    }

    /**
     * 获取单个用户封面文件保存根路径<br/>
     * HiFrame/UserA/cover
     *
     * @param user 用户名
     * @return 用户封面文件保存根路径
     */
    public static String userCoverDir(String user) {
        // Kept apart from "video" so that the scan's .mp4 filter never meets cover images.
        return rootPath + File.separator + user + File.separator + "cover";
    }

    /**
     * 创建封面图文件
     *
     * @param user     用户名
     * @param fileName 文件名(不含后缀名)
     * @return 创建的封面图文件的绝对路径<br/>
     */
    public static String newCoverFile(String user, String fileName) {
        if (fileName == null) {
            fileName = "";
        }
        // A cover shares its base name with its video, which lets the scan derive the cover path
        // from the video name.
        String filePath = userCoverDir(user) + File.separator + String.format("%tF", Calendar.getInstance());
        if (makeDirs(filePath)) {
            return filePath + File.separator + fileName + ".jpg";
        } else {
            return null;
        }
    }
}
