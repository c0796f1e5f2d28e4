package hik.business.os.alarmlog.alarm.view.interfaces;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.ArrayList;

/**
 * View side of the acknowledge screen; "show...Dialog" opens a picker, "showInit..." fills the
 * initial values.
 */
public interface IAlarmAcknowledgeViewModeule {

    void showCategoryDialog(ArrayList<OSAlarmCategory> osAlarmCategoryList);

    void showPriorityDialog(ArrayList<OSAlarmPriority> osAlarmPriorityList);

    void showInitCategoryData(ArrayList<OSAlarmCategory> osAlarmCategoryList);

    void showInitPriorityData(ArrayList<OSAlarmPriority> osAlarmPriorityList);

    void showToast(int totalNum, int errorNum);

}
