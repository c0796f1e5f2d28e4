package hik.common.hi.core.function.media.item;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 媒体资源信息
 */
public class MediaItem {

    //  未指定名称时的缺省名称
    private String name = "HiFrame";
    private int type;
    private String label = "";

    private String source = "";
    private String destination = "";

    private String extra = "";
    private String date = "";
    private long timestamp;


    public MediaItem(String name, int type, String label,
                     String source, String destination) {
        this(name, type, label, source, destination, "");
    }

    public MediaItem(String name, int type, String label,
                     String source, String destination, String extra) {
        // A null date here makes the main constructor fill in today's date, and timestamp defaults
        // to 0.
        this(name, type, label, source, destination, extra, null, 0L);
    }

    public MediaItem(String name, int type, String label, String source,
                     String destination, String extra, String date, long timestamp) {
        // An empty or null name keeps the default "HiFrame".
        this.name = TextUtils.isEmpty(name) ? this.name : name;
        this.type = type;
        this.label = label;
        this.source = source;
        this.destination = destination;
        this.extra = extra;
        // With no date given, today's date in yyyy-MM-dd form (%tF) is used, taken when the object
        // is built.
        this.date = date == null ? String.format(Locale.getDefault(), "%tF", Calendar.getInstance()) : date;
        this.timestamp = timestamp;
    }

    /**
     * 按时间戳比较
     */
    public int compareByTimestamp(MediaItem item) {
        if (this.timestamp < item.timestamp) {
            return -1;
        } else if (this.timestamp > item.timestamp) {
            return 1;
        }
        return 0;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public String getExtra() {
        return extra;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }
}
