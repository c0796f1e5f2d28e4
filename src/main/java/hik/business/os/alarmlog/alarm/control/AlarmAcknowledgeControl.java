package hik.business.os.alarmlog.alarm.control;

import android.app.Activity;
import android.util.Pair;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.alarmlog.alarm.batch.SelectedAlarmManager;
import hik.business.os.alarmlog.alarm.view.AlarmAcknowledgeModule;
import hik.business.os.alarmlog.alarm.view.interfaces.IAcknowledgeControl;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmAcknowledgeAction;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmCategory;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmCategoryAction;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmPriority;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmPriorityAction;
import hik.business.os.alarmlog.common.business.actions.RequestBatchAffirmAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 报警确认过滤交互 presenter 实现
 */
public class AlarmAcknowledgeControl extends BasePresenter
        implements IAcknowledgeControl, RequestAlarmAcknowledgeAction.OnRequestAlarmAcknowledgeFinishListener,
        RequestAlarmCategoryAction.OnRequestAlarmCategoryFinishListener,
        RequestAlarmPriorityAction.OnRequestAlarmPriorityFinishListener,
        RequestBatchAffirmAction.OnRequestBatchAffirmFinishListener {

    /**
     * Presenter for the acknowledge screen: handles either one alarm or the current batch
     * selection, and loads the category and priority lists on creation.
     */
    private AlarmAcknowledgeModule module;
    private AlarmEvent mAlarm;
    private BaseActivity mActivity;

    public AlarmAcknowledgeControl(BaseActivity baseActivity) {
        super(baseActivity);
        this.mActivity = baseActivity;
        module = AlarmAcknowledgeModule.newInstance(baseActivity.getRootView());
        module.setControl(this);
        initData();
    }

    /**
     * Reads the alarm the detail screen stored under "alarm_detail"; it may be null when the
     * screen is opened for a batch selection.
     */
    private void initData() {
        mAlarm = (AlarmEvent) SharedDataStore.getInstance()
                .get("alarm_detail");
        // Both list requests are started together, each showing the loading indicator and each
        // dismissing it on completion.
        getCategoryData();
        getPriorityData();
    }

    @Override
    public void OnRequestAlarmAcknowledgeFinish(XCError error) {
        module.dismissLoading();
        // Only the empty error counts as success; on success RESULT_OK is set so the caller can
        // report it and refresh.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_CONFIRM);
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        } else {
            handleError(error);
        }
    }

    /**
     * 确认过滤
     */
    @Override
    public void confirmAcknowledge(OSAlarmCategory category, OSAlarmPriority priority,
                                   String remark) {
        module.showLoading();
        if (priority != null) {
            LogUtil.log("确认过滤", "==requestAlarm===mPriority====levelname = "
                    + priority.getLevelName() + "=  levle=" + priority.getLevel());
        } else {
            LogUtil.log("确认过滤", "==requestAlarm===mPriority====null");
        }
        if (category != null) {
            LogUtil.log("确认过滤", "==requestAlarm===mCategory====categoryname = "
                    + category.getName() + "=  number =  "
                    + category.getNumber());
        } else {
            LogUtil.log("确认过滤", "==requestAlarm===mCategory====categoryname = null");
        }
        LogUtil.log("确认过滤", "==requestAlarm===remark====  " + remark);

        // A non-empty batch selection takes precedence over the single alarm, so a leftover
        // selection is acknowledged instead of mAlarm.
        InterActionTask interActionTask = null;
        if (SelectedAlarmManager.getInstance().getSelectedSize() > 0) {
            RequestBatchAffirmAction batchAffirmAction = new RequestBatchAffirmAction(this,
                    SelectedAlarmManager.getInstance().getSelectedIUIAlarms(), priority, category, remark);
            interActionTask = new InterActionTask(batchAffirmAction);
        } else {
            if (mAlarm == null) {
                // Returns with the loading indicator still shown, because showLoading was called
                // above and nothing dismisses it on this path.
                return;
            }
            RequestAlarmAcknowledgeAction requestAction = new RequestAlarmAcknowledgeAction(this, mAlarm,
                    priority, category, remark, 2);
            interActionTask = new InterActionTask(requestAction);
        }
        interActionTask.execute();
    }

    @Override
    public void finishView() {
        mActivity.finish();
    }

    @Override
    public void getCategoryData() {
        module.showLoading();
        RequestAlarmCategory action = new RequestAlarmCategory();
        action.getCategoryList(this);
    }

    @Override
    public void getPriorityData() {
        module.showLoading();
        RequestAlarmPriority action = new RequestAlarmPriority();
        action.getPriorityList(this);
    }

    @Override
    public void onRequestAlarmCategoryFinish(XCError error, ArrayList<OSAlarmCategory> osAlarmCategories) {
        module.dismissLoading();
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            module.showInitCategoryData(osAlarmCategories);
            // The dialog is opened only if the module asks for it, so an open picker gets the
            // fresh list.
            if (module.isShowDialog()) {
                module.showCategoryDialog(osAlarmCategories);
            }
        } else {
            handleError(error);
        }
    }

    @Override
    public void onRequestAlarmPriorityFinish(XCError error, ArrayList<OSAlarmPriority> priorities) {
        module.dismissLoading();
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            if (module.isShowDialog()) {
                module.showPriorityDialog(priorities);
            }
            module.showInitPriorityData(priorities);
        } else {
            handleError(error);
        }
    }

    @Override
    public void onRequestBatchAffirmFinish(XCError error, ArrayList<Pair<IOSAlarmLogEntity, XCError>> array) {
        module.dismissLoading();
        if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            handleError(error);
            mActivity.finish();
            return;
        }
        // The total is read before clear(), otherwise the toast would always report zero.
        int total = SelectedAlarmManager.getInstance().getSelectedSize();
        int failCount = 0;
        // The selection is rebuilt from the response, so afterwards it holds every returned alarm,
        // not only the failed ones.
        SelectedAlarmManager.getInstance().clear();
        for (Pair pair : array) {
            XCError errorTemp = (XCError) pair.second;
            // A null error or error code 0 counts as success for that alarm.
            if (errorTemp != null && errorTemp.getErrorCode() != 0) {
                failCount++;
            }
            SelectedAlarmManager.getInstance().addIUIAlarm((AlarmEvent) pair.first);
        }
        module.showToast(total, failCount);
        // RESULT_OK is set only when every alarm succeeded; a partial failure finishes the screen
        // with no result.
        if (failCount == 0) {
            mActivity.setResult(Activity.RESULT_OK);
        }
        mActivity.finish();
    }
}
