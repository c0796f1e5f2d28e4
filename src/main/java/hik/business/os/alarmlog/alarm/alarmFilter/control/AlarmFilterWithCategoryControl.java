package hik.business.os.alarmlog.alarm.alarmFilter.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.alarmlog.alarm.alarmFilter.contract.AlarmFilterWithCategoryContract;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmCategory;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmCategoryAction;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

public class AlarmFilterWithCategoryControl extends BasePresenter implements AlarmFilterWithCategoryContract.IAlarmFilterWithCategoryControl, RequestAlarmCategoryAction.OnRequestAlarmCategoryFinishListener {

    private AlarmFilterWithCategoryContract.IAlarmFilterWithCategoryViewModule mViewModule;
    private ArrayList<OSAlarmCategory> mAlarmCategoryList;
    private OSAlarmCategory mDOAlarmCategory;
    private Context mContext;

    public AlarmFilterWithCategoryControl(Context context, AlarmFilterWithCategoryContract.IAlarmFilterWithCategoryViewModule viewModule) {
        this.mViewModule = viewModule;
        this.mContext = context;
        this.mViewModule.setIAlarmFilterWithCategoryControl(this);
        initData();
    }


    private void initData() {
        // A null stored category leaves the list with no preselected row.
        mDOAlarmCategory = (OSAlarmCategory) SharedDataStore.getInstance().get("category_type");
        initPropritySelector();
    }

    private void initPropritySelector() {
        mViewModule.showLoadingDialog();
        RequestAlarmCategory requestAlarmCategory = new RequestAlarmCategory();
        requestAlarmCategory.getCategoryList(this);
    }


    private void setResultBack(OSAlarmCategory DO) {
        mDOAlarmCategory = DO;
        Intent intent = new Intent();
        // The extra carries only an empty string; the chosen category travels through
        // SharedDataStore, so the caller must read "category_type" from there.
        intent.putExtra("category_type", "");
        SharedDataStore.getInstance().put("category_type", DO);
        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        ((Activity) mContext).onBackPressed();
    }

    @Override
    public void onItemClick(int position) {
        // Guards taps arriving before the list loads only if it is non-null; before the callback
        // runs the field is null and this line throws.
        if (mAlarmCategoryList.isEmpty()) {
            return;
        }
        OSAlarmCategory DO = mAlarmCategoryList.get(position);
        mViewModule.setSelectItem(DO);
        setResultBack(DO);
    }

    @Override
    public void onRequestAlarmCategoryFinish(XCError error, ArrayList<OSAlarmCategory> DOList) {
        mViewModule.dismissLoadingDialog();
        // Matching emptyError means the request succeeded; any other error falls through to the
        // fallback list.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            mAlarmCategoryList = DOList;
            // A null at index 0 stands for the "all categories" row, so server items start at
            // position 1 and choosing row 0 stores null.
            mAlarmCategoryList.add(0, null);
            mViewModule.setData(mAlarmCategoryList);
            if (mDOAlarmCategory != null) {
                mViewModule.setSelectItem(mDOAlarmCategory);
            }
        } else {
            // On failure the list holds only the null row, so the user can still clear the filter.
            mAlarmCategoryList = new ArrayList<>();
            mAlarmCategoryList.add(0, null);
            mViewModule.setData(mAlarmCategoryList);
            mViewModule.setSelectItem(null);
        }
    }

}
