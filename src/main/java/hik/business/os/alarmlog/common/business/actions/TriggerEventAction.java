package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.xcfoundation.XCError;

public class TriggerEventAction extends BaseInterAction
{
    private OnTriggerFinishListener mListener;
    private LabelInfo mEvent;

    public interface OnTriggerFinishListener
    {
        void onTriggerFinish(XCError errorInfo);
    }

    @Override
    public void onActionFinish(XCError errorInfo)
    {
        super.onActionFinish(errorInfo);
        if(null!=mListener)
        {
            mListener.onTriggerFinish(errorInfo);
        }
    }

    public TriggerEventAction(OnTriggerFinishListener listener, LabelInfo event)
    {
        mListener = listener;
        mEvent = event;
    }

    @Override
    public XCError run()
    {
        XCError errorInfo = new XCError();

        // The label is cast to a rule entity; a LabelInfo of another type throws
        // ClassCastException.
        IOSAlarmUserDefinedEventRuleEntity event = (IOSAlarmUserDefinedEventRuleEntity) mEvent;
        // A null event returns a fresh XCError without triggering anything.
        if (null!=event)
        {
            event.triggerUserDefinedEvent(errorInfo);
        }

        return errorInfo;
    }
}
