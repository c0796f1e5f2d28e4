package com.altelor.send.other;

import android.util.Log;

public class LogBean {

    public String timeStr = "";
    public int level = 0;
    public String className = "";
    public String func = "";
    public int line;
    public String tag = "";
    public String msg = "";


    /**
     * Levels outside the five android.util.Log constants fall back to "D".
     */
    private String getLevel(int lvl) {
        String levelStr = "";
        switch (lvl) {
            case Log.INFO:
                levelStr = "I";
                break;
            case Log.DEBUG:
                levelStr = "D";
                break;
            case Log.ERROR:
                levelStr = "E";
                break;
            case Log.WARN:
                levelStr = "W";
                break;
            case Log.VERBOSE:
                levelStr = "V";
                break;
            default:
                levelStr = "D";
                break;
        }
        return levelStr;
    }

    @Override
    public String toString() {
        // Produces one line such as "12:00:00.000 1234-1240/Foo D/L(42)/run/TAG:text".
        StringBuffer sb = new StringBuffer();
        sb.append(timeStr).append(' ');
        // Pid and tid are those of the thread calling toString, not the thread that logged the
        // message.
        sb.append(android.os.Process.myPid() + "-" + android.os.Process.myTid()).append('/').append(className).append(' ');
        sb.append(getLevel(level)).append('/').append("L(" + line + ")").append('/').append(func).append('/').append(tag).append(':').append(msg).append("\n");
        return sb.toString();
    }
}
