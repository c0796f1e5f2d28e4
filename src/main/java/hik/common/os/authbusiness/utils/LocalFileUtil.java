package hik.common.os.authbusiness.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import hik.common.hi.framework.manager.HiModuleManager;

import java.io.File;
import java.util.Calendar;

public class LocalFileUtil {
    public static final String TAG = "LocalFileUtils";

    public static final String CAPTURE_FOLDER_NAME = "capture";

    public static final String RECORD_FOLDER_NAME = "record";

    public static final String THUMBNAILS_FOLDER_NAME = ".thumbnails";

    public static final String UPLOAD_RECORD_FOLDER_NAME = "upload";

    public static final String UPLOAD_THUMBNAILS_FOLDER_NAME = ".uploadthumbnails";

    public static final String FACES_NAME = "photo";

    /**
     * Character class of characters stripped from user names by getFormatedFileName: / : * ? " < >
     * \ and |, all of which are invalid in file names on common file systems.
     */
    public static final String REGEX = "[/:*?\"<>\\\\|]";

    public static final String PICTURE_EXT_NAME = ".jpg";

    public static final String RECORD_EXT_NAME = ".mp4";

    /**
     * 获取sd卡根目录
     */
    @Deprecated
    public static String getLocalFileRootPath() {
        // The folder is named after the application label, so renaming the app moves every path
        // built here. The label comes from the module manager's context.
        return Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/" + getAppName(HiModuleManager.getInstance().getApplicationContext());
    }

    /**
     * 获取sd卡根目录的录像文件夹路径
     */
    @Deprecated
    public static String getRecordFolderRootPath() {
        return getLocalFileRootPath() + "/" + RECORD_FOLDER_NAME;
    }

    /**
     * 获取sd卡根目录的抓图文件夹路径
     */
    @Deprecated
    public static String getCaptureFolderRootPath() {
        return getLocalFileRootPath() + "/" + CAPTURE_FOLDER_NAME;
    }

    /**
     * 获取sd卡根目录的录像上传文件夹路径
     */
    @Deprecated
    public static String getUploadRecordFolderRootPath() {
        return getLocalFileRootPath() + "/" + UPLOAD_RECORD_FOLDER_NAME;
    }


    /**
     * 获取抓图文件夹路径（当天）
     */
    @Deprecated
    public static String getCaptureFolderPathToday() {
        // %tF formats the date as yyyy-MM-dd, for example 2024-03-07, so each day gets its own
        // subfolder.
        return getLocalFileRootPath() + "/" + CAPTURE_FOLDER_NAME + "/" + String.format("%tF", Calendar.getInstance());
    }

    /**
     * 获取抓图文件夹路径
     */
    @Deprecated
    public static String getCaptureFolderPathForDate(String strSaveTime) {
        return getLocalFileRootPath() + "/" + CAPTURE_FOLDER_NAME + "/" + strSaveTime;
    }

    /**
     * 获取录像文件夹路径（当天）
     */
    @Deprecated
    public static String getRecordFolderPathToday() {
        return getLocalFileRootPath() + "/" + RECORD_FOLDER_NAME + "/" + String.format("%tF", Calendar.getInstance());
    }

    /**
    * 录像上传文件夹路径（当天）
    */
    @Deprecated
    public static String getUploadRecordFolderPathToday() {
        return getLocalFileRootPath() + "/" + UPLOAD_RECORD_FOLDER_NAME + "/" + String.format("%tF", Calendar.getInstance());
    }



    /**
     * 获取录像文件夹路径
     */
    @Deprecated
    public static String getRecordFolderPathForDate(String strSavetime) {
        return getLocalFileRootPath() + "/" + RECORD_FOLDER_NAME + "/" + strSavetime;
    }

    /**
     * 录像上传文件夹路径
     */
    @Deprecated
    public static String getUploadRecordFolderPathForDate(String strSavetime) {
        return getLocalFileRootPath() + "/" + UPLOAD_RECORD_FOLDER_NAME + "/" + strSavetime;
    }


    /**
     * 获取抓图缩略图文件夹路径
     */
    @Deprecated
    public static String getThumbnailsFolderPath() {
        return getLocalFileRootPath() + "/" + THUMBNAILS_FOLDER_NAME;
    }

    /**
     * 录像上传缩略图文件夹路径
     */
    @Deprecated
    public static String getUploadThumbnailsFolderPath() {
        return getLocalFileRootPath() + "/" + UPLOAD_THUMBNAILS_FOLDER_NAME;
    }

    /**
     * 获取人脸对比全路径
     */
    @Deprecated
    public static String getFacesFolderPath() {
        // Unlike the other folder getters, this one creates the folder when it is missing, and it
        // ignores the result of mkdirs.
        String facesFolderFile = getLocalFileRootPath() + "/" + FACES_NAME;
        File file = new File(facesFolderFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return facesFolderFile;
    }

    public static String getAppName(Context context) {
        PackageManager pm = null;
        ApplicationInfo info = null;
        try {
            pm = context.getPackageManager();
            // If the package lookup fails, the exception is swallowed and info stays null, and
            // that null is then passed to getApplicationLabel.
            info = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(info);
    }

    /**
     * 删除文件夹中的文件；bFlag 为 true 时同时删除该路径本身
     */
    @Deprecated
    public static void deleteFolderFile(String strPath, boolean bFlag) {
        if(TextUtils.isEmpty(strPath)) {
            return;
        }

        File file = new File(strPath);
        if(file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null if the directory cannot be read, in which case this loop
            // throws a NullPointerException.
            for (int i = 0; i < files.length; i++) {
                // Children are always deleted with bFlag true, so subfolders are removed entirely.
                // Only the top-level path depends on the caller's bFlag.
                deleteFolderFile(files[i].getAbsolutePath(), true);
            }
        }

        // A directory is deleted only once it is empty. If any child fails to delete, the
        // directory is kept.
        if (bFlag && (!file.isDirectory() || file.listFiles().length == 0)) {
            file.delete();
        }
    }

    /**
     * 创建目录
     */
    @Deprecated
    public static boolean createDirectory(String path) {
        boolean bRet;
        File file = new File(path);
        // An existing path counts as success even if it is a regular file rather than a directory.
        if (file.exists()) {
            bRet = true;
        } else {
            bRet = file.mkdirs();
        }

        return bRet;
    }

    /**
     * 抓图文件全路径
     */
    @Deprecated
    public static String getCaptureFileFullPath(String name, boolean needCreateFolder) {
        // The path is always under today's date folder, and the date is read anew on every call.
        // Around midnight, two related calls can therefore land in different folders.
        String saveFolderPath = getCaptureFolderPathToday();
        boolean createSuccess = true;
        if (needCreateFolder) {
            createSuccess = createDirectory(saveFolderPath);
        }
        if (createSuccess) {
            String savePath = saveFolderPath + File.separator + name + PICTURE_EXT_NAME;
            return savePath;
        }
        // Returns null only when needCreateFolder was true and the folder could not be created.
        return null;
    }

    /**
     * 录像文件全路径
     */
    @Deprecated
    public static String getRecordFileFullPath(String name, boolean needCreateFolder) {

        String saveFolderPath = getRecordFolderPathToday();
        boolean createSuccess = true;
        if (needCreateFolder) {
            createSuccess = createDirectory(saveFolderPath);
        }
        if (createSuccess) {
            String savePath = saveFolderPath + File.separator + name + RECORD_EXT_NAME;
            return savePath;
        }
        return null;
    }

    /**
     * 录像上传文件全路径
     */
    @Deprecated
    public static String getUploadRecordFileFullPath(String name, boolean needCreateFolder) {

        String saveFolderPath = getUploadRecordFolderPathToday();
        boolean createSuccess = true;
        if (needCreateFolder) {
            createSuccess = createDirectory(saveFolderPath);
        }
        if (createSuccess) {
            String savePath = saveFolderPath + File.separator + name + RECORD_EXT_NAME;
            return savePath;
        }
        return null;
    }

    /**
     * 抓图或录像缩略图全路径
     *
     * @param name
     * @param needCreateFolder
     * @return
     */
    @Deprecated
    public static String getThumbnailsFileFullPath(String name, boolean needCreateFolder) {
        String saveFolderPath = getThumbnailsFolderPath();
        boolean createSuccess = true;
        if (needCreateFolder) {
            createSuccess = createDirectory(saveFolderPath);
        }
        if (createSuccess) {
            String savePath = saveFolderPath + File.separator + name + PICTURE_EXT_NAME;
            return savePath;
        }
        return null;
    }

    /**
     * 录像上传缩略图全路径
     *
     * @param name
     * @param needCreateFolder
     * @return
     */
    @Deprecated
    public static String getUploadThumbnailsFileFullPath(String name, boolean needCreateFolder) {
        String saveFolderPath = getUploadThumbnailsFolderPath();
        // Unlike the sibling methods, this one ignores a failed folder creation and always returns
        // a path.
        if (needCreateFolder) {
            createDirectory(saveFolderPath);
        }
        String savePath = saveFolderPath + File.separator + name + PICTURE_EXT_NAME;
        return savePath;
    }

    /**
     * 规范化文件名
     */
    @Deprecated
    public static String getFormatedFileName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        } else {
            // The name is never null here. An empty or null input becomes "", which gives a result
            // like "_20240307093015042".
            userName = userName.replaceAll(REGEX, "");

        }
        Calendar calendar = Calendar.getInstance();

        // This is a 17-digit timestamp: year, month (Calendar months are 0-based, hence +1), day,
        // hour, minute, second and millisecond. For example, 7 March 2024 09:30:15.042 becomes
        // 20240307093015042.
        String curTime = String.format("%04d%02d%02d%02d%02d%02d%03d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MILLISECOND));

        return String.format("%s_%s", userName, curTime);
    }
}
