package hik.common.hi.core.function.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import hik.common.hi.framework.manager.HiModuleManager;

/**
 * 本地存储工具类
 */
public class PreferencesStore {

    /**
     * Unlike HiConfig this field is not volatile, so the double check relies on the lock alone.
     */
    private static PreferencesStore instance;

    private SharedPreferences preferences;

    /**
     * Reads the application context, so the module manager must be ready before first use.
     */
    private PreferencesStore() {
        Context context = HiModuleManager.getInstance().getApplicationContext();
        preferences = HiModuleManager.getInstance().getCurrentModuleSharePreference(context);
    }

    public static PreferencesStore getInstance() {
        if (null == instance) {
            synchronized (PreferencesStore.class) {
                if (null == instance) {
                    instance = new PreferencesStore();
                }
            }
        }
        return instance;
    }

    /**
     * 保存流量信息
     *
     * @param mobileToday   今天移动数据使用流量
     * @param mobileMonth   当月移动数据使用流量
     * @param mobileHistory 累计移动数据使用流量
     * @param wifiToday     今天wifi使用流量
     * @param wifiMonth     当月wifi使用流量
     * @param wifiHistory   累计wifi使用流量
     * @param currentTime   时间
     */
    public void saveTraffic(long mobileToday, long mobileMonth, long mobileHistory, long wifiToday,
                            long wifiMonth, long wifiHistory, String currentTime) {
        // All seven values go in one editor so a single apply() writes them together.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("mobile_today_traffic", mobileToday);
        editor.putLong("mobile_month_traffic", mobileMonth);
        editor.putLong("mobile_history_traffic", mobileHistory);
        editor.putLong("wifi_today_traffic", wifiToday);
        editor.putLong("wifi_month_traffic", wifiMonth);
        editor.putLong("wifi_history_traffic", wifiHistory);
        editor.putString("current_time", currentTime);
        // apply() writes asynchronously; a reader in this process still sees the new values at
        // once.
        editor.apply();
    }

    /**
     * 获取保存流量信息的时间
     */
    public String getCurrentTime() {
        // Gives "" when no traffic was ever saved, which TrafficStats treats as a first run.
        return preferences.getString("current_time", "");
    }

    /**
     * 保存value
     */
    public void saveValue(String key, String value) {
        // Custom keys share the file with the fixed keys below, so a key like "current_time" would
        // collide; HiConfig's pattern forbids such keys.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 获取value
     *
     * @param key 存储路径
     */
    public String getValue(String key) {
        // A missing key reads as "", not null.
        return preferences.getString(key, "");
    }

    /**
     * 保存消息推送配置
     */
    public void saveMessagePush(boolean isMessagePush) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("message_push", isMessagePush);
        editor.apply();
    }

    /**
     * 是否推送消息
     */
    public boolean isMessagePush() {
        return preferences.getBoolean("message_push", false);
    }

    /**
     * 保存硬解配置
     */
    public void saveHardDecode(boolean isHardDecode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("hard_decode", isHardDecode);
        editor.apply();
    }

    /**
     * 是否硬解
     */
    public boolean isHardDecode() {
        return preferences.getBoolean("hard_decode", false);
    }

    /**
     * Counters read as 0 until saveTraffic has run once.
     */
    public long getMobileTodayTraffic() {
        return preferences.getLong("mobile_today_traffic", 0);
    }

    public long getMobileMonthTraffic() {
        return preferences.getLong("mobile_month_traffic", 0);
    }

    public long getMobileHistoryTraffic() {
        return preferences.getLong("mobile_history_traffic", 0);
    }

    public long getWifiTodayTraffic() {
        return preferences.getLong("wifi_today_traffic", 0);
    }

    public long getWifiMonthTraffic() {
        return preferences.getLong("wifi_month_traffic", 0);
    }

    public long getWifiHistoryTraffic() {
        return preferences.getLong("wifi_history_traffic", 0);
    }

    /**
     * 保存已经点击跳过的版本
     *
     * @param skipVersion 已经点击跳过的版本
     */
    public void saveSkipVersion(String skipVersion) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("skip_version", skipVersion);
        editor.apply();
    }

    /**
     * Gives "" when no version was skipped.
     */
    public String getSkipVersion() {
        return preferences.getString("skip_version", "");
    }
}
