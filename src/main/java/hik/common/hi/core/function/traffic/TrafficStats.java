package hik.common.hi.core.function.traffic;

import hik.common.hi.core.function.network.NetworkUtils2;
import hik.common.hi.core.function.prefs.PreferencesStore;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 流量统计类
 */
public class TrafficStats {

    private static TrafficStats instance;
    /**
     * 上次流量的时间
     */
    private String lastDate;
    /**
     * 数据流量
     */
    private long mobileToday, mobileMonth, mobileHistory;
    /**
     * wifi
     */
    private long wifiToday, wifiMonth, wifiHistory;
    private Lock lock = new ReentrantLock();

    private TrafficStats() {
        loadFromPrefs();
    }

    public static synchronized TrafficStats getInstance() {
        if (null == instance) {
            instance = new TrafficStats();
        }
        return instance;
    }

    /**
     * 判断是否当月流量统计
     *
     * @param lastTime 之前存储的时间
     * @return true:当月 false:不是当月
     */
    private boolean isSameMonth(String lastTime) {
        String current = todayString();
        // Dropping the last two characters of "yyyyMMdd" leaves year and month, e.g. "20240315"
        // gives "202403".
        String dateSimple = current.substring(0, current.length() - 2);
        // lastTime must hold at least two characters; an empty value would throw here, which
        // checkDate avoids by skipping "".
        String lastTimeSimple = lastTime.substring(0, lastTime.length() - 2);
        return dateSimple.equals(lastTimeSimple);
    }

    /**
     * 从本地加载流量数据
     */
    private void loadFromPrefs() {
        this.lastDate = PreferencesStore.getInstance().getCurrentTime();
        this.mobileToday = PreferencesStore.getInstance().getMobileTodayTraffic();
        this.mobileMonth = PreferencesStore.getInstance().getMobileMonthTraffic();
        this.mobileHistory = PreferencesStore.getInstance().getMobileHistoryTraffic();
        this.wifiToday = PreferencesStore.getInstance().getWifiTodayTraffic();
        this.wifiMonth = PreferencesStore.getInstance().getWifiMonthTraffic();
        this.wifiHistory = PreferencesStore.getInstance().getWifiHistoryTraffic();
        checkDate();
    }

    /**
     * 判断是否同一天
     *
     * @param lastTime 之前存储的时间
     * @return true:同一天 false:不同一天
     */
    private boolean isSameDay(String lastTime) {
        return todayString().equals(lastTime);
    }

    /**
     * 校验最后流量存储日期，决定是否重置数据
     * 1 如果是刚开始的话就是 lastDate为空
     * 2 如果是今天，流量就一直累加
     * 3 如果不是今天，重置当天流量，不是同一个月时再重置当月流量
     */
    private void checkDate() {
        // An empty date means nothing was saved before, so no counter is reset.
        if (!"".equals(lastDate)) {
            // 判断是否是今天
            if (!isSameDay(lastDate)) {
                // 不是同一天
                this.mobileToday = 0;
                this.wifiToday = 0;
                // 判断是否同一个月
                if (!isSameMonth(lastDate)) {
                    this.mobileMonth = 0;
                    this.wifiMonth = 0;
                }
            }
        }
        // Set even without a reset, so later calls compare against today.
        lastDate = todayString();
    }

    /**
     * 今天的日期
     */
    private String todayString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(new Date());
    }

    /**
     * 保存数据到本地
     */
    private void saveToPrefs() {
        PreferencesStore.getInstance().saveTraffic(mobileToday, mobileMonth, mobileHistory,
                wifiToday, wifiMonth, wifiHistory, todayString());
    }

    /**
     * 加流量
     */
    public void addTraffic(long amount) {
        // Runs before the network check so the daily and monthly totals roll over even when
        // nothing is added.
        checkDate();
        if (!NetworkUtils2.isNetworkAvailable()) {
            return;
        }
        lock.lock();
        // 3 表示wifi网络
        if (NetworkUtils2.getNetworkType() != 3) {
            mobileHistory += amount;
            mobileMonth += amount;
            mobileToday += amount;
        } else {
            wifiHistory += amount;
            wifiMonth += amount;
            wifiToday += amount;
        }
        // Saves while holding the lock so concurrent adds do not write an older total.
        saveToPrefs();
        lock.unlock();
    }

    /**
     * 从本地获取最新的数据
     */
    public void refresh() {
        this.loadFromPrefs();
    }

    /**
     * 移动流量
     */
    public String getMobileToday() {
        // Each getter reloads from storage and applies the date rollover before formatting.
        this.loadFromPrefs();
        return formatBytes(mobileToday);
    }

    public String getMobileMonth() {
        this.loadFromPrefs();
        return formatBytes(mobileMonth);
    }

    public String getMobileHistory() {
        this.loadFromPrefs();
        return formatBytes(mobileHistory);
    }

    /**
     * wifi流量
     */
    public String getWifiToday() {
        this.loadFromPrefs();
        return formatBytes(wifiToday);
    }

    public String getWifiMonth() {
        this.loadFromPrefs();
        return formatBytes(wifiMonth);
    }

    public String getWifiHistory() {
        this.loadFromPrefs();
        return formatBytes(wifiHistory);
    }

    /**
     * 重置所有数据
     */
    public void reset() {
        // History counters are cleared too, unlike the date rollover.
        this.mobileToday = 0;
        this.mobileMonth = 0;
        this.mobileHistory = 0;
        this.wifiToday = 0;
        this.wifiMonth = 0;
        this.wifiHistory = 0;
        this.saveToPrefs();
    }

    /**
     * 格式化字节单位
     *
     * @param bytes b
     * @return 格式化的字节
     */
    private String formatBytes(long bytes) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        // 统一用.做小数分隔符
        dfs.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(dfs);
        long i = bytes;
        // Under 10 bytes shows "0KB"; 10 to 1023 bytes show fractions such as "0.01KB".
        if (i < 10) {
            return "0KB";
        } else if (i < (1024 << 10)) {
            return decimalFormat.format(i / 1024f) + "KB";
        } else if ((i >>= 10) < (1024 << 10)) {
            return decimalFormat.format(i / 1024f) + "MB";
        } else if ((i >>= 10) < (1024 << 10)) {
            return decimalFormat.format(i / 1024f) + "GB";
        } else {
            i >>= 10;
            return decimalFormat.format(i / 1024f) + "TB";
        }
    }
}
