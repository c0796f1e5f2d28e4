package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * 切换报警的标记状态
 */
public class AlarmMarkAction extends BaseInterAction {
    private IOSAlarmLogEntity mAlarm;
    private OnMarkFinishListener mListener;

    /**
     * The alarm must be an IOSAlarmLogEntity, or the cast throws.
     */
    public AlarmMarkAction(OnMarkFinishListener listener, AlarmEvent alarmLog) {
        mAlarm = (IOSAlarmLogEntity) alarmLog;
        mListener = listener;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            mListener.onMarkFinish(error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // Toggles the mark: a marked alarm is unmarked and the reverse.
        mAlarm.editAlarmMark(!mAlarm.isMarked(), error);
        return error;
    }

    public interface OnMarkFinishListener {
        void onMarkFinish(XCError error);
    }
}
