package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.business.os.alarmlog.common.business.model.control.PushMessage;
import hik.common.os.alarmlog.IOSAlarmLogFactory;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.xcfoundation.XCError;

/**
 * 获取报警详情
 */
public class RequestAlarmDetailAction extends BaseInterAction {

    private PushMessage mPushMessage;
    private IOSAlarmLogEntity mAlarm;
    private OnRequestAlarmDetailFinishListener mOnRequestAlarmDetailFinishListener;

    public RequestAlarmDetailAction(PushMessage pushMessage, OnRequestAlarmDetailFinishListener listener) {
        mPushMessage = pushMessage;
        mOnRequestAlarmDetailFinishListener = listener;
    }


    /**
     * The listener is never called when no alarm was obtained, so failures without an entity go
     * unreported to it.
     */
    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (null != mOnRequestAlarmDetailFinishListener) {
            if (null != mAlarm) {
                mOnRequestAlarmDetailFinishListener.onRequestAlarmDetailFinish(mAlarm, error);
            }
        }
    }

    @Override
    public XCError run() {
        // Reset so that a reused action does not report a stale alarm.
        mAlarm = null;
        XCError error = new XCError();
        IOSAlarmLogService alarmLogService = IOSAlarmLogFactory.getAlarmLogService();
        // With no service available, the action returns an empty error and mAlarm stays null.
        if (null == alarmLogService) {
            return error;
        }
        mAlarm = alarmLogService.requestAlarmLogEntity(mPushMessage.transferPushMessage(), error);
        if (null != mAlarm) {
            // Detail is loaded into the fetched entity. Its error overwrites the same error
            // object.
            mAlarm.requestAlarmInfo(error);
        }
        return error;
    }

    public interface OnRequestAlarmDetailFinishListener {
        void onRequestAlarmDetailFinish(IOSAlarmLogEntity alarmLogEntity, XCError error);
    }
}
