package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.xcfoundation.XCError;

/**
 * 处理报警行为
 */

public class RequestAlarmAcknowledgeAction extends BaseInterAction
{

    private AlarmEvent alarm;
    private int mAlarmState;
    private OSAlarmPriority       mPriority;
    private OSAlarmCategory       mCategory;
    private String                mRemark;

    private OnRequestAlarmAcknowledgeFinishListener mListener;

    public RequestAlarmAcknowledgeAction(OnRequestAlarmAcknowledgeFinishListener listener,
                                         AlarmEvent alarm,
                                         OSAlarmPriority priority,
                                         OSAlarmCategory category,
                                         String remark,
                                         int acknowledgeState)
    {
        this.alarm = alarm;
        mListener = listener;
        mPriority = priority;
        mCategory = category;
        mRemark = remark;
        mAlarmState = acknowledgeState;
    }


    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            mListener.OnRequestAlarmAcknowledgeFinish(error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();

        // Sends the priority, category, remark and acknowledge state together in one call. The
        // outcome is reported through the error alone.
        alarm.affirmAlarm2(mPriority, mCategory, mRemark,mAlarmState, error);

        return error;
    }

    public interface OnRequestAlarmAcknowledgeFinishListener{
        void OnRequestAlarmAcknowledgeFinish(XCError error);
    }
}
