package com.altelor.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.altelor.send.other.LogBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并将错误报告记录到文件.
 */
public class CrashHandler implements UncaughtExceptionHandler {
    private static final String TAG = CrashHandler.class.getSimpleName();
    /**
     * 系统默认的UncaughtException处理类
     */
    private UncaughtExceptionHandler defaultHandler;
    private Context                  context;
    /**
     * The map is never cleared, so entries collected for a crash stay in the map and are printed
     * again if another crash is handled.
     */
    private Map<String, String>      infos   = new HashMap<String, String>();
    /**
     * The pattern gives 17 digits, for example 20240102030405678, which is used both as the file
     * name stamp and as the log time.
     */
    private SimpleDateFormat         df      = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    private static final int         SLEEP_TIME = 500;

    public String crashFilePath;

    public CrashHandler(Context context) {
        this.context = context;
    }

    /**
     * Builds <filePath>/<package name>/crashs/<crash file>, creating each level, and returns null
     * if any level can't be made.
     */
    private File checkFile(String filePath) {
        if (filePath == null || "".equals(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            if (!file.mkdir()) {
                return null;
            }
        }
        if (!filePath.endsWith("/")) {
            filePath = filePath + "/";
        }
        filePath = filePath + context.getPackageName();
        file = new File(filePath);
        if (!file.exists()) {
            if (!file.mkdir()) {
                return null;
            }
        }
        filePath += "/crashs/";
        file = new File(filePath);
        if (!file.exists()) {
            if (!file.mkdir()) {
                return null;
            }
        }
        // The file name is timestamped to the millisecond, so two crashes in the same millisecond
        // share one file.
        filePath += getSingleCrashName();
        file = new File(filePath);
        if(!file.exists()){
            try {
                if(!file.createNewFile()){
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * 收集设备参数信息
     *
     * @param context
     */
    private void collectDeviceInfo(Context context) {
        PackageManager pm = null;
        PackageInfo pi = null;
        try {
            pm = context.getPackageManager();
            if (pm == null) {
                return;
            }
            // 应用版本
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            // 判断非空
            if (pi != null) {
                // versionName may be null; the text "null" is stored so the map never holds a null
                // value.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("VersionName", versionName);
                infos.put("VersionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("AlteLor", "Error occured when collect package information." + e.getMessage());
        }
        // 反射机制
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Static Build fields are read with a null receiver; a field that is null throws
                // here and is skipped, not stored.
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("AlteLor", "Error occured when collect crash information." + e.getMessage());
            }
        }
    }

    private String getSingleCrashName() {
        Date date = new Date();
        StringBuilder builder = new StringBuilder();
        builder.append("crash_");
        builder.append(df.format(date));
        builder.append(".crash");
        return builder.toString();
    }

    /**
     * 自定义错误处理,收集错误信息并保存到文件.
     *
     * @param ex
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // A null path means init was never called or unInit has run, so nothing is written.
        if (crashFilePath == null) {
            return false;
        }
        // 收集设备参数信息
        collectDeviceInfo(context);
        // 保存日志文件
        saveCrashInfo2File(ex);
        return true;
    }

    private String logCrash(Throwable ex) {
        StringBuilder builder = new StringBuilder();
        if (null != infos) {
            for (Map.Entry<String, String> entry : infos.entrySet()) {
                String result = entry.getKey() + '=' + entry.getValue() + '\n';
                builder.append(result);
            }
        }
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        Throwable cause = ex;
        // 迭代栈队列把所有的异常信息写入writer中
        do {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        } while (cause != null);
        // 记得关闭
        pw.close();
        String result = writer.toString();
        builder.append(result);
        Log.e("AlteLor", builder.toString());
        return builder.toString();
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     */
    private void saveCrashInfo2File(Throwable ex) {
        LogBean logBean = new LogBean();
        logBean.level = Log.ERROR;
        logBean.tag = TAG;
        logBean.msg = logCrash(ex);
        Date date = new Date();
        logBean.timeStr = df.format(date);
        // Index 2 skips getStackTrace and this method, so the recorded class, method and line are
        // those of the caller, handleException.
        StackTraceElement currentStack = Thread.currentThread().getStackTrace()[2];
        logBean.className = currentStack.getClassName();
        logBean.func = currentStack.getMethodName();
        logBean.line = currentStack.getLineNumber();

        FileOutputStream stream = null;
        try{
            File file = checkFile(crashFilePath);
            if (file == null) {
                return;
            }
            // The stream is opened without append, but each crash gets a new file name, so earlier
            // reports are kept.
            stream = new FileOutputStream(file);
            stream.write(logBean.toString().getBytes(ENCODE_TYPE));
            stream.flush();
        }catch (Exception e){
            e.printStackTrace();
            Log.e("AlteLor","saveCatchInfo2File() an error occured while writing file... Exception:e = " + e.getMessage());
        }finally {
            try{
                if(stream != null) {
                    stream.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the current default handler before replacing it, so uncaughtException can pass crashes
     * on when no report is written.
     */
    public void init(String filePath) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        crashFilePath = filePath;
    }

    /**
     * The handler stays installed; with both fields cleared, later crashes only kill the process.
     */
    public void unInit(){
        defaultHandler = null;
        crashFilePath = null;
    }

    private final static String ENCODE_TYPE = "utf-8";

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Once the report is written, or with no previous handler, the process is killed here, so
        // the previous handler never runs for that crash.
        if (handleException(ex) || defaultHandler == null) {
            // 退出程序
            try {
                Process.killProcess(Process.myPid());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
