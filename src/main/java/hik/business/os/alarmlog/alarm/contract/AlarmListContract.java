package hik.business.os.alarmlog.alarm.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.alarmlog.alarm.alarmFilter.AlarmFilterActivity;
import hik.business.os.alarmlog.alarm.batch.BatchAlarmContract;
import hik.business.os.alarmlog.common.business.param.PAGE_SERIAL;

import java.util.List;

/**
 * 报警列表的Contract（View,Presenter)
 *
 */
public interface AlarmListContract {

    /**
     * View side of the alarm list, also embedded in the batch acknowledge screen.
     */
    interface IView extends MvpView<IPresenter> {
        /**
         * Ends the pull-to-refresh or load-more state once a request is done.
         */
        void refreshOrLoadFinish(boolean isSuccess);

        void showErrorMsg(String errorMsg);

        /**
         * 多选控制view的显示隐藏
         *
         * @param isShowAlarmDefenseOrDisarm true显示，false隐藏
         */
        void showOrHideMultiSelectView(boolean isShowAlarmDefenseOrDisarm);

        /**
         * Starts the refresh animation before a reload.
         */
        void startRefresh();

        /**
         * 报警列表更新
         */
        void updateAlarmList();

        /**
         * 报警列表更新的操作
         *
         * @param data      列表中的数据
         * @param hasMore   true代表还有下一页
         */
        void updateAlarmList(List<AlarmEvent> data, boolean hasMore);

        /**
         * 更新人脸抓拍图片
         *
         * @param id   抓拍标识
         * @param face 更新的图片
         */
        void updateImage(FaceSnap id, Bitmap face);

        /**
         * 更新人员抓拍图片
         * @param person 人员
         * @param face 图片
         */
        void updatePersonImage(PersonInfo person, Bitmap face);

        /**
         * 批量处理时,已经选中的时候进行更新
         *
         * @param dataList 选中的数据
         */
        void updateSelectAlarmList(List<AlarmEvent> dataList);

    }

    /**
     * Presenter side of the alarm list; with a batch presenter set it also reports selection
     * changes.
     */
    interface IPresenter extends BaseModel {
        /**
         * Closes the hosting screen.
         */
        void finish();

        /**
         * 获取最后的时间段类型
         */
        AlarmFilterActivity.TIME_INTERVAL getmTimeInterval();

        /**
         * 跳转到批量处理的界面
         */
        void jumpToBatchAlarmingActivity();

        /**
         * Asks the list to redraw without fetching data again.
         */
        void notifyDataChange();

        /**
         * 点击了某一报警后，进行的操作
         *
         * @param iUIAlarm 该次点击的报警
         */
        void onClickAlarmItem(AlarmEvent iUIAlarm);

        /**
         * 点击了报警过滤按钮后的操作
         */
        void onClickFilter();

        /**
         * 点击了批量处理时候，选中某个报警，进行的操作
         *
         * @param isCheck   进行的操作是选中，还是取消选中
         * @param iUIAlarm  该次点击对应的报警
         */
        void onClickSelectAlarmItem(boolean isCheck, AlarmEvent iUIAlarm);

        /**
         * 请求报警信息
         *
         * @param requestType 请求的类型
         */
        void requestAlarm(PAGE_SERIAL requestType, boolean isShorted);

        /**
         * 请求报警信息
         *
         * @param isShorted 更改过滤条件，true刷新，false下拉加载下一页
         */
        void requestAlarmRefresh(boolean isShorted);

        /**
         * 批量处理过程中的全选和取消全选，对应到内部为选中和取消选中
         *
         * @param isSelectAll true为全选，false为取消全选
         */
        void selectAllAlarm(boolean isSelectAll);

        /**
         * While this is set, the list is in batch mode and selection changes are reported to it.
         */
        void setBatchAlarmPresenter(BatchAlarmContract.IPresenter batchAlarmPresenter);

        /**
         * Applies the given selection to the list, such as after a batch acknowledge.
         */
        void updateSelectAlarmList(List<AlarmEvent> data);

    }

}
