package hik.business.os.alarmlog.alarm.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.notify.AlarmImageManager;
import hik.business.os.HikcentralMobile.core.business.notify.PersonImageSubject;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.AlarmTabFragment;
import hik.business.os.alarmlog.alarm.alarmFilter.AlarmFilterActivity;
import hik.business.os.alarmlog.alarm.batch.BatchAffirmActivity;
import hik.business.os.alarmlog.alarm.batch.BatchAlarmContract;
import hik.business.os.alarmlog.alarm.batch.SelectedAlarmManager;
import hik.business.os.alarmlog.alarm.contract.AlarmListContract;
import hik.business.os.alarmlog.alarm.view.AlarmDetailActivity;
import hik.business.os.alarmlog.common.business.AlarmListBusiness;
import hik.business.os.alarmlog.common.business.actions.VehicleBrandAction;
import hik.business.os.alarmlog.common.business.actions.VehicleColorAction;
import hik.business.os.alarmlog.common.business.actions.VehicleTypeAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.alarmlog.common.business.param.PAGE_SERIAL;
import hik.business.os.alarmlog.common.manager.ErrorManager;
import hik.business.os.alarmlog.common.utils.ActivityUtils;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.param.AlarmSourceInfo;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

/**
 * 报警列表
 */
public class AlarmListControl extends BasePresenter implements AlarmListContract.IPresenter, Observer {
    //filter intent request code
    public static final int ALARM_FILTER_REQUEST_CODE = 1;
    //acknowledge request code
    public static final int ALARM_REQUEST_ACKNOWLEDGE_CODE = 2;
    /**
     * Filter state shared with the filter and batch screens travels through SharedDataStore under
     * fixed string keys, so the keys written here must match the ones read back in getAlarmParams
     * and onActivityResult.
     */
    private static final String TAG = "AlarmListControl";
    public static final String ALARM_DETAIL = "alarm_detail";
    public static final String ALARM_LIST = "alarm_list";

    private Context mContext;
    //alarm filter start time and end time
    private Calendar mStartTime;
    private Calendar mEndTime;
    /**
     * -1 means no mark filter; getAlarmParams and the filter result fall back to -1 when no value
     * was stored or returned.
     */
    private int mMarkStatus = -1;
    /**
     * -1 means no acknowledge filter, with the same fallback as mMarkStatus.
     */
    private int mAcknowledge = -1;
    private AlarmFilterActivity.TIME_INTERVAL mTimeInterval = AlarmFilterActivity.TIME_INTERVAL.TODAY;//今天
    private OSAlarmCategory mCategory;
    private OSAlarmPriority mPriority;

    private boolean mIsGetAll = false;
    private boolean mIsRefresh = false;
    private Handler mHandler = new Handler();
    private Activity mActivity;
    private AlarmTabFragment mFragment;
    private List<AlarmEvent> mIUIAlarmList = new ArrayList<>();
    //alarm source info list
    private ArrayList<AlarmSourceInfo> mAlarmSourceInfoList = new ArrayList<>();

    private AlarmListContract.IView mAlarmListViewModule;
    private BatchAlarmContract.IPresenter mBatchAlarmPresenter;

    {
        // Default window is today only, from today's start to tomorrow's start; initData narrows
        // the end to the end of today.
        mStartTime = DateUtils.getTodayStart();
        mEndTime = DateUtils.getTomorrowStart();
    }

    public AlarmListControl(Context context, AlarmListContract.IView viewModule) {
        super(context);
        this.mContext = context;
        mAlarmListViewModule = viewModule;
        mAlarmListViewModule.setPresenter(this);
    }

    public AlarmListControl(AlarmTabFragment context, AlarmListContract.IView viewModule) {
        super(context.getActivity());
        mFragment = context;
        mContext = mFragment.getActivity();
        mAlarmListViewModule = viewModule;
        mAlarmListViewModule.setPresenter(this);
    }

    /**
     * 恢复打开批量确认页面前保存的筛选条件
     */
    private void getAlarmParams() {
        // Only called when the host was opened from the batch screen, so the filter restored here
        // is the one saved by jumpToBatchAlarmingActivity. Unboxing a missing Integer would throw,
        // hence the null checks below.
        mStartTime = (Calendar) SharedDataStore.getInstance().get("start_time");
        mEndTime = (Calendar) SharedDataStore.getInstance().get("end_time");
        Integer markType = (Integer) SharedDataStore.getInstance().get("mark_type");
        if (markType == null) {
            mMarkStatus = -1;
        } else {
            mMarkStatus = markType;
        }
        mCategory = (OSAlarmCategory) SharedDataStore.getInstance().get("category_type");
        mPriority = (OSAlarmPriority) SharedDataStore.getInstance().get("priority_type");
        Integer acknowledgeType = (Integer) SharedDataStore.getInstance().get("acknowledge_type");
        if (acknowledgeType == null) {
            mAcknowledge = -1;
        } else {
            mAcknowledge = acknowledgeType;
        }
    }

    /**
     * 获取数据之前获取回调数据
     */
    private void requestVehicleBrand() {
        // The result is ignored here; the request is fired before the list loads and its listener
        // does nothing.
        VehicleBrandAction action = new VehicleBrandAction(new VehicleBrandAction.OnFinishListener() {
            @Override
            public void onRequestBrandFinish(XCError error, ArrayList<OSUVehicleBrandEntity> brands) {
            }
        });
        InterActionTask<VehicleBrandAction> task = new InterActionTask<>(action);
        task.execute();
    }

    /**
     * 获取数据之前获取回调数据
     */
    private void requestVehicleColor() {
        VehicleColorAction action = new VehicleColorAction(new VehicleColorAction.OnFinishListener() {
            @Override
            public void onRequestColorFinish(XCError error, ArrayList<OSUVehicleColorEntity> colors) {
            }
        });
        InterActionTask<VehicleColorAction> task = new InterActionTask<>(action);
        task.execute();
    }

    /**
     * 获取数据之前获取回调数据
     */
    private void requestVehicleType() {
        VehicleTypeAction action = new VehicleTypeAction(new VehicleTypeAction.OnFinishListener() {
            @Override
            public void onRequestTypeFinish(XCError error, ArrayList<OSUVehicleTypeEntity> types) {
            }
        });
        InterActionTask<VehicleTypeAction> task = new InterActionTask<>(action);
        task.execute();

    }

    @Override
    public void finish() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    public AlarmFilterActivity.TIME_INTERVAL getmTimeInterval() {
        return mTimeInterval;
    }

    /**
     * Source infos stored for this screen are taken once, so a later list (such as the alarm tab's)
     * does not inherit them.
     */
    public void initData() {
        List<AlarmSourceInfo> resList = (List<AlarmSourceInfo>) SharedDataStore.getInstance().get("alarm_source_info");
        if (!ListUtils2.isEmpty(resList)) {
            mAlarmSourceInfoList.addAll(resList);
        }
        SharedDataStore.getInstance().put("alarm_source_info", null);
        requestVehicleBrand();
        requestVehicleColor();
        requestVehicleType();
        // setTimeInMillis changes the existing Calendar objects in place, so any holder of the
        // same instance (such as the values put in SharedDataStore) sees the change.
        mStartTime.setTimeInMillis(DateUtils.getTodayStart().getTimeInMillis());
        mEndTime.setTimeInMillis(DateUtils.getDayEnd(mStartTime.getTimeInMillis()).getTimeInMillis());
        String from = "";
        // The fragment path is checked first; with a fragment present the activity is ignored.
        if (mFragment != null) {
            from = mFragment.getActivity().getIntent().getStringExtra("key_from");
        } else if (mActivity != null) {
            from = mActivity.getIntent().getStringExtra("key_from");
        }
        // Saved filters are restored after the default window is set, so the batch screen's window
        // wins.
        if ("value_from_batch_alarmimg_activity".equals(from)) {
            getAlarmParams();
        }
        //获取数据
        mAlarmListViewModule.startRefresh();
        // Registers for image callbacks; onDestroy must remove both observers or this presenter
        // stays referenced by the singletons.
        AlarmImageManager.getInstance().addObserver(this);
        PersonImageSubject.getInstance().addObserver(this);
    }

    @Override
    public void jumpToBatchAlarmingActivity() {
        // Filters are stashed in SharedDataStore before launch so initData can restore them when
        // the list is rebuilt from the batch screen; 17 is the request code handled in
        // onActivityResult.
        Intent intent = new Intent(mContext, BatchAffirmActivity.class);
        intent.putExtra("key_from", "value_from_batch_alarmimg_activity");
        SharedDataStore.getInstance().put("start_time", mStartTime);
        SharedDataStore.getInstance().put("end_time", mEndTime);
        SharedDataStore.getInstance().put("mark_type", mMarkStatus);
        SharedDataStore.getInstance().put("category_type", mCategory);
        SharedDataStore.getInstance().put("priority_type", mPriority);
        SharedDataStore.getInstance().put("acknowledge_type", mAcknowledge);
        SharedDataStore.getInstance().put("alarm_source_info", mAlarmSourceInfoList);
        if (mActivity != null) {
            mActivity.startActivityForResult(intent, 17);
        } else if (mFragment != null) {
            mFragment.startActivityForResult(intent, 17);
        }
    }

    @Override
    public void notifyDataChange() {
        mAlarmListViewModule.updateAlarmList();
    }

    /**
     * 处理Activity返回的结果
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The filter screen returns times, mark, interval and acknowledge in the Intent, but
        // category and priority are read back from SharedDataStore, where the filter screen is
        // expected to leave them.
        switch (requestCode) {
            case ALARM_FILTER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    mStartTime = (Calendar) data.getSerializableExtra("start_time");
                    mEndTime = (Calendar) data.getSerializableExtra("end_time");
                    mMarkStatus = data.getIntExtra("mark_type", -1);
                    // mTimeInterval decides in the request task whether the time range is treated
                    // as custom, so it must be set before requestAlarm.
                    mTimeInterval = (AlarmFilterActivity.TIME_INTERVAL) data.getSerializableExtra("time_interval");
                    mAcknowledge = data.getIntExtra("acknowledge_type", -1);
                    mCategory = (OSAlarmCategory) SharedDataStore.getInstance().get("category_type");
                    mPriority = (OSAlarmPriority) SharedDataStore.getInstance().get("priority_type");
                    requestAlarm(PAGE_SERIAL.PAGE_FIRST, false);
                }
                break;
            case 17:
                if (resultCode == Activity.RESULT_OK) {
                    mAlarmListViewModule.updateAlarmList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickAlarmItem(AlarmEvent alarmEvent) {
        // The detail screen reads the tapped alarm and the whole current list from these keys.
        SharedDataStore.getInstance().put(ALARM_DETAIL, alarmEvent);
        SharedDataStore.getInstance().put(ALARM_LIST, AlarmListBusiness.getInstance().getUIAlarmLogList());
        Activity activity = null;
        if (mActivity != null) {
            activity = mActivity;
        } else if (mFragment != null) {
            activity = mFragment.getActivity();
        } else {
            return;
        }
        ActivityUtils.startActivity(activity, AlarmDetailActivity.class, null);
    }

    @Override
    public void onClickFilter() {
        Intent alarmItent = new Intent();
        SharedDataStore.getInstance().put("start_time", mStartTime);
        SharedDataStore.getInstance().put("end_time", mEndTime);
        SharedDataStore.getInstance().put("time_interval", mTimeInterval);
        SharedDataStore.getInstance().put("mark_type", mMarkStatus);
        SharedDataStore.getInstance().put("category_type", mCategory);
        SharedDataStore.getInstance().put("priority_type", mPriority);
        SharedDataStore.getInstance().put("acknowledge_type", mAcknowledge);
        if (mActivity != null) {
            alarmItent.setClass(mActivity, AlarmFilterActivity.class);
            mActivity.startActivityForResult(alarmItent, ALARM_FILTER_REQUEST_CODE);
        } else if (mFragment != null) {
            alarmItent.setClass(mFragment.getActivity(), AlarmFilterActivity.class);
            mFragment.startActivityForResult(alarmItent, ALARM_FILTER_REQUEST_CODE);
        }
    }

    @Override
    public void onClickSelectAlarmItem(boolean selected, AlarmEvent eventItem) {
        if (selected) {
            // At most 100 alarms can be selected; the 101st shows a toast and is not added.
            if (SelectedAlarmManager.getInstance().getSelectedSize() >= SelectedAlarmManager.MAX_SELECT) {
                ToastUtil.showToast(mContext, R.string.os_hcm_NoMoreSelected,
                        Toast.LENGTH_SHORT);
                return;
            }
            SelectedAlarmManager.getInstance().addIUIAlarm(eventItem);
        } else {
            SelectedAlarmManager.getInstance().removeIUIAlarm(eventItem);
        }
        mAlarmListViewModule.updateSelectAlarmList(SelectedAlarmManager.getInstance().getSelectedIUIAlarms());
        // Assumes setBatchAlarmPresenter was called before selection is possible.
        mBatchAlarmPresenter.alarmNumberChange();
        // "Select all" is shown as checked when the cap of 100 is reached or every loaded alarm is
        // selected.
        if (SelectedAlarmManager.getInstance().getSelectedSize() == SelectedAlarmManager.MAX_SELECT
                || SelectedAlarmManager.getInstance().getSelectedSize() == SelectedAlarmManager.getInstance().getAffirmSize()) {
            mBatchAlarmPresenter.showSelectAllText(true);
        } else {
            mBatchAlarmPresenter.showSelectAllText(false);
        }
    }

    @Override
    public void onDestroy() {
        AlarmImageManager.getInstance().deleteObserver(this);
        PersonImageSubject.getInstance().deleteObserver(this);
    }

    public void onResourceFresh() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mIsRefresh is never set to true in this class, so this branch runs only if something
        // sets it elsewhere.
        if (mIsRefresh) {
            mIsRefresh = false;
            //REQUEST_FIRST_PAGE sdk cache
            requestAlarm(PAGE_SERIAL.PAGE_CACHE, false);
        }
    }

    /**
     * @param pageserial PAGE_CACHE PAGE_FIRST PAGE_NEXT, PAGE_CACHE is requested as PAGE_FIRST
     */
    @Override
    public void requestAlarm(PAGE_SERIAL pageserial, boolean isFirstPage) {
        // Times are converted before the task starts, so later filter changes do not affect a
        // request already in flight.
        XCTime xcStartTime = DateUtils.toXCTime(mStartTime);
        XCTime xcEndTime = DateUtils.toXCTime(mEndTime);
        // PAGE_CACHE is mapped to PAGE_FIRST before it reaches the business layer.
        if (pageserial == PAGE_SERIAL.PAGE_CACHE) {
            pageserial = PAGE_SERIAL.PAGE_FIRST;
        }
        // Null priority or category is replaced with a new empty object here, unlike in
        // requestAlarmRefresh, which passes them through as they are.
        RequestAlarmListTask task = new RequestAlarmListTask(pageserial, xcStartTime, xcEndTime,
                mMarkStatus, isFirstPage, mAcknowledge, mPriority == null ? new OSAlarmPriority() : mPriority,
                mCategory == null ? new OSAlarmCategory() : mCategory, mAlarmSourceInfoList);
        //多线程并发
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void requestAlarmRefresh(boolean isGetAll) {
        // Refresh resets the time window to today and clears the mark filter, but keeps
        // acknowledge, priority, category and sources. The isGetAll value is passed in the task's
        // isGetAll slot, which the task stores but does not use.
        mStartTime.setTimeInMillis(DateUtils.getTodayStart().getTimeInMillis());
        mEndTime.setTimeInMillis(DateUtils.getDayEnd(mStartTime.getTimeInMillis()).getTimeInMillis());
        mMarkStatus = -1;
        XCTime xcStartTime = DateUtils.toXCTime(mStartTime);
        XCTime xcEndTime = DateUtils.toXCTime(mEndTime);

        RequestAlarmListTask task = new RequestAlarmListTask(PAGE_SERIAL.PAGE_FIRST, xcStartTime, xcEndTime,
                mMarkStatus, isGetAll, mAcknowledge, mPriority, mCategory, mAlarmSourceInfoList);
        //多线程并发
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void selectAllAlarm(boolean isSelectedAll) {
        if (!isSelectedAll) {
            SelectedAlarmManager.getInstance().clear();
            mBatchAlarmPresenter.alarmNumberChange();
            mAlarmListViewModule.updateSelectAlarmList(SelectedAlarmManager.getInstance().getSelectedIUIAlarms());
            return;
        }
        // Select-all adds loaded, not-yet-selected alarms until the total reaches 100. Example:
        // with 95 selected and 20 loaded, 5 are added.
        if (SelectedAlarmManager.getInstance().getSelectedSize() >= SelectedAlarmManager.MAX_SELECT) {
            ToastUtil.showToast(mContext, R.string.os_hcm_NoMoreSelected,
                    Toast.LENGTH_SHORT);
            return;
        }
        int mNum = SelectedAlarmManager.getInstance().getSelectedSize();
        List<AlarmEvent> alarm = SelectedAlarmManager.getInstance().getAffirmIUIAlarms();
        for (AlarmEvent item : alarm) {
            if (mNum == SelectedAlarmManager.MAX_SELECT) {
                break;
            }
            if (!SelectedAlarmManager.getInstance().hasIUIAlarm(item)) {
                mNum++;
                SelectedAlarmManager.getInstance().addIUIAlarm(item);
            }
        }
        mBatchAlarmPresenter.alarmNumberChange();
        mAlarmListViewModule.updateSelectAlarmList(SelectedAlarmManager.getInstance().getSelectedIUIAlarms());
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void setBatchAlarmPresenter(BatchAlarmContract.IPresenter presenter) {
        mBatchAlarmPresenter = presenter;
    }

    public void showOrHideMultiSelect(boolean isShow) {
        mAlarmListViewModule.showOrHideMultiSelectView(isShow);
    }

    @Override
    public void update(Observable observable, Object object) {
        // 更新缩略图
        if (observable instanceof AlarmImageManager) {
            // The observable delivers a map keyed by fixed strings; the callback may come off the
            // main thread, so view updates are posted to the Handler.
            Map<String, Object> resultMap = (Map<String, Object>) object;
            final Bitmap bitmap = (Bitmap) resultMap.get("image_load_bitmap");
            final FaceSnap alarm = (FaceSnap) resultMap.get("image_load_alarm_picture");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAlarmListViewModule.updateImage(alarm, bitmap);
                }
            });
        } else if (observable instanceof PersonImageSubject) {
            Map<String, Object> resultMap = (Map<String, Object>) object;
            final Bitmap bitmap = (Bitmap) resultMap.get("image_load_bitmap");
            final PersonInfo personInfo = (PersonInfo) resultMap.get("image_load_person");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAlarmListViewModule.updatePersonImage(personInfo, bitmap);
                }
            });
        }
    }

    /**
     * 更新选中的报警列表
     *
     * @param selectedAlarmList
     */
    @Override
    public void updateSelectAlarmList(List<AlarmEvent> selectedAlarmList) {
        mAlarmListViewModule.updateSelectAlarmList(selectedAlarmList);
    }

    class RequestAlarmListTask extends AsyncTask<Void, Void, Boolean> {
        private XCError mErrorInfo;
        private String mErrorMsg;
        //发送请求页
        private PAGE_SERIAL mPage;
        //请求开始时间
        private XCTime mStart;

        private XCTime mEnd;
        /**
         * These fields shadow the outer class's fields of the same names; the values passed to the
         * constructor are the ones sent. The outer mTimeInterval is read when the task runs, not
         * when it is created.
         */
        private int mMarkStatus = 0;

        private boolean mIsGetAll = false;

        private int mAffirmStatus = -1;

        private OSAlarmCategory mAlarmCategory;

        private OSAlarmPriority mAlarmPriority;

        private ArrayList<AlarmSourceInfo> mAlarmSourceInfoList;

        public RequestAlarmListTask(PAGE_SERIAL action, XCTime startTime, XCTime endTime, int mMarkStatus, boolean isGetAll,
                                    int affirmStatus, OSAlarmPriority alarmPriority, OSAlarmCategory alarmCategory,
                                    ArrayList<AlarmSourceInfo> alarmSourceInfos) {
            mPage = action;
            mStart = startTime;
            mEnd = endTime;
            this.mMarkStatus = mMarkStatus;
            mIsGetAll = isGetAll;
            mAffirmStatus = affirmStatus;
            mAlarmCategory = alarmCategory;
            mAlarmPriority = alarmPriority;
            mAlarmSourceInfoList = alarmSourceInfos;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            LogUtil.debug(TAG, "RequestAlarmListTask doInBackground");
            //报警请求
            boolean requestState = AlarmListBusiness.getInstance().requestAlarm(mPage, mStart,
                    mEnd, mMarkStatus, mAffirmStatus, mAlarmPriority, mAlarmCategory,
                    mAlarmSourceInfoList, mTimeInterval == AlarmFilterActivity.TIME_INTERVAL.CUSTOM);
            if (!requestState) {
                // Falls back to a generic unknown error so that mErrorMsg is never built from a
                // null error.
                mErrorInfo = ErrorManager.getInstance().getLastError();
                if (mErrorInfo == null) {
                    mErrorInfo = new XCError(-1, "", HiFrameworkApplication.getInstance()
                            .getString(R.string.os_hcm_UnkonwError));
                }
                mErrorMsg = ErrorMessages.describe(mErrorInfo);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            LogUtil.debug(TAG, "RequestAlarmListTask onPostExecute");
            // The view is always told that loading stopped, whether or not the request succeeded.
            mAlarmListViewModule.refreshOrLoadFinish(aBoolean);
            if (!aBoolean) {
                // The message is shown only when handleError returns true; otherwise nothing more
                // is shown here.
                if (handleError(mErrorInfo)) {
                    mAlarmListViewModule.showErrorMsg(mErrorMsg);
                    return;
                }
            } else {
                List<AlarmEvent> list = AlarmListBusiness.getInstance().getUIAlarmLogList();
                if (mBatchAlarmPresenter != null && SelectedAlarmManager.getInstance().getSelectedSize()
                        < SelectedAlarmManager.MAX_SELECT) {
                    // When a next page adds rows and the selection is under the cap, "select all"
                    // is cleared because the new rows are unselected.
                    if (mPage == PAGE_SERIAL.PAGE_NEXT) {
                        if (list.size() > mIUIAlarmList.size()) {
                            mBatchAlarmPresenter.showSelectAllText(false);
                        }
                    }
                }
                // The list is copied rather than aliased so the business layer's list is not
                // changed; the copy then becomes the pool that select-all draws from.
                mIUIAlarmList.clear();
                for (AlarmEvent event : list) {
                    mIUIAlarmList.add(event);
                }
                mAlarmListViewModule.updateAlarmList(mIUIAlarmList, AlarmListBusiness.getInstance().hasMore());
                SelectedAlarmManager.getInstance().setAffirmIUIAlarms(mIUIAlarmList);
            }

        }
    }
}
