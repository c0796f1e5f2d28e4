package hik.common.os.authbusiness.push;

import android.content.Context;
import android.content.SharedPreferences;

import hik.common.hi.framework.manager.HiModuleManager;

/**
 * Lazily created singleton caching the push tokens in private shared preferences; an empty string
 * means no token. getInstance is not synchronized.
 */
public class PushConfigurePreference {
    private static PushConfigurePreference mSingleton = null;

    private String mKey = "";

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    private class ConfigPreferenceConstant {
        static final String PREFERENCE_NAME = "PushSharePreferencesName";
        static final String GCM_REGISTER_ID = "gcmRegisterID";
        static final String PREFERENCE_FCM_TOKEN = "fcm_token";
        static final String PREFERENCE_UPUSH_DEVICE_TOKEN = "u_push_device_token";
    }

    /**
     * Needs the application context from HiModuleManager to exist before the first getInstance
     * call.
     */
    private PushConfigurePreference() {
        mContext = HiModuleManager.getInstance().getApplicationContext();
        mSharedPreferences = mContext.getSharedPreferences(ConfigPreferenceConstant.PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    public static PushConfigurePreference getInstance() {
        if (mSingleton == null) {
            mSingleton = new PushConfigurePreference();
        }

        return mSingleton;
    }

    public String getFCMToken() {
        return mSharedPreferences.getString(ConfigPreferenceConstant.PREFERENCE_FCM_TOKEN, "");
    }

    public String getGCMRegisterID() {
        return mSharedPreferences.getString(ConfigPreferenceConstant.GCM_REGISTER_ID, "");
    }

    public String getUPushDeviceToken() {
        return mSharedPreferences.getString(ConfigPreferenceConstant.PREFERENCE_UPUSH_DEVICE_TOKEN, "");
    }

    /**
     * commit writes synchronously, so the value is persisted before the next read on any path.
     */
    public void saveGCMRegisterID(String registerId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(ConfigPreferenceConstant.GCM_REGISTER_ID, registerId);
        editor.commit();
    }

    public void setFCMToken(String token) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(ConfigPreferenceConstant.PREFERENCE_FCM_TOKEN, token);
        editor.commit();
    }

    public void setUPushDeviceToken(String token) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(ConfigPreferenceConstant.PREFERENCE_UPUSH_DEVICE_TOKEN, token);
        editor.commit();
    }
}
