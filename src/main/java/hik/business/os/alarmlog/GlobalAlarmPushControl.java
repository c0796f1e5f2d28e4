package hik.business.os.alarmlog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.business.notify.AlarmImageManager;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.alarmlog.alarm.view.AlarmDetailActivity;
import hik.business.os.alarmlog.alarmpush.view.AlarmPushViewModule;
import hik.business.os.alarmlog.common.alarmpush.buiness.AlarmPushManager;
import hik.business.os.alarmlog.common.alarmpush.view.interfaces.IAlarmPushViewModule;
import hik.business.os.alarmlog.common.alarmpush.view.interfaces.IGlobalAlarmPushControl;
import hik.business.os.alarmlog.common.business.actions.AlarmMarkAction;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmDetailAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.alarmlog.common.business.model.control.PushMessage;
import hik.business.os.hcpintegratemodule.entry.IHCPIntegrateModuleEntry;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Shows pushed alarms as dialogs or opens video intercom, marks alarms, and shows alarm images as
 * they load.
 */
public class GlobalAlarmPushControl implements IGlobalAlarmPushControl,
        AlarmMarkAction.OnMarkFinishListener, RequestAlarmDetailAction.OnRequestAlarmDetailFinishListener, Observer {

    private IAlarmPushViewModule mViewModule;

    private AlarmEvent mAlarm;

    private Activity mActivity;
    private IHCPIntegrateModuleEntry mIHCPIntegrateModuleEntry;

    public GlobalAlarmPushControl() {
        // mViewModule is always null here, so the view module is created on every construction.
        if (mViewModule == null) {
            mViewModule = new AlarmPushViewModule(this);
        }
        // Registered as an observer of the shared image manager; onDestroy must be called to
        // remove it, or this instance stays reachable.
        AlarmImageManager.getInstance().addObserver(this);
        mIHCPIntegrateModuleEntry = HiModuleManager.getInstance().getNewObjectWithInterface(IHCPIntegrateModuleEntry.class);
    }

    private PushMessage getLastPushMessage() {
        return AlarmPushManager.getInstance().getPushMessage();
    }


    // 处理报警
    private void handleAlarm(PushMessage pushMessage) {
        // Alarms are ignored entirely on the pad app type; getCustomInfo returning null here would
        // throw.
        if (HiConfig.getInstance().getCustomInfo("/hcp/appType").equals("pad")) {
            return;
        }

        // 1 means a logout or login-timeout notice with a fifth ext field: toast the title and
        // stop. -1 means such a notice without that field: drop it. 0 means a normal alarm.
        int needHandleAlarm = needHandleAlarm(pushMessage);
        if (needHandleAlarm == 1) {
            handleAlarmFinish(pushMessage.getTitle());
            return;
        } else if (needHandleAlarm == -1) {
            return;
        }
        RequestAlarmDetailAction requestAlarmDetailAction = new RequestAlarmDetailAction(pushMessage,
                this);
        InterActionTask task = new InterActionTask(requestAlarmDetailAction);
        task.execute();
    }

    private void handleAlarmFinish(String title) {
        // mActivity may be null if no activity has resumed and the framework has none current.
        ToastUtil.showToast(mActivity, title, Toast.LENGTH_SHORT);
    }

    @Override
    public void alarmDetailAction() {
        Intent intent = new Intent();
        intent.setClass(HiFrameworkApplication.getInstance().getCurrentActivity(),
                AlarmDetailActivity.class);
        HiFrameworkApplication.getInstance().getCurrentActivity().startActivity(intent);
    }

    @Override
    public void alarmLaterAction(AlarmEvent alarm) {
        AlarmPushManager.getInstance().deletaAlarm(alarm);
    }

    @Override
    public void alarmMarkAction(AlarmEvent alarm) {
        mAlarm = alarm;
        AlarmMarkAction markAction = new AlarmMarkAction(this, alarm);
        InterActionTask task = new InterActionTask(markAction);
        task.execute();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivity = activity;
        // A message stored while no activity was available is handled on the next resume, then
        // deleted so it is handled only once.
        PushMessage pushMessage = getLastPushMessage();
        if (pushMessage != null) {
            handleAlarm(pushMessage);
            AlarmPushManager.getInstance().deletePushMessage();
        }
    }

    @Override
    public void onMarkFinish(XCError error) {
        // Errors are toasted except an empty error (success) and invalid session or unactivated
        // license; the alarm is removed from the manager in every case.
        if (!KnownErrors.isSameError(KnownErrors.emptyError, error)) {
            if (!(KnownErrors.isSameError(error, KnownErrors.protocolInvalidSession) ||
                    KnownErrors.isSameError(error, KnownErrors.licenseNotActivated))) {
                String err_reason = ErrorMessages.describe(error);
                ToastUtil.showToast(mActivity, err_reason, Toast.LENGTH_SHORT);
            }
        }
        AlarmPushManager.getInstance().deletaAlarm(mAlarm);
        mAlarm = null;
    }

    @Override
    public void onRequestAlarmDetailFinish(IOSAlarmLogEntity alarm, XCError error) {
        LogUtil.log("报警推送测试", "   GlobalAlarmPushControl     onRequestAlarmDetailFinish   ");
        // Invalid session and unactivated license end quietly without showing anything; other
        // errors are toasted and then the alarm, if not null, is still shown.
        if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            LogUtil.log("报警推送测试", "   GlobalAlarmPushControl     请求详情失败   ");
            if (KnownErrors.isSameError(error, KnownErrors.protocolInvalidSession) ||
                    KnownErrors.isSameError(error, KnownErrors.licenseNotActivated)) {
                return;
            } else {
                String err_reason = ErrorMessages.describe(error);
                ToastUtil.showToast(mActivity, err_reason, Toast.LENGTH_SHORT);
            }

        }
        if (alarm != null) {
            if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.6.0.0") && (alarm.getLocKey().equals("AlarmType315") ||
                    alarm.getLocKey().equals("AlarmType344"))) {
                LogUtil.log("报警推送测试", "   GlobalAlarmPushControl     gotoVideoIntercom   ");
                if (mIHCPIntegrateModuleEntry != null) {
                    mIHCPIntegrateModuleEntry.gotoVideoIntercom(mActivity, (AlarmEvent) alarm);
                }
            } else {
                AlarmPushManager.getInstance().setAlarm((AlarmEvent) alarm);
                LogUtil.log("报警推送测试", "   GlobalAlarmPushControl     showDialog   ");
                mViewModule.showDialog();
            }
        }
    }

    @Override
    public void receiveAlarmPush(Map<String, Object> bundle) {
        // Both message and ext are required, while args may be null; a push missing either is
        // ignored.
        String messageTitle = (String) bundle.get("message");
        String ext = (String) bundle.get("ext");
        String args = (String) bundle.get("args");
        if (messageTitle != null && ext != null) {
            PushMessage pushMessage = new PushMessage(messageTitle, ext, args);
            mActivity = HiFrameworkApplication.getInstance().getCurrentActivity();
            handleAlarm(pushMessage);
        }
    }

    private int needHandleAlarm(PushMessage pushMessage) {
        if (pushMessage == null) return 0;
        if (pushMessage.getMessage().equals("AlarmLogout") || pushMessage.getMessage().equals("AlarmLoginTimeout")) {
            // Example: for ext "a,b,c,d,e" the split gives 5 fields and params[4] is "e", so the
            // result is 1. For "a,b,c,d" there are only 4 fields, so the result is -1.
            String[] params = pushMessage.getExt().split(",");
            if (params.length > 4) {
                if (TextUtils.isEmpty(params[4])) {
                    return -1;
                }
                return 1;
            }
            return -1;
        }
        return 0;
    }

    public void onDestroy() {
        AlarmImageManager.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof AlarmImageManager) {
            // Expects a map holding the loaded bitmap and its face snap; a missing face snap
            // throws at toString.
            Map<String, Object> alarmBitmap = (Map<String, Object>) arg;
            Bitmap bitmap = (Bitmap) alarmBitmap.get("image_load_bitmap");
            FaceSnap faceSnap = (FaceSnap) alarmBitmap.get("image_load_alarm_picture");
            LogUtil.log("报警图片", "   AlarmListControl    " + faceSnap.toString());
            mViewModule.setAlarmBitmap(faceSnap, bitmap);
        }
    }

}
