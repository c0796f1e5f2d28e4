/*
 * Sends each error, warning and info line to logcat, and appends it to a daily text file once init
 * has set the folder and setWriteFile(true) has been called. init must come first: until then
 * logDirectory is null, so write drops every line even with writing on. init also installs the
 * crash handler with the same base path. All file writes go through the one synchronized write, so
 * lines from different threads are appended whole and never interleave.
 */
package com.altelor;

import android.content.Context;
import android.util.Log;

import com.altelor.crash.CrashHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log. After {@link #init(Context, String)} crashes are written to
 * {@code <path>/<package>/crashs/}, and while writing is on each line also goes to a file in
 * {@code <path>/<package>/logs/}; the log upload sends both folders.
 */
public class GLog {

    private static String logPath;
    private static File logDirectory;
    /**
     * Volatile so a change made on one thread is seen by loggers on other threads without taking
     * the lock.
     */
    private static volatile boolean writeFile;

    private GLog() {
    }

    /**
     * Sets the folder of the log and crash files and installs the crash handler.
     */
    public static synchronized void init(Context context, String path) {
        logPath = path;
        logDirectory = new File(path, context.getPackageName() + File.separator + "logs");
        new CrashHandler(context).init(path);
    }

    /**
     * @return the folder given to {@link #init(Context, String)}, or null before it
     */
    public static String getLogPath() {
        return logPath;
    }

    public static void setWriteFile(boolean write) {
        writeFile = write;
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        write("E", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        write("W", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        write("I", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (!writeFile || logDirectory == null) {
            return;
        }
        // The folder is made on the first write, not in init; if it cannot be made, the line
        // reaches only logcat.
        if (!logDirectory.exists() && !logDirectory.mkdirs()) {
            return;
        }
        Date now = new Date();
        // The file name takes the local date of the line, so each calendar day gets its own file
        // and lines after midnight start a new one.
        File file = new File(logDirectory, "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt");
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + " " + level + "/" + tag + ": " + msg + "\n";
        // Opened in append mode and closed after every line, so nothing stays buffered and a crash
        // loses at most the line being written.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("GLog", "cannot write " + file + ": " + e);
        }
    }
}
