package hik.business.os.alarmlog.common.business.actions;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.IOSAlarmLogFactory;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

public class RequestBatchAffirmAction extends BaseInterAction
{
    private OnRequestBatchAffirmFinishListener mListener;
    private ArrayList<IOSAlarmLogEntity> mAlarmArrayList = new ArrayList<>();
    private List<AlarmEvent> mIUIAlarmList = new ArrayList<>();
    private OSAlarmPriority mPriority;
    private OSAlarmCategory mCategory;
    private String mRemark;

    private ArrayList<Pair<IOSAlarmLogEntity, XCError>> mPairArrayList = new ArrayList<>();

    public RequestBatchAffirmAction(OnRequestBatchAffirmFinishListener listener, List<AlarmEvent> mAlarmList,
                                    OSAlarmPriority priority, OSAlarmCategory category, String remark)
    {
        mListener = listener;
        mPriority = priority;
        mCategory = category;
        mRemark = remark;
        mIUIAlarmList = mAlarmList;
    }

    public interface OnRequestBatchAffirmFinishListener
    {
        /**
         * Each pair links one affirmed alarm to its own error, separate from the overall
         * errorInfo.
         */
        void onRequestBatchAffirmFinish(XCError errorInfo, ArrayList<Pair<IOSAlarmLogEntity,XCError>> pair);
    }

    @Override
    public void onActionFinish(XCError errorInfo)
    {
        super.onActionFinish(errorInfo);
        if(null!=mListener)
        {
            mListener.onRequestBatchAffirmFinish(errorInfo,mPairArrayList);
        }
    }

    @Override
    public XCError run()
    {
        // Each event is cast to IOSAlarmLogEntity; an AlarmEvent of another type throws
        // ClassCastException here.
        for(AlarmEvent alarmLog : mIUIAlarmList)
        {
            mAlarmArrayList.add((IOSAlarmLogEntity) alarmLog);
        }
        XCError errorInfo = new XCError();
        ArrayList<Pair<IOSAlarmLogEntity, XCError>> temp;
        IOSAlarmLogService service = IOSAlarmLogFactory.getAlarmLogService();

        // No null check on service here, unlike the priority action; a missing service throws
        // instead of returning errorInfo.
        temp = service.affirmAlarms(mAlarmArrayList,mPriority,mCategory,mRemark,errorInfo);
        // Results are appended, so running the same instance twice accumulates pairs from both
        // runs.
        if (null!=temp){
            mPairArrayList.addAll(temp);
        }

        return errorInfo;
    }
}
