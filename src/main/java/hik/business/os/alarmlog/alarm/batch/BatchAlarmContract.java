package hik.business.os.alarmlog.alarm.batch;

import android.content.Intent;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.alarmlog.alarm.contract.AlarmListContract;

/**
 * 批量报警的Contract（View,Presenter)
 *
 */
public interface BatchAlarmContract {

    /**
     * View side of the batch acknowledge screen; it owns the embedded alarm list module.
     */
    interface IView extends MvpView<IPresenter> {
        /**
         * 获取报警列表ViewModule
         */

        AlarmListContract.IView getAlarmListViewModule();

        /**
         * 设置批量确认按钮是否可点击
         *
         * @param enable true 可点击 false 不可点击
         */
        void setBatchAlarmAcknowledgeBtnEnabl(boolean enable);

        /**
         * 切换选择按钮的文字
         *
         * @param isSelectAll true为全选，false为取消全选
         */
        void showSelectAllText(boolean isSelectAll);

    }

    /**
     * Presenter side; it forwards selection to the list control and reports the acknowledge result
     * to the calling screen.
     */
    interface IPresenter extends BaseModel {
        /**
         * 报警数目发生变化后的操作
         */
        void alarmNumberChange();

        /**
         * 跳转到批量确认界面
         */
        void jumpToAcknowledgeView();

        /**
         * 获取确认结果
         *
         * @param requestCode 请求码
         * @param resultCode  结果码
         * @param data        信息
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * 点击了返回键之后的操作
         */
        void onBack();

        /**
         * 全选报警
         *
         * @param isSelectAll true为全选，false为取消全选
         */
        void selectAllAlarm(boolean isSelectAll);

        /**
         * 切换全选文字
         *
         * @param isSelectAll true为全选，false为取消全选
         */
        void showSelectAllText(boolean isSelectAll);
    }
}
