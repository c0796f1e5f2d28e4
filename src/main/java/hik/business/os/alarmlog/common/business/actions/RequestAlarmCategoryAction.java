package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.IOSAlarmLogFactory;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取报警分类
 */
public class RequestAlarmCategoryAction extends BaseInterAction {

    private OnRequestAlarmCategoryFinishListener mListener;
    private ArrayList<OSAlarmCategory> mAlarmCategoryList;

    /**
     * The list starts empty and is passed to the listener even on failure.
     */
    public RequestAlarmCategoryAction(OnRequestAlarmCategoryFinishListener listener) {
        mAlarmCategoryList = new ArrayList<>();
        mListener = listener;
    }


    /**
     * This finish handler also skips super.onActionFinish.
     */
    @Override
    public void onActionFinish(XCError error) {
        if (mListener != null) {
            mListener.onRequestAlarmCategoryFinish(error, mAlarmCategoryList);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        IOSAlarmLogService alarmLogService = IOSAlarmLogFactory.getAlarmLogService();
        if (null != alarmLogService) {
            List<OSAlarmCategory> alarmCategoryList = alarmLogService.requestAlarmCategoryList(error);
            // A null or empty response keeps the earlier contents rather than clearing them.
            if (null != alarmCategoryList && !alarmCategoryList.isEmpty()) {
                mAlarmCategoryList.clear();
                mAlarmCategoryList.addAll(alarmCategoryList);
            }
        }
        return error;
    }

    public interface OnRequestAlarmCategoryFinishListener {
        void onRequestAlarmCategoryFinish(XCError error, ArrayList<OSAlarmCategory> mAlarmCategoryList);
    }
}
