package hik.business.os.HikcentralMobile.map.control;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_SUB_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.business.os.HikcentralMobile.map.contract.AlarmInputDetailContract;
import hik.business.os.HikcentralMobile.map.view.AlarmInputDetailDialogFragment;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessPhoneEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the alarm input detail dialog; it reads its hot spot from the shared data store
 * once, at construction.
 */
public class AlarmInputDetailControl extends BasePresenter implements AlarmInputDetailContract.IControl {
    private AlarmInputDetailDialogFragment mFragment; // The fragment to handle event
    private AlarmInputDetailContract.IView mViewModule; // The view to display data
    private OSMMapHotSpotEntity mHotSpot; // The resource data

    public AlarmInputDetailControl(AlarmInputDetailDialogFragment fragment, AlarmInputDetailContract.IView iView) {
        this.mFragment = fragment;
        this.mViewModule = iView;
        // The view gets its presenter before initData runs, so the view can call back while it is
        // being filled.
        this.mViewModule.setPresenter(this);
        initData();
    }

    /**
     * initialize the alarm input data
     */
    private void initData() {
        this.mHotSpot = (OSMMapHotSpotEntity) SharedDataStore.getInstance().get("detail_data");
        if (null == mHotSpot) {
            // With no "detail_data" entry the page leaves at once, and mHotSpot stays null, so
            // goHistoryAlarm must not be reached afterwards.
            this.mFragment.goBack();
            return;
        }
        this.mViewModule.updateAlarmInputDetail((ResourceRef) this.mHotSpot);
    }

    /**
     * close the current page
     */
    @Override
    public void close() {
        mFragment.goBack();
    }

    /**
     * open the alarm history of this alarm input
     */
    @Override
    public void goHistoryAlarm() {
        IOSAlarmLogBusinessPhoneEntry alarmLogBusinessPhoneEntry = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessPhoneEntry.class);
        // If the alarm log module gives no entry object, the request is dropped without any
        // message to the user.
        if (null == alarmLogBusinessPhoneEntry) {
            return;
        }
        List<OSAlarmSourceInfo> alarmSourceInfos = new ArrayList<>();
        OSAlarmSourceInfo info = new OSAlarmSourceInfo();
        info.mEventSourceType = EVENT_SOURCE_TYPE.EVENT_SOURCE_ALARMINPUT.getValue();
        info.mSubEventSourceType = EVENT_SOURCE_SUB_TYPE.EVENT_SOURCE_SUB_NONETYPE.getValue();
        // The single source entry is keyed by the ID of the hot spot's logical resource and typed
        // as an alarm input with no sub type.
        info.mSourceIDs = mHotSpot.getLogicalResource().getID();
        alarmSourceInfos.add(info);
        alarmLogBusinessPhoneEntry.startToMapAlarmListView(mFragment.getActivity(), alarmSourceInfos);
    }

    /**
     * pass the screen orientation change on to the view
     */
    public void onConfigurationChanged(boolean isLand) {
        this.mViewModule.onScreenOrientationChanged(isLand);
    }

}
