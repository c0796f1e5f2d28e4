package hik.business.os.alarmlog.alarm.alarmFilter.contract;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;

import java.util.ArrayList;

/**
 * Pairs the category filter screen's view with its control, which loads categories asynchronously
 * and shows a loading dialog meanwhile.
 */
public interface AlarmFilterWithCategoryContract {

    interface IAlarmFilterWithCategoryControl {
        void onItemClick(int position);
    }

    interface IAlarmFilterWithCategoryViewModule {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void setData(ArrayList<OSAlarmCategory> alarmCategoryList);

        void setSelectItem(OSAlarmCategory item);

        void setIAlarmFilterWithCategoryControl(IAlarmFilterWithCategoryControl control);
    }
}
