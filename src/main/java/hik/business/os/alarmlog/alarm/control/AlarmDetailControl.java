package hik.business.os.alarmlog.alarm.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.contract.AlarmDetailContract;
import hik.business.os.alarmlog.alarm.view.AlarmAcknowledgeActivity;
import hik.business.os.alarmlog.alarm.view.AlarmDetailActivity;
import hik.business.os.alarmlog.alarm.view.ShortVideoActivity;
import hik.business.os.alarmlog.common.alarmpush.buiness.AlarmPushManager;
import hik.business.os.alarmlog.common.business.actions.AlarmMarkAction;
import hik.business.os.alarmlog.common.business.actions.CustomEventListAction;
import hik.business.os.alarmlog.common.business.actions.TriggerEventAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.alarmlog.common.business.param.PAGE_SERIAL;
import hik.business.os.alarmlog.common.utils.ActivityUtils;
import hik.business.os.alarmlog.common.utils.AlarmLogToastUtils;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.alarmlog.entity.OSALAlarmLogFileEntity;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the alarm detail screen: shows one alarm and steps backwards and forwards through
 * a list of alarms.
 */
public class AlarmDetailControl extends BasePresenter implements AlarmDetailContract.IPresenter,
        AlarmMarkAction.OnMarkFinishListener, CustomEventListAction.OnRequestEventListFinishListener,
        TriggerEventAction.OnTriggerFinishListener {

    private AlarmEvent mAlarm;

    private ArrayList<AlarmEvent> mAlarmList = new ArrayList<>();

    private AlarmDetailActivity mActivity;

    /**
     * The index may be -1 when the stored alarm is not in the stored list; then previous is
     * disabled and next moves to the first alarm.
     */
    private int mPosition; // 当前报警的索引值
    private AlarmDetailContract.IView mAlarmDetailViewModule;
    private AlarmPictureModuleControl mAlarmPictureModuleControl;

    public AlarmDetailControl(AlarmDetailActivity activity, AlarmDetailContract.IView alarmDetailViewModule) {
        mActivity = activity;
        mAlarmDetailViewModule = alarmDetailViewModule;
        mAlarmDetailViewModule.setPresenter(this);
        initSubControl();
        initData();
    }

    private static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void initData() {
        // Opened from a push notification: alarms come from the push manager, the first one is
        // shown, and the queue is cleared so the same alarms are not shown again.
        boolean isJump = AlarmPushManager.getInstance().getIsJump();
        if (isJump) {
            mAlarmList.clear();
            mAlarmList.addAll(AlarmPushManager.getInstance().getAlarms());
            if (mAlarmList.size() > 0) {
                mAlarm = mAlarmList.get(0);
                mPosition = 0;
            }
            AlarmPushManager.getInstance().clearAllAlarms();
        } else {
            mAlarm = (AlarmEvent) SharedDataStore.getInstance().get("alarm_detail");
            mAlarmList.clear();
            Object storedList = SharedDataStore.getInstance().get("alarm_list");
            // The list is optional; any other stored type leaves the list empty.
            if (storedList instanceof ArrayList<?>) {
                ArrayList<AlarmEvent> list = (ArrayList<AlarmEvent>) storedList;
                mAlarmList.addAll(list);
            }
            if (mAlarmList != null) {
                mPosition = mAlarmList.indexOf(mAlarm);
            }
        }
        // With no alarm, the view and the picture control are never set up, so later calls that
        // read mAlarm must not run.
        if (mAlarm == null) {
            return;
        }
        mAlarmDetailViewModule.setAlarm(mAlarm);
        mAlarmPictureModuleControl = new AlarmPictureModuleControl(mAlarmDetailViewModule.getAlarmPictureViewModule());
        mAlarmDetailViewModule.showTriggerEventButton(Server.isFunctionSupported(Server.Function.CUSTOM_EVENT));
        setFilpEnable();
        updateAlarmDetail();
    }

    private void initSubControl() {
        new AlarmInformationControl(mAlarmDetailViewModule.getAlarmInfoViewModule());
    }

    /**
     * Example: with 3 alarms and mPosition 2, previous is enabled and next is disabled.
     */
    private void setFilpEnable() {
        if (mPosition > 0) {
            mAlarmDetailViewModule.setLastEnable(true);
        } else {
            mAlarmDetailViewModule.setLastEnable(false);
        }
        if (mPosition < mAlarmList.size() - 1) {
            mAlarmDetailViewModule.setNextEnable(true);
        } else {
            mAlarmDetailViewModule.setNextEnable(false);
        }
    }

    private void showPictureViewModule() {
        // The picture section is shown only for alarms with pictures.
        boolean isShowPic = mAlarm.hasPictures();
        this.mAlarmDetailViewModule.showAlarmPictureViewModule(isShowPic);
    }

    /**
     * 有录像且服务器支持视频功能时显示视频
     */
    private void showVideoViewModule() {
        if (!mAlarm.isRecorded()) { // 没有录像
            mAlarmDetailViewModule.showAlarmVideoViewModule(false);
            return;
        }
        boolean isShowVideo = Server.isFunctionSupported(Server.Function.VIDEO);
        mAlarmDetailViewModule.showAlarmVideoViewModule(isShowVideo);
    }


    private void updateAlarmDetail() {
        EVENT_SOURCE_TYPE type = mAlarm.getEventSourceType2();
        // Person details are shown only for face-device and door sources.
        switch (type) {
            case EVENT_SOURCE_FACEDEV:
            case EVENT_SOURCE_DOOR:
                mAlarmDetailViewModule.showAlarmPersonViewModule(true);
                break;
            default:
                mAlarmDetailViewModule.showAlarmPersonViewModule(false);
                break;
        }
        // The cast requires every AlarmEvent shown here to also be an IOSAlarmLogEntity.
        boolean isShowShortVideo = ((IOSAlarmLogEntity) mAlarm).isLinkedVideo();
        mAlarmDetailViewModule.showShortVideoView(isShowShortVideo);
        showVideoViewModule();
        showPictureViewModule();
        mAlarmDetailViewModule.showAlarmInformationViewModule(true);
    }

    @Override
    public void alarmPushDetail() {
        // Re-runs initData so a new push replaces the current list and position.
        initData();
    }

    @Override
    public void finish() {
        mActivity.finish();
        if (mAlarmDetailViewModule != null) {
            mAlarmDetailViewModule.onDestroy();
        }
    }

    @Override
    public void gotoShortVideo() {
        OSALAlarmLogFileEntity linkedVideo = ((IOSAlarmLogEntity) mAlarm).getLinkedVideo();
        SharedDataStore.getInstance().put("file", linkedVideo);
        Intent intent = new Intent(mActivity,
                ShortVideoActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void jumpToAcknowledgeView() {
        // The acknowledge screen reads this key in its constructor, so it must be stored before
        // the activity starts.
        SharedDataStore.getInstance().put("alarm_detail", mAlarm);
        // The request code must match the check in onActivityResult.
        ActivityUtils.startActivityForResult(mActivity, AlarmAcknowledgeActivity.class, null,
                AlarmListControl.ALARM_REQUEST_ACKNOWLEDGE_CODE);
    }

    @Override
    public void mark(AlarmEvent alarm) {
        mActivity.showLoadingDialog();
        InterActionTask task = new InterActionTask(new AlarmMarkAction(this, alarm));
        task.execute();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AlarmListControl.ALARM_REQUEST_ACKNOWLEDGE_CODE && resultCode == Activity.RESULT_OK) {
            Toast.makeText(mActivity, R.string.os_hcm_AlarmAcknowledgeSuccess, Toast.LENGTH_SHORT).show();
            mAlarmDetailViewModule.updateAlarmAcknowledgeStatus();
        }
    }

    @Override
    public void onDestroy() {
        if (mAlarmDetailViewModule != null) {
            mAlarmDetailViewModule.onDestroy();
        }
    }

    @Override
    public void onMarkFinish(XCError error) {
        mActivity.dismissLoadingDialog();
        if (KnownErrors.isSameError(KnownErrors.emptyError, error)) {
            mAlarmDetailViewModule.updateAlarmMarkStatus();
            // The state is read after updateAlarmMarkStatus, so the event and the toast show the
            // new marked state.
            FlurryAnalysisEnum flurryAnalysisEnum = mAlarm.isAffirmed2() ? FlurryAnalysisEnum.ALARM_DETAILMARK : FlurryAnalysisEnum.ALARM_DETAILUNMARK;
            FlurryLogger.logEvent(flurryAnalysisEnum);
            AlarmLogToastUtils.showToast(mActivity, mActivity.getResources().getString(mAlarm.isAffirmed2() ? R.string.os_hcm_Marked : R.string.os_hcm_Unmarked), true);
        } else {
            AlarmLogToastUtils.showToast(mActivity, ErrorMessages.describe(error), false);
        }
    }

    @Override
    public void onRequestEventListFinish(XCError error, List<IOSAlarmUserDefinedEventRuleEntity> events,
                                         boolean hasMore) {
        mAlarmDetailViewModule.requestRequestEventComplete();
        if (KnownErrors.isSameError(KnownErrors.emptyError, error)) {
            ArrayList<LabelInfo> list = new ArrayList<>();
            for (IOSAlarmUserDefinedEventRuleEntity event : events) {
                // Each rule entity is cast to LabelInfo; a rule that is not one would throw here.
                list.add((LabelInfo) event);
            }
            mAlarmDetailViewModule.setEventList(list);
        } else {
            handleError(error);
        }
    }

    @Override
    public void onTriggerFinish(XCError error) {
        if (KnownErrors.isSameError(KnownErrors.emptyError, error)) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_CUSTOMEVENT);
            ToastUtil.showToast(mActivity, mActivity.getResources().getString(R.string.os_hcm_UploadCustomEventSuccess), Toast.LENGTH_SHORT);
            mAlarmDetailViewModule.showCustomEventViewModule(false);
        } else {
            handleError(error);
        }
    }

    @Override
    public void requestEventList(PAGE_SERIAL serial) {
        // The serial argument is ignored; the cached page is always requested.
        InterActionTask task = new InterActionTask(new CustomEventListAction(this, PAGE_SERIAL.PAGE_CACHE));
        task.execute();
    }

    @Override
    public void toLast() {
        // Callers must make sure a previous alarm exists; setFilpEnable disables the button at
        // index 0, and get would throw out of range otherwise.
        mAlarm = mAlarmList.get(mPosition - 1);
        mPosition--;
        mAlarmDetailViewModule.setAlarm(mAlarm);
        setFilpEnable();
        updateAlarmDetail();
    }

    @Override
    public void toNext() {
        // Callers must make sure a next alarm exists; the button is disabled at the last index.
        mAlarm = mAlarmList.get(mPosition + 1);
        mPosition++;
        mAlarmDetailViewModule.setAlarm(mAlarm);
        setFilpEnable();
        updateAlarmDetail();
    }

    @Override
    public void triggerEvent(LabelInfo event) {
        InterActionTask task = new InterActionTask(new TriggerEventAction(this, event));
        task.execute();
    }
}
