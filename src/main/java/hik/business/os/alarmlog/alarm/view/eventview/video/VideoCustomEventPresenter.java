package hik.business.os.alarmlog.alarm.view.eventview.video;

import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.business.os.alarmlog.common.business.actions.CustomEventListAction;
import hik.business.os.alarmlog.common.business.actions.TriggerEventAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.alarmlog.common.business.param.PAGE_SERIAL;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads paged custom event rules and triggers a chosen event, reporting results back to the view.
 */
public class VideoCustomEventPresenter extends BasePresenter
        implements VideoCustomEventContract.IPresenter,
        CustomEventListAction.OnRequestEventListFinishListener,
        TriggerEventAction.OnTriggerFinishListener {
    private VideoCustomEventContract.IView mViewModule;

    public VideoCustomEventPresenter(VideoCustomEventContract.IView view) {
        mViewModule = view;
    }

    private void request(PAGE_SERIAL page) {
        CustomEventListAction action = new CustomEventListAction(this, page);
        new InterActionTask(action).execute();
    }

    /**
     * Each rule entity is cast to LabelInfo, so entities must implement it or a ClassCastException
     * follows; null input gives an empty list.
     */
    private List<LabelInfo> transfer(
            List<IOSAlarmUserDefinedEventRuleEntity> serviceInfoList) {
        List<LabelInfo> customEventList = new ArrayList<>();
        if (serviceInfoList != null) {
            for (IOSAlarmUserDefinedEventRuleEntity info : serviceInfoList) {
                customEventList.add((LabelInfo) info);
            }
        }
        return customEventList;
    }

    private void triggerEvent(LabelInfo customEvent) {
        TriggerEventAction action = new TriggerEventAction(this, customEvent);
        new InterActionTask(action).execute();
    }

    @Override
    public void onLoadMore() {
        request(PAGE_SERIAL.PAGE_NEXT);
    }

    @Override
    public void onRefresh() {
        request(PAGE_SERIAL.PAGE_FIRST);
    }

    @Override
    public void onRequestEventListFinish(
            XCError errorCode, List<IOSAlarmUserDefinedEventRuleEntity> eventList, boolean isHasNext) {
        // The list's refresh or load indicator is stopped before the result is inspected, on
        // success and on failure alike.
        mViewModule.refreshOrLoadFinish();
        if (KnownErrors.isEmptyError(errorCode)) {
            mViewModule.updateEvents(transfer(eventList), isHasNext);
        } else {
            // handleError returning true means a network error was already reported, so no second
            // message is shown.
            boolean networkError = handleError(errorCode);
            if (!networkError) {
                String msg = ErrorMessages.describe(errorCode);
                mViewModule.showFailedView(msg);
            }
        }
    }

    @Override
    public void onSendEvent(LabelInfo customEvent) {
        triggerEvent(customEvent);
    }

    /**
     * Success feedback is shown only while the view is still active; errors go to handleError
     * whatever the view state.
     */
    @Override
    public void onTriggerFinish(XCError errorCode) {
        if (KnownErrors.isSameError(KnownErrors.emptyError, errorCode)) {
            if (mViewModule.isActive()) {
                mViewModule.showSubmitSuccess(true);
            }
        } else {
            handleError(errorCode);
        }
    }
}
