package hik.business.os.HikcentralMobile.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.common.os.hcmbasebusiness.domain.OSBSecurityUtil;
import hik.common.hi.framework.manager.HiModuleManager;

/**
 * Singleton wrapper over one private SharedPreferences file named "sharePreferencesName". Every
 * setter writes with commit(), so each call blocks until the value is on disk.
 */
public class AppPreferences {

    /*登录信息*/
    private static final String USER_LOGIN_INFO = "user_login_info";
    /*GCM推送的注册码*/
    private static final String GCM_REGISTER_ID = "gcmRegisterID";
    /*本地数据版本号*/
    private static final String PREFERENCE_DATA_VERSION = "preference_data_version";
    /*当前版本号*/
    private static final String CURRENT_VERSION = "current_version";
    /*自定义按键*/
    private static final String ACTION_CALL = "action_call";/* 呼叫 */
    private static final String ACTION_CAPTURE = "action_capture";/* 抓拍 */
    private static final String ACTION_RECORD = "action_record";/* 录像 */
    private static final String ACTION_NONE = "action_none";/* 无 */

    // 手机语言
    private static final String PREF_PHONE_LANGUAGE = "pref_phone_language";

    /**
     * The four search-history keys are public so LocalConfigBusiness can store one JSON list of
     * strings under each.
     */
    public static final String ACTION_SEARCH_HISTORY_SITE = "preference_site_search_history";//站点

    public static final String ACTION_SEARCH_HISTORY_CAMERA = "preference_camera_search_history";//监控点

    public static final String ACTION_SEARCH_HISTORY_AREA = "preference_area_search_history";//区域

    public static final String ACTION_SEARCH_HISTORY_RESOURCE = "preference_resource_search_history";//资源

    private static final String TIME_ZONES_FORMAT = "time_zones";

    //设置本地码流方式
    private static final String PREF_STREAM_MODE = "preference_stream_mode";

    // 控件显示密度
    private static final String PREF_PHONE_DENSITY = "pref_phone_density";

    // 字体缩放比例
    private static final String PREF_PHONE_FONT_SCALE = "pref_phone_font_scale";

    //是否使用缩略图
    public static final String ACTIVITY_THUMBNAIL = "preference_activity_thumbnail";

    //设置网络类型
    public static final String NET_CONNECT_TYPE = "net_connect_type";

    private static final String RENDER_PRIVATE_DATA = "renderPrivateData_is_opening";

    private static final String TIMEOFFSET_IS_OPENING = "timeoffest_is_opening";
    private static AppPreferences mInstance;

    /**
     * Cached per instance once derived. It stays fixed for the process even if the four action
     * values change later.
     */
    private String mCipherKey = "";

    private Context mContext;

    private SharedPreferences mPrefs;

    /**
     * Reads the application context from HiModuleManager, so that manager must be set up before
     * the first getInstance() call.
     */
    private AppPreferences() {
        mContext = HiModuleManager.getInstance().getApplicationContext();
        mPrefs = mContext.getSharedPreferences("sharePreferencesName",
                Context.MODE_PRIVATE);
    }

    /**
     * Lazy and unsynchronized. Concurrent first calls from two threads could each build an
     * instance.
     */
    public static AppPreferences getInstance() {
        if (mInstance == null) {
            mInstance = new AppPreferences();
        }
        return mInstance;
    }

    /**
     * Derives the key used for the encrypted entries from the four action_* strings. Changing any
     * of them, or their order, makes values stored earlier undecryptable.
     */
    private String getCipherKey() {
        if (TextUtils.isEmpty(mCipherKey)) {
            // The concatenation order is capture, call, none, record. Other code depends on this
            // order.
            mCipherKey = getInstance().getActionCapture()
                    + getInstance().getActionCall()
                    + getInstance().getActionNone()
                    + getInstance().getActionRecord();
            StringBuilder sBuilder = new StringBuilder();
            // Each output element is the XOR of neighbouring chars, appended as its decimal int
            // text. For example, 'a'^'b' = 3 appends "3". The combined string can therefore be
            // longer than the input.
            for (int i = 0; i < mCipherKey.length() - 1; i++) {
                sBuilder.append(mCipherKey.charAt(i) ^ mCipherKey.charAt(i + 1));
            }
            sBuilder.append(mCipherKey.charAt(mCipherKey.length() - 1));
            // The result keeps only the first 16 chars. substring throws if the built string is
            // shorter than 16.
            mCipherKey = sBuilder.toString().substring(0, 16);
        }
        return mCipherKey;
    }

    public void setPhoneFontScale(float fontScale) {
        Editor sharedata = mPrefs.edit();
        sharedata.putFloat(PREF_PHONE_FONT_SCALE, fontScale);
        sharedata.commit();
    }

    public void setNetConnectType(int type) {
        Editor sharedata = mPrefs.edit();
        sharedata.putInt(NET_CONNECT_TYPE, type);
        sharedata.commit();
    }

    /**
     * Rebinds to another context's preferences file with the same name. Later reads and writes go
     * through this context.
     */
    public void setContext(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences("sharePreferencesName",
                Context.MODE_PRIVATE);
    }

    public void setPreferenceDataVersion(String name) {
        Editor sharedata = mPrefs.edit();
        sharedata.putString(PREFERENCE_DATA_VERSION, name);
        sharedata.commit();
    }

    public void saveString(String key, String value) {
        Editor editor = mPrefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setRenderPrivateDataOpening(boolean isOpening) {
        Editor editor = mPrefs.edit();
        editor.putBoolean(RENDER_PRIVATE_DATA, isOpening);
        editor.commit();
    }

    public String getPreferenceDataVersion() {
        return mPrefs.getString(PREFERENCE_DATA_VERSION, "");
    }

    /**
     * 设置码流类型
     *
     * @param mode int 码流类型
     */
    public void setPreferenceStreamMode(int mode) {
        Editor sharedata = mPrefs.edit();
        sharedata.putInt(PREF_STREAM_MODE, mode);
        sharedata.commit();
    }

    public void setCurrentVersion(String name) {
        Editor sharedata = mPrefs.edit();
        sharedata.putString(CURRENT_VERSION, name);
        sharedata.commit();
    }

    public void setActivityThumbnail(boolean enable) {
        Editor sharedata = mPrefs.edit();
        sharedata.putBoolean(ACTIVITY_THUMBNAIL, enable);
        sharedata.commit();
    }

    public String getCurrentVersion() {
        return mPrefs.getString(CURRENT_VERSION, "");
    }

    public void setPhoneDensity(int pref_density) {
        Editor sharedata = mPrefs.edit();
        sharedata.putInt(PREF_PHONE_DENSITY, pref_density);
        sharedata.commit();
    }

    /**
     * The stored value is the OSBSecurityUtil AES encryption of gcmId under the derived key, never the
     * plain id.
     */
    public void setGcmRegisterId(String gcmId) {
        Editor sharedata = mPrefs.edit();
        sharedata.putString(
                GCM_REGISTER_ID,
                OSBSecurityUtil.aesEncrypt(gcmId, getCipherKey()));
        sharedata.commit();
    }

    public void setTimeOffsetOpening(boolean isOpening) {
        Editor editor = mPrefs.edit();
        editor.putBoolean(TIMEOFFSET_IS_OPENING, isOpening);
        editor.commit();
    }

    /**
     * An empty stored value is returned as is, without decryption. Only non-empty values go
     * through the cipher.
     */
    public String getGcmRegisterId() {
        String gcmID = mPrefs.getString(GCM_REGISTER_ID, "");
        if (TextUtils.isEmpty(gcmID)) {
            return gcmID;
        }
        return OSBSecurityUtil.aesDecrypt(gcmID, getCipherKey());
    }


    public String getStringByKey(String oriKey) {
        return mPrefs.getString(oriKey, "");
    }

    public void setTimeZones(int timeZones) {
        Editor sharedata = mPrefs.edit();
        sharedata.putInt(TIME_ZONES_FORMAT, timeZones);
        sharedata.commit();
    }

    public String getActionCall() {
        return mPrefs.getString(ACTION_CALL, "");
    }

    /**
     * Stores "" rather than removing the key. Readers that treat an empty string as "no data" see
     * this as cleared.
     */
    public void resetValue(String key) {
        Editor sharedata = mPrefs.edit();
        sharedata.putString(key, "");
        sharedata.commit();
    }

    public String getActionCapture() {
        return mPrefs.getString(ACTION_CAPTURE, "");
    }

    public void setActionCall(String value) {
        Editor sharedata = mPrefs.edit();
        sharedata.putString(ACTION_CALL, value);
        sharedata.commit();
    }

    public String getActionRecord() {
        return mPrefs.getString(ACTION_RECORD, "");
    }

    public void setActionCapture(String value) {
        Editor sharedata = mPrefs.edit();
        sharedata.putString(ACTION_CAPTURE, value);
        sharedata.commit();
    }

    public String getActionNone() {
        return mPrefs.getString(ACTION_NONE, "");
    }

    public void setActionRecord(String value) {
        Editor sharedata = mPrefs.edit();
        sharedata.putString(ACTION_RECORD, value);
        sharedata.commit();
    }

    /**
     * Holds the JSON list written by LocalConfigBusiness.setControlInfos, stored encrypted.
     */
    public String getUserLoginInfo() {
        String info = mPrefs.getString(USER_LOGIN_INFO, "");
        if (TextUtils.isEmpty(info)) {
            return info;
        }
        return OSBSecurityUtil.aesDecrypt(info, getCipherKey());
    }

    public void setActionNone(String value) {
        Editor sharedata = mPrefs.edit();
        sharedata.putString(ACTION_NONE, value);
        sharedata.commit();
    }

    public int getNetConnectType() {
        // Defaults to 1 when the value was never set.
        return mPrefs.getInt(NET_CONNECT_TYPE, 1);
    }

    public void setUserLoginInfo(String info) {
        Editor sharedata = mPrefs.edit();
        sharedata.putString(
                USER_LOGIN_INFO,
                OSBSecurityUtil.aesEncrypt(info, getCipherKey()));
        sharedata.commit();
    }

    public void setPhoneLanguage(String language) {
        Editor sharedata = mPrefs.edit();
        sharedata.putString(PREF_PHONE_LANGUAGE, language);
        sharedata.commit();
    }

    public boolean isRenderPrivateDataOpening() {
        return mPrefs.getBoolean(RENDER_PRIVATE_DATA, false);
    }

    public int getPreferenceStreamMode() {
        return mPrefs.getInt(PREF_STREAM_MODE, 0);
    }

    public String getPhoneLanguage() {
        return mPrefs.getString(PREF_PHONE_LANGUAGE, "");
    }

    public float getPhoneFontScale() {
        // A return of 0 means no scale has been stored.
        return mPrefs.getFloat(PREF_PHONE_FONT_SCALE, 0);
    }

    public int getPhoneDensity() {
        return mPrefs.getInt(PREF_PHONE_DENSITY, 0);
    }

    public boolean isActivityThumbnail() {
        // Thumbnails default to enabled.
        return mPrefs.getBoolean(ACTIVITY_THUMBNAIL, true);
    }

    public int getTimeZones() {
        // Defaults to the CLIENT time type when unset.
        return mPrefs.getInt(TIME_ZONES_FORMAT, REQUEST_TIME_TYPE.CLIENT.getValue());
    }

    public boolean isTimeOffsetOpening() {
        return mPrefs.getBoolean(TIMEOFFSET_IS_OPENING, false);
    }

}
