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

public interface IOSAlarmLogBusinessPhoneEntry {

    /**
     * Phone获取报警列表
     *
     * @param context 。
     * @param parent  父ViewGroup
     * @return Phone端报警列表
     */
    ICustomEventView getCustomEventListView(Context context, ViewGroup parent, ViewGroup topView);


    /**
     * 批量创建Map报警
     *
     * @param context context
     * @param list    List<OSAlarmSourceInfo>
     */
    void startToMapAlarmListView(Context context, List<OSAlarmSourceInfo> list);
}
