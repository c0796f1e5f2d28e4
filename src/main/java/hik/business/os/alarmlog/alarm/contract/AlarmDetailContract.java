package hik.business.os.alarmlog.alarm.contract;

import android.content.Intent;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.business.os.alarmlog.alarm.view.AlarmInformationViewModule;
import hik.business.os.alarmlog.alarm.view.AlarmPictureViewModule;
import hik.business.os.alarmlog.alarm.view.AlarmVideoViewModule;
import hik.business.os.alarmlog.common.business.param.PAGE_SERIAL;

import java.util.ArrayList;

/**
 * 报警详情的Contract
 *
 */
public interface AlarmDetailContract {

    /**
     * View side of the alarm detail screen; it hosts the information, picture and video
     * sub-modules.
     */
    interface IView extends MvpView<IPresenter> {
        AlarmInformationViewModule getAlarmInfoViewModule();

        AlarmPictureViewModule getAlarmPictureViewModule();

        AlarmVideoViewModule getAlarmVideoViewModule();

        /**
         * Lets the presenter release the sub-modules when the screen is destroyed.
         */
        void onDestroy();

        /**
         * 请求所有Event信息完成后的操作
         */
        void requestRequestEventComplete();

        /**
         * Replaces the alarm shown, such as after stepping with toLast or toNext.
         */
        void setAlarm(AlarmEvent alarm);

        /**
         * 设置Alarm中的联动事件信息
         *
         * @param customEventList 视频中自定义标签的list
         */
        void setEventList(ArrayList<LabelInfo> customEventList);

        /**
         * 设置底部导航栏中上一个按钮是否可以点击
         *
         * @param isEnable 是否可以点击
         */
        void setLastEnable(boolean isEnable);

        /**
         * 设置底部导航栏中下一个按钮是否可以点击
         *
         * @param isEnable 是否可以点击
         */
        void setNextEnable(boolean isEnable);

        /**
         * Each show method toggles one section, so the presenter can hide parts that do not apply
         * to the current alarm.
         */
        void showAlarmInformationViewModule(boolean isShow);

        void showAlarmPersonViewModule(boolean isShow);

        void showAlarmPictureViewModule(boolean isShow);

        void showAlarmVideoViewModule(boolean isShow);

        void showCustomEventViewModule(boolean isShow);

        /**
         * Toggles the short video entry reached through gotoShortVideo.
         */
        void showShortVideoView(boolean isShow);

        /**
         * 是否显示联动事件
         *
         * @param isShow 是否显示
         */
        void showTriggerEventButton(boolean isShow);

        /**
         * 更新底部导航栏上的报警确认按钮状态
         */
        void updateAlarmAcknowledgeStatus();

        /**
         * 更新底部导航栏上的标注按钮状态
         */
        void updateAlarmMarkStatus();
    }

    /**
     * Presenter side of the alarm detail screen: navigation, acknowledge, mark and linked events.
     */
    interface IPresenter extends BaseModel {
        /**
         * Handles detail opened from an alarm push notification rather than from the list.
         */
        void alarmPushDetail();

        void finish();

        void gotoShortVideo();

        /**
         * 跳转到报警确认界面
         */
        void jumpToAcknowledgeView();

        /**
         * 标注事件
         *
         * @param alarm 该次标注对应的报警
         */
        void mark(AlarmEvent alarm);

        /**
         * Receives the result of the acknowledge screen opened by jumpToAcknowledgeView.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onDestroy();

        /**
         * The page type tells the request whether to refresh or load the next page.
         */
        void requestEventList(PAGE_SERIAL type);

        /**
         * 显示当前报警的上一条报警信息
         */
        void toLast();

        /**
         * 显示当前报警的下一条报警信息
         */
        void toNext();

        /**
         * 点击了联动事件自定义按钮进行的操作
         *
         * @param labelInfo 标签信息
         */
        void triggerEvent(LabelInfo labelInfo);
    }
}
