package hik.business.os.alarmlog.entry;

import android.content.Context;
import android.view.ViewGroup;

import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;

import java.util.List;

/**
 * <p>
 * 主要负责从业务组件提供给ui组件的接口,使用src目录开发
 *
 */

public interface IOSAlarmLogBusinessHDEntry {

    /**
     * 获取报警列表
     *
     * @param context 。
     * @param parent  父ViewGroup
     * @return 报警列表
     */
    ICustomEventView getCustomEventListView(Context context, ViewGroup parent);


    /**
     * 批量创建Map报警
     *
     * @param context context
     * @param list    List<OSAlarmSourceInfo>
     */
    void startToMapAlarmListView(Context context, List<OSAlarmSourceInfo> list);
}
