package hik.business.os.alarmlog.common.business;

import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.alarmlog.common.business.param.PAGE_SERIAL;
import hik.business.os.alarmlog.common.manager.ErrorManager;
import hik.common.os.alarmlog.IOSAlarmLogFactory;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.param.AlarmSourceInfo;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the paged alarm log list that the UI shows. Pages are fetched by time, not by page number,
 * so the page index sent is always 1.
 */
public class AlarmListBusiness {
    private static AlarmListBusiness mSingleton;
    private final String TAG = "AlarmListBusiness";
    private int mPageIndex;//分页的页数，不是总页数，是当前的页数，如果为页面刷新就是第一页
    private List<AlarmEvent> mUIAlarmLogList;
    private OSAlarmLogListResult mOSAlarmLogListResult;//分页后的 AlarmLogList
    public AlarmListBusiness() {
        mUIAlarmLogList = new ArrayList<>();
        mPageIndex = 1;
    }

    public static AlarmListBusiness getInstance() {
        if (mSingleton == null) {
            synchronized (AlarmListBusiness.class) {
                if (mSingleton == null) {
                    mSingleton = new AlarmListBusiness();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Linear scan comparing source IDs. A null source ID on a stored alarm would throw.
     */
    private boolean isExist(String sourceID, ArrayList<AlarmEvent> unOSBalarmList) {
        boolean isExist = false;
        for (AlarmEvent alarm : unOSBalarmList) {
            if (alarm.getSourceId().equals(sourceID)) {
                return true;
            }
        }
        return isExist;
    }

    public List<AlarmEvent> getUIAlarmLogList() {
        return mUIAlarmLogList;
    }

    /**
     * Reports false before the first successful request.
     */
    public boolean hasMore() {
        if (mOSAlarmLogListResult != null) {
            return mOSAlarmLogListResult.hasMore();
        } else {
            return false;
        }
    }

    /**
     * 请求报警日志
     */
    public boolean requestAlarm(PAGE_SERIAL pageSerial, XCTime startTime, XCTime initialTime, int timeType, int alarmSeverityType,
                                OSAlarmPriority priority, OSAlarmCategory category, ArrayList<AlarmSourceInfo> sourceInfoList, boolean isOsServerTime) {
        XCError error = new XCError();
        // PAGE_FIRST starts from initialTime. PAGE_NEXT continues from the occur time of the last
        // alarm shown, if it is an IOSAlarmLogEntity, or from initialTime when the list is empty.
        XCTime currentSelectTime = initialTime;
        switch (pageSerial) {
            case PAGE_FIRST:
                mUIAlarmLogList.clear();
                mPageIndex = 1;
                currentSelectTime = initialTime;
                break;
            case PAGE_NEXT:
                mPageIndex = 1;
                if (!mUIAlarmLogList.isEmpty()) {
                    AlarmEvent alarm = mUIAlarmLogList.get(mUIAlarmLogList.size() - 1);
                    if (alarm instanceof IOSAlarmLogEntity) {
                        currentSelectTime = ((IOSAlarmLogEntity) alarm).getOccurTime();
                    }
                }
                break;
        }
        // With isOsServerTime set, the stored time zone setting is sent; otherwise the client time
        // type value is sent.
        mOSAlarmLogListResult = IOSAlarmLogFactory.getAlarmLogService().requestAlarmLogList(mPageIndex, startTime, currentSelectTime,
                timeType, alarmSeverityType, priority, category, sourceInfoList, isOsServerTime ? AppPreferences.getInstance().getTimeZones() : REQUEST_TIME_TYPE.CLIENT.getValue(), error);
        // Any non-empty error is recorded in ErrorManager, and the request returns false while
        // leaving the current list unchanged.
        if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {

            ErrorManager.getInstance().setLastError(error.getErrorModule(), error.getErrorCode(), error.getErrorDes());
            return false;
        }
        ArrayList<IOSAlarmLogEntity> unOSBalarmLogList = new ArrayList<>();

        if ((null != mOSAlarmLogListResult) &&
                !mOSAlarmLogListResult.getAlarmLogList().isEmpty()) {
            unOSBalarmLogList.addAll(mOSAlarmLogListResult.getAlarmLogList());
        }
        // Matches against a snapshot of the existing entries, so duplicates within the new page
        // itself are not filtered. Each new alarm ID is compared with the existing source IDs; an
        // entry whose ID matches is skipped, because the next page overlaps at the boundary time.
        ArrayList<AlarmEvent> cloneList = new ArrayList<>(mUIAlarmLogList);
        for (IOSAlarmLogEntity unOSBalarm : unOSBalarmLogList) {
            if (!isExist(unOSBalarm.getAlarmID(), cloneList)) {
                mUIAlarmLogList.add((AlarmEvent) unOSBalarm);
            }
        }
        return true;
    }
}
