package hik.common.hi.core.function.media.manager;

import android.content.Context;
import android.text.TextUtils;

import com.altelor.GLog;

import hik.common.hi.core.function.media.item.CaptureParams;
import hik.common.hi.core.function.media.item.MediaItem;
import hik.common.hi.core.function.media.storage.AudioDirs;
import hik.common.hi.core.function.media.storage.MediaStorage;
import hik.common.hi.core.function.media.storage.PictureDirs;
import hik.common.hi.core.function.media.storage.PictureWriter;
import hik.common.hi.core.function.media.storage.ThumbnailDirs;
import hik.common.hi.core.function.media.storage.VideoDirs;
import hik.common.hi.framework.manager.HiErrorManager;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 媒体文件管理类, 用户对本地图片、视频、音频文件进行管理
 *
 */
@SuppressWarnings("unused")
public class MediaManager {

    /**
     * Volatile is needed for the double-checked locking in getInstance to publish the instance
     * safely.
     */
    private static volatile MediaManager instance;

    /**
     * 用于对日期目录降序排序
     */
    private static Comparator<String> descendingDateComparator = new Comparator<String>() {
        @Override
        public int compare(String object1, String object2) {
            // Reversed string order puts the newest yyyy-MM-dd keys first, because that format
            // sorts lexically by date.
            return object2.compareTo(object1);
        }
    };

    /**
     * 用于对同一天内的媒体文件排序
     */
    private static Comparator<MediaItem> newestFirstComparator = new Comparator<MediaItem>() {
        @Override
        public int compare(MediaItem object1, MediaItem object2) {
            // Arguments are swapped so that the latest timestamp comes first.
            return object2.compareByTimestamp(object1);
        }
    };

    private static FilenameFilter dateDirFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            // A new format object is made on each call because SimpleDateFormat is not
            // thread-safe. Lenient parsing accepts any name that begins with a date prefix.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                df.parse(filename);
                return true;
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        }
    };

    private static FilenameFilter pictureFileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return filename.endsWith(".jpg") || filename.endsWith(".bmp");
        }
    };

    private static FilenameFilter videoFileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return filename.endsWith(".mp4");
        }
    };

    private static FilenameFilter audioFileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return filename.endsWith(".mp3");
        }
    };

    /**
     * 数据结构如下:
     * <p>
     *          Map<String, TreeMap<String, List<MediaItem>>> mediaIndex
     * </p>
     *       /     \
     *    UserA    UserB
     *   /     \     \
     * daily1 daily2 daily1
     *    /       \
     * item1   item2
     */

    private final Map<String, TreeMap<String, List<MediaItem>>> mediaIndex = new Hashtable<>();

    /**
     * roots and lock are not read or written anywhere in this class.
     */
    private final List<String> roots = new ArrayList<>();

    private final Object lock = new Object();

    private MediaManager() {
    }

    /**
     * 获取管理类实例<br/>
     * 如果管理类实例未初始化，需要先调用init(Context)进行初始化
     *
     * @return 管理类实例
     * @see MediaManager#init(Context)
     */
    public static MediaManager getInstance() {
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }
        return instance;
    }

    private TreeMap<String, List<MediaItem>> indexSnapshot(String user) {
        if (TextUtils.isEmpty(user)) {
            // An empty map is returned rather than null, so callers never need a null check.
            return new TreeMap<>();
        }

        /**
         * 获取一份索引的快照并返回
         */
        TreeMap<String, List<MediaItem>> index = mediaIndex.get(user);
        if (index == null) {
            return new TreeMap<>();
        }

        /**
         * 复制索引，保留原有的时间降序排序
         */
        return new TreeMap<>(index);

        // 此处索引内容浅复制，一级目录保证不被破坏，二级目录内存在交集，操作时需要注意
    }


    /**
     * mediaType is 0 for pictures, 1 for videos and 2 for audio; any other value leaves dirPath
     * empty, so the scan stops at the existence check.
     */
    private void scanMedia(String user, int mediaType) {
        String dirPath = "";
        FilenameFilter fileFilter = null;
        /**
         * 过滤文件类型
         */
        switch (mediaType) {
            case 0:
                dirPath = PictureDirs.userPictureDir(user);
                fileFilter = pictureFileFilter;
                break;

            case 1:
                dirPath = VideoDirs.userVideoDir(user);
                fileFilter = videoFileFilter;
                break;

            case 2:
                dirPath = AudioDirs.userAudioDir(user);
                fileFilter = audioFileFilter;
                break;

            default:
                break;
        }

        File rootDir = new File(dirPath);
        /**
         * 必须存在且为directory
         */
        if (!rootDir.exists() || !rootDir.isDirectory()) {
            GLog.i("HiMediaManager", "rootDir not exist or is not directory: " + dirPath);
            return;
        }

        /**
         * 遍历媒体文件索引, 并按照时间降序排序
         */
        TreeMap<String, List<MediaItem>> dailyIndex = mediaIndex.get(user);
        if (dailyIndex == null) {
            // A new user index must be built with the descending comparator, or dates would
            // iterate oldest first.
            dailyIndex = new TreeMap<>(descendingDateComparator);
            mediaIndex.put(user, dailyIndex);
        }

        // listFiles returns null when the folder cannot be read.
        File[] dateDirs = rootDir.listFiles(dateDirFilter);
        if (dateDirs == null) {
            GLog.i("HiMediaManager", "dateDirs is null: " + user);
            return;
        }

        /***
         * 遍历发现用户下有文件则进行处理
         */
        for (File dateDir : dateDirs) {
            if (!dateDir.isDirectory()) {
                continue;
            }
            File[] files = dateDir.listFiles(fileFilter);

            if (files == null || files.length == 0) {
                continue;
            }

            String dateName = dateDir.getName();
            List<MediaItem> itemList = dailyIndex.get(dateName);
            // Items are appended to any existing list, so scanning the same user twice without a
            // reload duplicates entries.
            if (itemList == null) {
                itemList = new LinkedList<>();
                dailyIndex.put(dateName, itemList);
            }

            String sourcePath;
            String thumbnailPath;
            String coverPath;
            for (File file : files) {
                if (!file.isFile()) {
                    continue;
                }
                String fileName = file.getName();

                thumbnailPath = "";
                coverPath = "";

                switch (mediaType) {

                    case 0:
                        // The thumbnail path is derived from the source name with the same date
                        // folder, for example 2024-01-31/a.mp4 becomes thumbnail/2024-01-31/a.jpg.
                        thumbnailPath = ThumbnailDirs.thumbnailFilePath(user, dateName);
                        thumbnailPath = thumbnailPath + File.separator + normalizeFileName(fileName);
                        break;

                    case 1: {
                        String imageName = normalizeFileName(fileName);
                        thumbnailPath = ThumbnailDirs.thumbnailFilePath(user, dateName);
                        thumbnailPath = thumbnailPath + File.separator + imageName;

                        // A video's cover and thumbnail share one derived image name.
                        coverPath = VideoDirs.coverFilePath(user, dateName);
                        coverPath = coverPath + File.separator + imageName;
                        break;
                    }
                    default:
                        break;
                }

                /***
                 * 发现有效媒体数据，并在列表中进行维护
                 */
                if (file.length() > 0) {
                    sourcePath = file.getAbsolutePath();
                    long ts = file.lastModified();
                    MediaItem item = new MediaItem(user, mediaType, fileName, sourcePath,
                    		thumbnailPath , coverPath, dateName, ts);
                    itemList.add(item);
                }

                /**
                 * 原始文件无效，则自动删除
                 */
                else if (file.length() == 0) {
                    File temp_t = new File(thumbnailPath);
                    if (temp_t.isFile()) {
                        temp_t.delete();
                    }
                    if (!TextUtils.isEmpty(coverPath)) {
                        File temp_c = new File(coverPath);
                        if (temp_c.isFile()) {
                            temp_c.delete();
                        }
                    }
                    file.delete();
                }

            }

            /**
             * 对当天的媒体排序
             */
            Collections.sort(itemList, newestFirstComparator);
        }
    }

    private void reloadIndex(String user) {
        TreeMap<String, List<MediaItem>> index = mediaIndex.get(user);
        if (index != null) {
            mediaIndex.remove(user);
        }
        // Scans run in the order picture, video, audio into the same user index, and the last pass
        // sorts the shared day lists by timestamp.
        scanMedia(user, 0);
        scanMedia(user, 1);
        scanMedia(user, 2);
    }

    private boolean addToIndex(MediaItem item) {
        /**
         * 确保数据有效
         */
        if (item == null || TextUtils.isEmpty(item.getDate())) {
            return false;
        }

        /**
         * 抓取后更新索引
         * 将文件添加到当天列表的最前面
         */
        String user = item.getName();
        String dateName = item.getDate();
        TreeMap<String, List<MediaItem>> dailyIndex = mediaIndex.get(user);
        if (dailyIndex == null) {
            dailyIndex = new TreeMap<>(descendingDateComparator);
            mediaIndex.put(user, dailyIndex);
        }

        List<MediaItem> pictureItems = dailyIndex.get(dateName);
        if (pictureItems == null) {
            pictureItems = new LinkedList<>();
            pictureItems.add(item);
            dailyIndex.put(dateName, pictureItems);
        } else {
            // New captures go to the front, which keeps the newest-first order without a re-sort.
            pictureItems.add(0, item);
        }
        return true;
    }

    private String normalizeFileName(String fileName) {
        // 空的文件名不处理
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        //默认文件后缀名
        String suffix = ".jpg";
        if (fileName.endsWith(".bmp")) {
            suffix = ".bmp";
        }

        // 无已知后缀名时补上.jpg
        if (!fileName.endsWith(".jpg") && !fileName.endsWith(".bmp") && !fileName.endsWith(".mp4")) {
            fileName += ".jpg";
            return fileName;
        }

        //替换文件后缀名
        int index = fileName.lastIndexOf(".");
        if (-1 == index) {
            return "";
        }
        // The last extension is replaced, so ".mp4" becomes ".jpg" while ".bmp" stays ".bmp"; for
        // example "x.mp4" becomes "x.jpg".
        return fileName.substring(0, index) + suffix;
    }

    /**
     * 录像<br/>
     * 根据抓拍指定的缩略图作为视频缩略图及封面图
     *
     * @param params 截图参数
     * @return 媒体文件对象，其中包含视频文件的文件名、绝对路径及拍摄时间、封面图绝对路径。<br/>
     * 如果返回null，表示录像开启失败，其原因可以通过{@link HiErrorManager#getLastError()}获取
     */
    public MediaItem captureVideo(CaptureParams params) {
        /**
         * 用户信息及地址创建
         */
        PICTURE_FORMAT pf = PICTURE_FORMAT.JPEG;
        if (params != null) {
            pf = params.getFormat();
        }

        // One base name is shared by the video, cover and thumbnail so that they can be linked
        // back to each other.
        String name = MediaStorage.newFileName();
        String filePath = VideoDirs.newVideoFile("HiFrame", name);
        String cover = VideoDirs.newCoverFile("HiFrame", name);
        String thumbnail = ThumbnailDirs.newThumbnailFile("HiFrame", name, pf);

        //目标视频文件创建失败
        File video = MediaStorage.createFile(filePath);
        if (video == null) {
            GLog.e("HiMediaManager", "video file create failed --->filePath:" + filePath);
            HiErrorManager.setLastError("hi.core.media", 200, "create video file failed");
            return null;
        }

        /**
         * 截取缩略图如果失败,只影响缩略图
         */
        if (params != null && params.getData() != null) {
            //保存封面图
            if (!PictureWriter.saveBytes(cover, params.getData(), params.getDataLength())) {
                cover = "";
            }

            //保存缩略图
            if (!PictureWriter.saveCapture(thumbnail, params)) {
                thumbnail = "";
            }
        } else {
            GLog.e("HiMediaManager", "video picture date is null");
            // The error is recorded, but the video item is still returned and indexed.
            HiErrorManager.setLastError("hi.core.media", 101, "video capture failed");
            thumbnail = "";
        }

        // Type 1 marks a video, matching the codes used in scanMedia.
        MediaItem item = new MediaItem("HiFrame", 1, name, filePath, thumbnail, cover);
        addToIndex(item);
        return item;
    }

    /**
     * 抓拍图片
     *
     * @param format 图片格式
     * @return 媒体文件对象，其中包含图片文件的文件名、绝对路径及拍摄时间。<br/>
     * 如果返回null，表示图片抓拍失败，其原因可以通过{@link HiErrorManager#getLastError()}获取
     */
    public MediaItem capturePicture(PICTURE_FORMAT format) {
        /**
         * 用户信息及地址创建
         */
        String name = MediaStorage.newFileName();
        String filePath;
        if (format == PICTURE_FORMAT.BMP) {
            filePath = PictureDirs.bmpPictureFile("HiFrame", name);
        } else {
            filePath = PictureDirs.jpegPictureFile("HiFrame", name);
        }

        String thumbnail = ThumbnailDirs.newThumbnailFile("HiFrame", name, format);
        //目标图片文件创建失败
        File pic = MediaStorage.createFile(filePath);
        if (pic == null) {
            GLog.e("HiMediaManager", "picture file create failed --->filePath:" + filePath);
            HiErrorManager.setLastError("hi.core.media", 200, "create picture file failed");
            return null;
        }

        //缩略图如果失败则不影响原始图片
        File thumb = MediaStorage.createFile(thumbnail);
        if (thumb == null) {
            GLog.e("HiMediaManager", "Thumbnail picture create failed --->thumbnailPath:" + thumbnail);
            thumbnail = "";
            HiErrorManager.setLastError("hi.core.media", 200, "create picture thumbnail failed");
        }

        //添加信息到mediaIndex中
        MediaItem item = new MediaItem("HiFrame", 0, name, filePath, thumbnail);
        addToIndex(item);
        return item;
    }

    /**
     * 初始化媒体文件管理类。
     * 调用查询接口时需要对管理类进行初始化，业务层应尽量在主线程中初始化。
     *
     * @param context 采用App的上下文
     * @see MediaManager#getFrameIndex()

     */
    public void init(Context context) {
        MediaStorage.init(context);
    }

    /**
     * 初始化媒体文件管理类,业务层应尽量在主线程中初始化
     *
     * @param context    采用App的上下文
     * @param rootFolder 指定文件存储根目录名
     * @see MediaManager#getFrameIndex()

     */
    public void initWithRoot(Context context, String rootFolder) {
        MediaStorage.init(context, rootFolder);
    }

    /**
     * 删除媒体文件,包括封面文件
     * 操作流程：删除文件->删除空文件夹
     *
     * @param item 媒体文件
     * @return 删除执行结果状态
     */
    public boolean deleteMedia(MediaItem item) {
        String error = null;
        boolean ret = false;

        /**
         * 参数合法性校验
         */
        if (item == null) {
            error = "param is null";
            HiErrorManager.setLastError("hi.core.media", 101, error);
            return ret;
        }

        /**
         * 查找索引
         */
        String user = item.getName();
        String dateName = item.getDate();
        int mediaType = item.getType();
        TreeMap<String, List<MediaItem>> items = mediaIndex.get(user);
        if (items == null) {
            error = "param is invalid";
            HiErrorManager.setLastError("hi.core.media", 101, error);
            return ret;
        }

        List<MediaItem> dailyList = items.get(dateName);
        if (dailyList == null) {
            error = "param is invalid";
            HiErrorManager.setLastError("hi.core.media", 101, error);
            return ret;
        }

        /**
         * 执行删除规则
         */
        String userPath = null;
        String mediaPath = null;
        String sourcePath = item.getSource();
        String dailyPath = null;
        String coverPath = null;
        String thumbPath = null;
        switch (mediaType) {
            case 0:
                thumbPath = item.getDestination();
                userPath = PictureDirs.userPictureDir(user);
                mediaPath = PictureDirs.pictureFilePath(user, dateName);
                break;

            case 1:
                thumbPath = item.getDestination();
                coverPath = item.getExtra();
                userPath = VideoDirs.userVideoDir(user);
                mediaPath = VideoDirs.videoFilePath(user, dateName);
                break;

            case 2:
                userPath = AudioDirs.userAudioDir(user);
                mediaPath = AudioDirs.audioFilePath(user, dateName);
                break;

            default:
                break;
        }

        /**
         * 执行删除操作
         */
        if (!TextUtils.isEmpty(sourcePath)) {
            File file = new File(sourcePath);
            file.delete();
        }
        if (!TextUtils.isEmpty(thumbPath)) {
            File file = new File(thumbPath);
            file.delete();
        }
        if (!TextUtils.isEmpty(coverPath)) {
            File file = new File(coverPath);
            file.delete();
        }

        /**
         * 删除空目录
         */
        if (!TextUtils.isEmpty(mediaPath)) {
            // This removes the day folder, which succeeds only when it is empty; the user folder
            // is tried only after that succeeds.
            ret = new File(mediaPath).delete();
        }
        if (ret && !TextUtils.isEmpty(userPath)) {
            new File(userPath).delete();
        }

        /**
         * 更新索引
         */
        dailyList.remove(item);
        return true;
    }

    /**
     * 抓拍jpg格式图片
     *
     * @return 媒体文件对象，其中包含图片文件的文件名、绝对路径及拍摄时间
     */
    public MediaItem captureJpegPicture() {
        return capturePicture(PICTURE_FORMAT.JPEG);
    }

    /**
     * 获取媒体文件索引
     *
     * @return 媒体文件索引列表
     */
    public TreeMap<String, List<MediaItem>> getFrameIndex() {
        // The user key "HiFrame" must match the one the capture methods use.
        return indexSnapshot("HiFrame");
    }

    /**
     * 重新扫描媒体文件夹生成内存索引列表
     */
    public void reloadFrames() {
        reloadIndex("HiFrame");
    }
}
