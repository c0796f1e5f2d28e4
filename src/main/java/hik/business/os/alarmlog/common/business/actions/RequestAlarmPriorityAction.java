package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.IOSAlarmLogFactory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on a worker thread via run(), then reports the fetched priority list to the listener in
 * onActionFinish.
 */
public class RequestAlarmPriorityAction extends BaseInterAction
{
    private OnRequestAlarmPriorityFinishListener mListener;

    private ArrayList<OSAlarmPriority> mAlarmPriorityList = new ArrayList<>();

    public RequestAlarmPriorityAction(OnRequestAlarmPriorityFinishListener listener)
    {
        mListener = listener;
    }

    public interface OnRequestAlarmPriorityFinishListener
    {
        void onRequestAlarmPriorityFinish(XCError errorInfo, ArrayList<OSAlarmPriority> priorityList);
    }

    @Override
    public void onActionFinish(XCError errorInfo)
    {
        super.onActionFinish(errorInfo);
        if(null!=mListener)
        {
            // The listener receives the action's own list object, not a copy.
            mListener.onRequestAlarmPriorityFinish(errorInfo,mAlarmPriorityList);
        }
    }

    @Override
    public XCError run()
    {
        XCError errorInfo = new XCError();
        IOSAlarmLogService service = IOSAlarmLogFactory.getAlarmLogService();
        if (null!=service){
            List<OSAlarmPriority> temp;
            temp = service.requestAlarmPriorityList(errorInfo);
            // A null or empty result leaves the previous list untouched, so a repeated run keeps
            // older priorities rather than clearing them.
            if (temp!=null && !temp.isEmpty())
            {
                mAlarmPriorityList.clear();
                mAlarmPriorityList.addAll(temp);
            }
        }
        return errorInfo;
    }
}
