package hik.business.os.HikcentralMobile.map.control;

import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.thirdpartyoperation.ThirdPartyOperationActivity;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_SUB_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.MapResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.map.contract.ThirdPartyDetailContract;
import hik.business.os.HikcentralMobile.map.view.ThirdPartyDetailDialogFragment;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessPhoneEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the third-party resource detail dialog: opens alarm history or the operation
 * screen.
 */
public class ThirdOperationDetailPresenter implements ThirdPartyDetailContract.IPresenter {
    private ThirdPartyDetailDialogFragment mFragment;

    private ThirdPartyDetailContract.IView mView;

    public ThirdOperationDetailPresenter(ThirdPartyDetailContract.IView view,ThirdPartyDetailDialogFragment fragment){
        this.mView=view;
        this.mFragment=fragment;
    }

    @Override
    public void close() {
        mFragment.dismiss();
    }

    @Override
    public void goBack() {
        mFragment.dismiss();
    }

    @Override
    public void goHistoryAlarm(Resource resource) {
        IOSAlarmLogBusinessPhoneEntry entry = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessPhoneEntry.class);
        if (entry == null) {
            return;
        }

        List<OSAlarmSourceInfo> sourceInfos = new ArrayList<>();
        OSAlarmSourceInfo alarmSourceInfo = new OSAlarmSourceInfo();
        // The resource is queried as an alarm-input event source, not a dedicated third-party
        // type.
        alarmSourceInfo.mEventSourceType = EVENT_SOURCE_TYPE.EVENT_SOURCE_ALARMINPUT.getValue();
        alarmSourceInfo.mSubEventSourceType = EVENT_SOURCE_SUB_TYPE.EVENT_SOURCE_SUB_NONETYPE.getValue();
        // The resource must implement IOSBLogicalResourceEntity or the cast throws.
        alarmSourceInfo.mSourceIDs = ((IOSBLogicalResourceEntity) resource).getID();
        sourceInfos.add(alarmSourceInfo);
        entry.startToMapAlarmListView(mFragment.getActivity(), sourceInfos);
    }

    @Override
    public void goOperation(Resource resource) {
        MapResource logicalResour=(MapResource) resource;
        //无权限
        if(!logicalResour.isOperationControl()){
            ToastUtil.showToast(mFragment.getContext(), R.string.os_hcm_NoPermission, Toast.LENGTH_SHORT);
            return;
        }
        // The next screen reads the resource from the shared store under "logical_resource", so it
        // is put there before navigation.
        SharedDataStore.getInstance().put("logical_resource", resource);
        mFragment.goForward(ThirdPartyOperationActivity.class);
    }

    @Override
    public void showDialog(DialogFragment dialog, String tag) {
        mFragment.showDialog(dialog,tag);
    }

    @Override
    public void onScreenOrientationChanged(boolean isLandscape) {
        mView.onScreenOrientationChanged(isLandscape);
    }
}
