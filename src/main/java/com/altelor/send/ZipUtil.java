package com.altelor.send;

import android.util.Log;

import com.altelor.send.other.ZipFileWithZipOutputStream;
import com.altelor.util.ToolUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    private final static String TAG = "ZipUtil";


    /**
     * Builds a fresh timestamped archive under logPath. The wrapper always comes back non-null;
     * isValid() is false when the file could not be (re)created or opening the stream failed.
     */
    private static ZipFileWithZipOutputStream getNewZipOutputStream(String logPath) {
        String zipFileName = ZipUtil.getZipFileName();
        String zipFilePath = logPath + File.separator + zipFileName;
        File zipFile = null;
        ZipOutputStream zipOutputStream = null;
        try {
            zipFile = new File(zipFilePath);
            boolean isCreated = false;
            String tempResText = "";
            // An existing file of the same name is deleted first so the stream starts from an
            // empty file; if deletion fails, no stream is opened.
            if (!zipFile.exists()) {
                isCreated = zipFile.createNewFile();
                tempResText = "createNewFile::res = " + isCreated;
                Log.e("zipFolder", tempResText);
            } else if (zipFile.delete()) {
                isCreated = zipFile.createNewFile();
                tempResText = "createNewFile::res = " + isCreated;
                Log.e("zipFolder", tempResText);
            } else {
                tempResText = "delete zipFile failed ";
                Log.e("zipFolder", "delete zipFile failed ");
            }
            // createNewFile returns false when the file already exists or could not be made, so
            // the stream is only opened on a file this call actually created.
            if (isCreated) {
                zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ZipFileWithZipOutputStream(zipFile, zipOutputStream);
    }

    private static String getZipFileName() {
        // Millisecond precision keeps names distinct across calls, e.g.
        // "android_20240101120000123.zip"; two calls within the same millisecond produce the same
        // name.
        String dateStr = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)
                .format(new Date());
        return "android_" + dateStr + ".zip";
    }


    /**
     * @param target log日志文件
     */
    public static String getZipFilePath(File target, boolean isLog) {
        File file = null;
        if (isLog) {
            // Archives go in a sibling folder of the log file, "logZip" for logs and "crashZip"
            // otherwise, created on first use.
            file = new File(target.getParent() + "/logZip");
        } else {
            file = new File(target.getParent() + "/crashZip");
        }
        if (!file.exists()) {
            boolean isCa = file.mkdirs();
            Log.e(TAG, "file.mkdirs() result:" + isCa);
        }

        return file.getAbsolutePath();
    }


    /**
     * True only for an existing directory holding at least one entry; list() can return null on an
     * I/O error, which counts as empty.
     */
    private static boolean isValidSourceFilePath(String sourceFilePath) {
        if (ToolUtils.isEmptyCharSequence(sourceFilePath)) return false;
        File file = new File(sourceFilePath);
        boolean isValidFilePath = file.exists() && file.isDirectory();
        boolean isHaveFiles = false;
        if (isValidFilePath) {
            String[] fileList = file.list();
            isHaveFiles = fileList != null && fileList.length > 0;
        }
        return isValidFilePath && isHaveFiles;
    }

    /**
     * finish() writes the central directory; close() still runs if finish fails, so the file
     * handle is always released.
     */
    private static void releaseZipOutputStream(ZipOutputStream zipOutputStream) {
        if (zipOutputStream != null) {
            try {
                zipOutputStream.finish();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    zipOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Only regular files are added, under their bare name, so subdirectories are skipped and the
     * archive is flat.
     */
    private static void zipFiles(String filePath, String fileName, ZipOutputStream out) {
        Log.d(TAG, "folderPath = " + filePath + ", filePath = " + fileName);
        FileInputStream fis = null;
        if (out == null) {
            return;
        }
        File file = new File(filePath + "/" + fileName);
        if (file.isFile()) {
            ZipEntry entry = new ZipEntry(fileName);
            try {
                fis = new FileInputStream(file);
                out.putNextEntry(entry);
                int len;
                // A 1 MiB buffer is used per call; a read failure leaves a truncated entry, which
                // is still closed so later entries can follow.
                byte[] buffer = new byte[1024 * 1024];
                while ((len = fis.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    out.closeEntry();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 压缩目录
     *
     * @param sourceFilePath 原文件目录
     * @param zipFilePath    压缩文件目录
     */
    public static synchronized String zipFolder(String sourceFilePath, String zipFilePath) {
        // Returns null for empty arguments or an empty or missing source directory, and otherwise
        // the archive path, even when an IOException cut the archive short.
        if (sourceFilePath == null || "".equals(sourceFilePath) || zipFilePath == null || "".equals(zipFilePath)) {
            return null;
        }
        ZipOutputStream out = null;
        String zipFileName = ZipUtil.getZipFileName();
        String filePath = zipFilePath + File.separator + zipFileName;
        try {
            // 创建ZIP
            File zipFile = new File(filePath);
            if (!zipFile.exists()) {
                boolean isCreate = zipFile.createNewFile();
                String tt = "createNewFile::res = " + isCreate;
                Log.e("zipFolder", tt);
            } else if (zipFile.isDirectory()) {
                if (zipFile.delete()) {
                    boolean isCreate = zipFile.createNewFile();
                    String tt = "createNewFile::res = " + isCreate;
                    Log.e("zipFolder", tt);
                }
            }
            out = new ZipOutputStream(new FileOutputStream(zipFile));
            File sourceFile = new File(sourceFilePath);
            // 压缩文件
            if (sourceFile.exists()) {
                String[] fileNameList = sourceFile.list();
                if (fileNameList != null && fileNameList.length > 0) {
                    for (String fileName : fileNameList) {
                        zipFiles(sourceFilePath, fileName, out);
                    }
                    // finish() is called only on the success path; close() in finally also
                    // finishes the stream, so the archive is completed either way.
                    out.finish();
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return filePath;
    }


    /**
     * 压缩目录
     *
     * @param sourceFilePath 原文件目录
     * @param zipFilePath    压缩文件目录
     */
    public static synchronized void zipFolder(String sourceFilePath, String zipFilePath, long maxSize) {
        Log.e(TAG, "zipFolder()");
        if (!isValidSourceFilePath(sourceFilePath)) return;
        if (ToolUtils.isEmptyCharSequence(zipFilePath)) return;
        ZipFileWithZipOutputStream zipFileWithZipOutputStream = getNewZipOutputStream(zipFilePath);
        if (!zipFileWithZipOutputStream.isValid()) return;
        File sourceFile = new File(sourceFilePath);
        String[] fileNameList = sourceFile.list();
        Log.e(TAG, "fileList length: " + (fileNameList != null ? fileNameList.length : null));
        if (fileNameList != null && fileNameList.length > 0) {
            for (String fileName : fileNameList) {
                Log.e(TAG, "tempFile name:" + fileName);
                // 文件判断是否需要分包
                if (zipFileWithZipOutputStream.isZipFileMoreThanMaxSize(maxSize, sourceFilePath + "/" + fileName)) {
                    // 重新初始化
                    releaseZipOutputStream(zipFileWithZipOutputStream.getZipOutputStream());
                    zipFileWithZipOutputStream = getNewZipOutputStream(zipFilePath);
                }
                // If a new archive could not be created, the remaining files are skipped until a
                // later split succeeds.
                if (zipFileWithZipOutputStream.isValid()) {
                    zipFiles(sourceFilePath, fileName, zipFileWithZipOutputStream.getZipOutputStream());
                }
            }
        }
        releaseZipOutputStream(zipFileWithZipOutputStream.getZipOutputStream());
    }

}
