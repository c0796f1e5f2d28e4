package hik.common.hi.core.function.config;

import android.text.TextUtils;

import com.altelor.GLog;

import hik.common.hi.core.function.prefs.PreferencesStore;

import java.util.regex.Pattern;

/**
 * 平台配置，包含个人信息存储，消息推送配置，硬解配置
 */
public class HiConfig {

    private static final String TAG = "c-hi-function-hiconfig";
    private static volatile HiConfig instance;
    /**
     * 正则表达式
     * 1. 以/开始
     * 2. 后面跟着非/的字符，至少1个
     * 3. 再跟着/
     * 4. 再跟着非/的字符，至少1个
     *
     * 例如： /a/bbb
     */
    private static final String PATTERN_STR = "^/[^/]+/[^/]+";

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static HiConfig getInstance() {
        if (instance == null) {
            synchronized (HiConfig.class) {
                if (instance == null) {
                    instance = new HiConfig();
                }
            }
        }
        return instance;
    }

    /***
     * 保存个人信息
     *
     * @param saveKey  由 /自定义模块名/自定义功能名 组成的key，/存储位置
     * @param saveInfo 存储个人信息
     */
    public void setCustomInfo(String saveKey, String saveInfo) {
        // 参数不正确
        if (TextUtils.isEmpty(saveKey)) {
            // An empty key is only logged; nothing is stored.
            GLog.e(TAG, "setCustomInfo :: param saveKey is null.");
        } else {
            if (isValidKey(saveKey)) {
                // 参数正确
                PreferencesStore.getInstance().saveValue(saveKey, saveInfo);
            } else {
                // A key that fails the pattern is dropped without saving.
                GLog.e(TAG, "setCustomInfo :: param saveKey is not matches pattern /**/**.");
            }
        }
    }

    /**
     * 获取存储的个人信息
     *
     * @param saveKey 由 /自定义模块名/自定义功能名 组成的key，/存储位置
     * @return 存储到指定key的value
     */
    public String getCustomInfo(String saveKey) {
        // 参数不正确
        if (TextUtils.isEmpty(saveKey)) {
            // The message names setCustomInfo although this is the getter.
            GLog.e(TAG, "setCustomInfo :: param saveKey is null.");
        } else {
            if (isValidKey(saveKey)) {
                // 参数正确
                return PreferencesStore.getInstance().getValue(saveKey);
            } else {
                GLog.e(TAG, "setCustomInfo :: param saveKey is not matches pattern /**/**.");
            }
        }
        // Reached for an empty or badly formed key; a valid key that was never stored gives ""
        // instead.
        return null;
    }

    /**
     * 设置是否推送消息
     *
     * @param isMessagePush 是否推送消息
     */
    public void setMessagePush(boolean isMessagePush) {
        PreferencesStore.getInstance().saveMessagePush(isMessagePush);
    }

    /**
     * 是否推送消息
     */
    public boolean isMessagePush() {
        return PreferencesStore.getInstance().isMessagePush();
    }

    /**
     * 设置硬解配置
     *
     * @param isHardDecode 是否硬解
     */
    public void setHardDecode(boolean isHardDecode) {
        PreferencesStore.getInstance().saveHardDecode(isHardDecode);
    }

    /**
     * 是否硬解
     */
    public boolean isHardDecode() {
        return PreferencesStore.getInstance().isHardDecode();
    }

    /**
     * key是否有效
     */
    private boolean isValidKey(String saveKey) {
        // matches() needs the whole key to fit, so "/a/b" passes while "/a/b/c", "a/b" and "/a"
        // fail.
        Pattern pattern = Pattern.compile(PATTERN_STR);
        return pattern.matcher(saveKey).matches();
    }
}
