package hik.business.os.HikcentralMobile.core.config;

import hik.business.os.HikcentralMobile.core.constant.SEARCH_HISTORY_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.PlateInfo;

import java.util.List;

/**
 * Local settings facade: data versions, per-type search history, display metrics, custom action
 * strings and control plate info.
 */
public interface LocalConfigApi {


    //-------公共数据接口--begin-------

    //获取数据版本
    String getDataVersion();

    //获取搜索历史
    List<String> getSearchHistory(SEARCH_HISTORY_TYPE type);

    //设置字体缩放比例
    void setFontScale(float scaleValue);

    void setStreamMode(int mode);

    /**
     * Puts history at the front of the list, removing an equal earlier entry.
     */
    void addSearchHistory(SEARCH_HISTORY_TYPE type, String history);

    void setDataVersion(String dataVersion);

    /**
     * Stored encrypted under the user_login_info key.
     */
    void setControlInfos(List<PlateInfo> controlInfos);

    String getCurrentVersion();

    void clearSearchHistory(SEARCH_HISTORY_TYPE type);

    void removeSearchHistory(SEARCH_HISTORY_TYPE type, String history);

    void setCurrentVersion(String version);

    void setDensity(int density);

    //-------公共数据接口--end-------

    String getActionCapture();

    void setActionCall(String value);

    List<PlateInfo> getControlInfos();

    void setActionCapture(String value);

    int getStreamMode();

    void setActionRecord(String value);

    String getLanguage();

    void setActionNone(String value);

    float getFontScale();

    void setLanguage(String language);

    int getDensity();
}
