package hik.business.os.HikcentralMobile.core.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import hik.business.os.HikcentralMobile.core.constant.SEARCH_HISTORY_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.PlateInfo;
import hik.business.os.HikcentralMobile.core.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 本地配置模块实现
 */

public class LocalConfigBusiness implements LocalConfigApi {
    /**
     * Façade over AppPreferences. Only cachedVersion, currentVersion and the flags hold state
     * here.
     */
    private final String tag = "LocalConfigBusiness";


    private static LocalConfigBusiness singleInstance;


    private boolean isLoaded = false;

    private boolean isChanged = false;


    /**
     * Synchronized, so only one instance is created even under concurrent first calls.
     */
    public static synchronized LocalConfigApi getInstance() {
        if (singleInstance == null) {
            singleInstance = new LocalConfigBusiness();
        }
        return singleInstance;
    }

    private String cachedVersion = "";//版本号

    private String currentVersion = "";//当前版本号

    public LocalConfigBusiness() {
    }

    @Override
    public void setCurrentVersion(String originVersion) {
        AppPreferences.getInstance().setCurrentVersion(originVersion);
    }

    private String getSearchHistoryKey(SEARCH_HISTORY_TYPE type) {
        // Falls back to " " for a type that is not mapped, so such types share one preferences
        // entry.
        String key = " ";
        switch (type) {
            case SITE:
                key = AppPreferences.ACTION_SEARCH_HISTORY_SITE;
                break;
            case CAMERA:
                key = AppPreferences.ACTION_SEARCH_HISTORY_CAMERA;
                break;
            case AREA:
                key = AppPreferences.ACTION_SEARCH_HISTORY_AREA;
                break;
            case RESOURCE:
                key = AppPreferences.ACTION_SEARCH_HISTORY_RESOURCE;
                break;
            default:
        }
        return key;
    }

    @Override
    public int getDensity() {
        return AppPreferences.getInstance().getPhoneDensity();
    }

    @Override
    public void setLanguage(String language) {
        AppPreferences.getInstance().setPhoneLanguage(language);
    }

    @Override
    public float getFontScale() {
        return AppPreferences.getInstance().getPhoneFontScale();
    }

    @Override
    public void setActionNone(String value) {
        AppPreferences.getInstance().setActionNone(value);
    }


    @Override
    public String getLanguage() {
        return AppPreferences.getInstance().getPhoneLanguage();
    }


    @Override
    public void setActionRecord(String value) {
        AppPreferences.getInstance().setActionRecord(value);
    }

    /**
     * 设置码流类型
     *
     * @param mode int 码流类型
     */
    @Override
    public void setStreamMode(int mode) {
        AppPreferences.getInstance().setPreferenceStreamMode(mode);
    }

    @Override
    public int getStreamMode() {
        return AppPreferences.getInstance().getPreferenceStreamMode();
    }

    @Override
    public void setActionCapture(String value) {
        AppPreferences.getInstance().setActionCapture(value);
    }

    /**
     * Decrypts the stored JSON. Empty data or malformed JSON yields a new empty list.
     */
    @Override
    public List<PlateInfo> getControlInfos() {
        String info = AppPreferences.getInstance().getUserLoginInfo();
        if (TextUtils.isEmpty(info)) {
            return new ArrayList<>();
        }
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<PlateInfo>>() {
            }.getType();
            // Gson may return null for a JSON "null" literal.
            List<PlateInfo> infos = gson.fromJson(info, type);
            return infos;
        } catch (JsonSyntaxException e) {
            return new ArrayList<>();
        }
    }

    @Override
    public void setControlInfos(List<PlateInfo> controlInfos) {
        // Serializes through GsonUtils' Gson, while the read path uses a plain new Gson().
        String info = GsonUtils.getGson().toJson(controlInfos);
        AppPreferences.getInstance().setUserLoginInfo(info);
    }

    @Override
    public void setActionCall(String value) {
        AppPreferences.getInstance().setActionCall(value);
    }

    @Override
    public String getCurrentVersion() {
        currentVersion = AppPreferences.getInstance().getCurrentVersion();
        return currentVersion;
    }

    @Override
    public String getActionCapture() {
        return AppPreferences.getInstance().getActionCapture();
    }

    @Override
    public void setDataVersion(String dataVersion) {
        AppPreferences.getInstance().setPreferenceDataVersion(dataVersion);
    }

    /**
     * Keeps at most 10 entries, newest first. For example, with 10 stored items and a new one, the
     * last is dropped and the new one goes to index 0.
     */
    @Override
    public void addSearchHistory(SEARCH_HISTORY_TYPE type, String history) {
        String searchKey = getSearchHistoryKey(type);
        List<String> oldHistory = getSearchHistory(type);
        boolean isContain = false;
        for (String str : oldHistory) {
            if (str != null && str.equals(history)) {
                isContain = true;
                break;
            }
        }
        if (isContain) {
            // List.remove(Object) drops only the first equal element.
            oldHistory.remove(history);
        }
        if (oldHistory.size() == 10) {
            oldHistory.remove(9);
        } else if (oldHistory.size() > 10) {
            for (int index = 10; index < oldHistory.size(); index++) {
                oldHistory.remove(index);
            }
        }
        oldHistory.add(0, history);
        String str = GsonUtils.getGson().toJson(oldHistory);
        AppPreferences.getInstance().saveString(searchKey, str);
    }

    @Override
    public void setFontScale(float scaleValue) {
        AppPreferences.getInstance().setPhoneFontScale(scaleValue);
    }


    @Override
    public List<String> getSearchHistory(SEARCH_HISTORY_TYPE type) {
        String searchKey = getSearchHistoryKey(type);
        List<String> defaultHistorys = new ArrayList<>();
        String object = AppPreferences.getInstance().getStringByKey(searchKey);
        // A stored "" (including after clearSearchHistory) maps to a new empty list. Otherwise the
        // stored JSON is parsed as a list of strings.
        return object.isEmpty() ? defaultHistorys : GsonUtils.getGson().fromJson(object, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    @Override
    public void clearSearchHistory(SEARCH_HISTORY_TYPE type) {
        String searchKey = getSearchHistoryKey(type);
        AppPreferences.getInstance().resetValue(searchKey);
    }

    @Override
    public void removeSearchHistory(SEARCH_HISTORY_TYPE type, String history) {
        String searchKey = getSearchHistoryKey(type);
        List<String> archiveSearchHistory = getSearchHistory(type);
        Iterator it = archiveSearchHistory.iterator();
        while (it.hasNext()) {
            String his = (String) it.next();
            // his.equals throws on a null element in the stored list.
            if (his.equals(history)) {
                it.remove();
            }
        }
        // The list is rewritten even when nothing matched.
        String str = GsonUtils.getGson().toJson(archiveSearchHistory);
        AppPreferences.getInstance().saveString(searchKey, str);
    }

    @Override
    public void setDensity(int density) {
        AppPreferences.getInstance().setPhoneDensity(density);
    }

    @Override
    public String getDataVersion() {
        return AppPreferences.getInstance().getPreferenceDataVersion();
    }
}
