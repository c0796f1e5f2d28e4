package hik.business.os.alarmlog.common.utils;

import android.content.Context;
import android.content.res.Resources;

import hik.business.os.alarmlog.common.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * OSAlarmCategory OSAlarmPriority 无 name 字段 ，工具类取静态数据,报警严重性
 *
 */

public class AlarmStaticDataUtils {

    /**
     * Category number to localized name, keys 0 to 4.
     */
    private HashMap<Integer, String> mAlarmCategoryData;
    /**
     * Priority level to localized name, keys 1 to 3 only.
     */
    private HashMap<Integer, String> mAlarmPriorityData;
    private static AlarmStaticDataUtils instance;

    /**
     * 单例模式获取工具类实例
     * @return
     */
    public static AlarmStaticDataUtils getInstance() {
        // Creation is guarded by the class lock so concurrent callers share one instance.
        synchronized (AlarmStaticDataUtils.class) {
            if (instance == null) {
                instance = new AlarmStaticDataUtils();
            }
            return instance;
        }
    }

    /**
     * Reads the strings from the application context, so names follow the locale in effect at
     * construction.
     */
    private AlarmStaticDataUtils() {
        //初始化数据
        Context mContext = HiFrameworkApplication.getInstance();
        mAlarmCategoryData = new HashMap<>(5);
        Resources resources = mContext.getResources();
        mAlarmCategoryData.put(0, resources.getString(R.string.os_hcm_AlarmUnspecified));//未知
        mAlarmCategoryData.put(1, resources.getString(R.string.os_hcm_AlarmTrue));//真警
        mAlarmCategoryData.put(2, resources.getString(R.string.os_hcm_AlarmFalse));//假警
        mAlarmCategoryData.put(3, resources.getString(R.string.os_hcm_AlarmToConfirm));//待确认
        mAlarmCategoryData.put(4, resources.getString(R.string.os_hcm_AlarmReconfimr));//再确定
        mAlarmPriorityData = new HashMap<>(3);
        mAlarmPriorityData.put(1, resources.getString(R.string.os_hcm_High));//高
        mAlarmPriorityData.put(2, resources.getString(R.string.os_hcm_Middle));//中
        mAlarmPriorityData.put(3, resources.getString(R.string.os_hcm_Low));//低
    }

    /**
     * 根据number获取描述
     * @param number
     * @return
     */
    public String getCategoryNameByNumber(int number) {
        // A number outside 0 to 4 returns null.
        String categoryName = mAlarmCategoryData.get(number);
        // Clears the shared instance after each lookup, so the next getInstance builds a new one
        // and rereads the strings.
        instance = null;
        return categoryName;
    }

    /**
     * 根据level获取描述
     * @param level
     * @return
     */
    public String getPriorityNameByLevel(int level) {
        // A level outside 1 to 3, including 0, returns null.
        String priorityName = mAlarmPriorityData.get(level);
        // Same reset as for categories; the next getInstance rereads the strings.
        instance = null;
        return priorityName;
    }


    /**
     * 数据转换
     * @param osAlarmCategories
     * @return
     */
    public List<String> transformCategoryToStrings(List<OSAlarmCategory> osAlarmCategories) {
        // The output keeps input order and length; entries with no name and an unknown number
        // become null.
        List<String> list = new ArrayList<>();
        for (OSAlarmCategory osAlarmCategory : osAlarmCategories) {
            // A name from the server takes precedence; the local table is only a fallback.
            list.add((null != osAlarmCategory.getName()) ?
                    osAlarmCategory.getName() :
                    getCategoryNameByNumber(osAlarmCategory.getNumber()));
        }
        return list;
    }

    /**
     * 数据转换
     * @param osAlarmPriorities
     * @return
     */
    public List<String> transformPriorityToStrings(List<OSAlarmPriority> osAlarmPriorities) {
        List<String> list = new ArrayList<>();
        for (OSAlarmPriority osAlarmPriority : osAlarmPriorities) {
            // A level name from the server takes precedence over the local table.
            list.add(null != osAlarmPriority.getLevelName() ?
                    osAlarmPriority.getLevelName() :
                    getPriorityNameByLevel(osAlarmPriority.getLevel()));
        }
        return list;
    }
}
