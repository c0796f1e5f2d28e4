package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.business.os.alarmlog.common.business.param.PAGE_SERIAL;
import hik.common.os.alarmlog.IOSAlarmLogFactory;
import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取自定义事件列表（不分页）
 */
public class CustomEventListAction extends BaseInterAction {
    private OnRequestEventListFinishListener mListener;
    private PAGE_SERIAL mPage;
    private OSAlarmUserDefinedEventRuleListResult mOSAlarmUserDefinedEventRuleListResult;

    public CustomEventListAction(OnRequestEventListFinishListener listener, PAGE_SERIAL page) {
        mListener = listener;
        mPage = page;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            // An empty list and hasMore false are passed when no result was received.
            ArrayList<IOSAlarmUserDefinedEventRuleEntity> list = mOSAlarmUserDefinedEventRuleListResult != null ? mOSAlarmUserDefinedEventRuleListResult.getUserDefinedEventRuleList() : new ArrayList<IOSAlarmUserDefinedEventRuleEntity>();
            boolean hasMore = mOSAlarmUserDefinedEventRuleListResult != null && mOSAlarmUserDefinedEventRuleListResult.hasMore();
            mListener.onRequestEventListFinish(error, list, hasMore);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // Always asks for the first page only. The page kept in mPage is not used here.
        int pageIndex = 1;
        mOSAlarmUserDefinedEventRuleListResult = IOSAlarmLogFactory.getAlarmUserDefinedEventRuleService().requestUserDefinedEventRuleList(pageIndex, error);
        return error;
    }

    public interface OnRequestEventListFinishListener {
        void onRequestEventListFinish(XCError error, List<IOSAlarmUserDefinedEventRuleEntity> eventList, boolean hasMore);
    }
}
