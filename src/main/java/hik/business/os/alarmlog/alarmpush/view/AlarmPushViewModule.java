package hik.business.os.alarmlog.alarmpush.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.alarmlog.AlarmLogApplication;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.common.alarmpush.buiness.AlarmPushManager;
import hik.business.os.alarmlog.common.alarmpush.view.interfaces.IAlarmPushViewModule;
import hik.business.os.alarmlog.common.alarmpush.view.interfaces.IGlobalAlarmPushControl;
import hik.business.os.alarmlog.widget.SwipeDialog;

/**
 * 功能描述： 报警推送View层
 */
public class AlarmPushViewModule implements IAlarmPushViewModule {
    /**
     * Tied to mActivity; reset to null whenever the dialog must be rebuilt for a different
     * activity.
     */
    private SwipeDialog mAlarmDialog;
    private IGlobalAlarmPushControl mGlobalAlarmPushControl;

    /**
     * The activity the current dialog was built for, used to detect that the foreground activity
     * has changed.
     */
    private Activity mActivity;

    public AlarmPushViewModule(IGlobalAlarmPushControl globalAlarmPushControl) {
        mGlobalAlarmPushControl = globalAlarmPushControl;
    }

    @Override
    public void dismissDialog() {
        if (mAlarmDialog != null) {
            mAlarmDialog.dismiss();
        }
    }

    @Override
    public void setAlarmBitmap(FaceSnap alarm, Bitmap bitmap) {
        if (mAlarmDialog != null) {
            mAlarmDialog.setAlarmBitmap(alarm, bitmap);
        }
    }

    @Override
    public void showDialog(){
        // Shows nothing when there is no current activity.
        Activity activity = AlarmLogApplication.getInstance().getCurrentActivity();
        if ( activity != null) {
            // A dialog built for another activity cannot be reused
            if(mActivity != activity){
                mAlarmDialog = null;
            }
            mActivity = activity;
            boolean isPortrailt = true;
            // Orientation is read on every show, so a reused dialog is set to the current layout
            // by setPortrait below.
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isPortrailt = false;
            }
            if (mAlarmDialog == null) {
                mAlarmDialog = new SwipeDialog(mActivity, R.style.CustomDialogStyle, isPortrailt, true);
            }
            // The listener is set again on each show, even when the dialog is reused.
            mAlarmDialog.setListener(new SwipeDialog.SwipeDialogListener() {
                @Override
                public void cancelAction() {
                    dismissDialog();
                }

                @Override
                public void markAction(AlarmEvent alarm) {
                    // With no controller, all three actions do nothing, and the alarm stays in
                    // AlarmPushManager.
                    if (mGlobalAlarmPushControl != null) {
                        FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_MOVEMARK);
                        mGlobalAlarmPushControl.alarmMarkAction(alarm);
                        // The alarm leaves the manager after it is marked or postponed, not after
                        // it is dismissed or opened.
                        AlarmPushManager.getInstance().deletaAlarm(alarm);
                    }
                }

                @Override
                public void laterAction(AlarmEvent alarm) {
                    if (mGlobalAlarmPushControl != null) {
                        FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_MOVELATER);
                        mGlobalAlarmPushControl.alarmLaterAction(alarm);
                        AlarmPushManager.getInstance().deletaAlarm(alarm);
                    }
                }

                @Override
                public void intoDetailAction(AlarmEvent alarm) {
                    if (mGlobalAlarmPushControl != null) {
                        FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_JUMPTODETAIL);
                        mGlobalAlarmPushControl.alarmDetailAction();
                        // Dropping the reference makes the next showDialog build a new dialog,
                        // even for the same activity.
                        mAlarmDialog = null;
                    }
                }
            });
            mAlarmDialog.setPortrait(isPortrailt);
            mAlarmDialog.show();
        }
    }
}
