package hik.business.os.alarmlog.alarm.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.ListUtils;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.control.AlarmAcknowledgeControl;
import hik.business.os.alarmlog.alarm.view.interfaces.IAcknowledgeControl;
import hik.business.os.alarmlog.alarm.view.interfaces.IAlarmAcknowledgeViewModeule;
import hik.business.os.alarmlog.common.utils.AlarmLogToastUtils;
import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.ArrayList;

/**
 * Form to acknowledge an alarm: the user picks a category and a priority, adds an optional remark,
 * and confirms through the control.
 */
public class AlarmAcknowledgeModule extends BaseView implements View.OnClickListener, IAlarmAcknowledgeViewModeule {

    private View mCancelView;
    private View mOKView;
    private View mStatusView;
    private EditText mRemarkView;
    private View mCategoryView;
    private IAcknowledgeControl mControl;

    private AlarmPriorityBottomDialog alarmPriorityBottomDialog;

    private AlarmCategoryBottomDialog alarmCategoryBottomDialog;

    private TextView mPriorityContent;
    private TextView mCategoryContent;

    private OSAlarmPriority mCurPriority = null;
    private OSAlarmCategory mCurCategory = null;

    /**
     * Set when a picker is asked for and cleared once the dialog is built, so it is true only
     * while the control fetches the data.
     */
    private boolean isShowDialog;

    public boolean isShowDialog() {
        return isShowDialog;
    }

    /**
     * 实例化此view对象， 并处理通用的View
     */
    public static AlarmAcknowledgeModule newInstance(View rootView) {
        AlarmAcknowledgeModule module = new AlarmAcknowledgeModule(rootView);
        // onCreateView is expected to run initView, initData and initListener, so the module is
        // ready when returned.
        module.onCreateView();
        return module;
    }

    public AlarmAcknowledgeModule(Context context, View rootView) {
        super(context, rootView);
    }

    public AlarmAcknowledgeModule(View rootView) {
        super(rootView);
    }

    @Override
    protected void initView() {
        mCancelView = findViewById(R.id.access_control_input_name_cancel_button);
        mOKView = findViewById(R.id.access_control_input_name_ok_button);
        mPriorityContent = (TextView) findViewById(R.id.status_content);
        mCategoryContent = (TextView) findViewById(R.id.edit_categry_name);
        mStatusView = findViewById(R.id.alarm_status);
        mCategoryView = findViewById(R.id.alarm_category);
        this.mRemarkView = (EditText) findViewById(R.id.access_control_input_name_edit_text);

        //处理RTL模式下 图标变化
        ImageView rightArrow = (ImageView) findViewById(R.id.right_arrow);
        ImageView categoryArrow = (ImageView) findViewById(R.id.category_right_arrow);
        int res = R.mipmap.os_hcm_into;
        // In right-to-left layouts the mirrored arrow is used so it points in the reading
        // direction.
        if(ListUtils.isRtl(getContext())){
            res = R.mipmap.os_hcm_rtl_into;
        }
        rightArrow.setBackgroundResource(res);
        categoryArrow.setBackgroundResource(res);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCancelView.setOnClickListener(this);
        mOKView.setOnClickListener(this);
        mStatusView.setOnClickListener(this);
        mCategoryView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mCancelView) {
            mControl.finishView();
        } else if (view == mOKView) {
            // OK needs both a category and a priority; the remark may be empty and is trimmed.
            if (mCurCategory == null || mCurPriority == null) {
                ToastUtil.showToast(getContext(), R.string.os_hcm_CompleteTip, Toast.LENGTH_SHORT);
                return;
            }
            mControl.confirmAcknowledge(mCurCategory, mCurPriority, mRemarkView.getText().toString().trim());
        } else if (view == mStatusView) {
            isShowDialog = true;
            mControl.getPriorityData();
        } else if (view == mCategoryView) {
            isShowDialog = true;
            mControl.getCategoryData();
        }
    }


    public void setControl(AlarmAcknowledgeControl control) {
        this.mControl = control;
    }

    //过滤预定义事件
    private void filterDefaultCategoryItem(ArrayList<OSAlarmCategory> osAlarmCategories) {
        if (osAlarmCategories == null) {
            return;
        }
        for (int i = 0; i < osAlarmCategories.size(); i++) {
            if (osAlarmCategories.get(i).getNumber() == 0) {
                osAlarmCategories.remove(i);
                return;
            }
        }
    }

    /**
     * 显示非预定事件
     */
    @Override
    public void showCategoryDialog(ArrayList<OSAlarmCategory> categoryList) {
        // Works on a copy so the filter never changes the caller's list.
        ArrayList<OSAlarmCategory> osAlarmCategories = new ArrayList<>(categoryList.size());
        osAlarmCategories.addAll(categoryList);
        filterDefaultCategoryItem(osAlarmCategories);
        alarmCategoryBottomDialog = new AlarmCategoryBottomDialog(getContext());
        alarmCategoryBottomDialog.setAlarmCategoryList(osAlarmCategories);
        alarmCategoryBottomDialog.show();
        alarmCategoryBottomDialog.findViewById(R.id.status_category_pick_ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurCategory = alarmCategoryBottomDialog.getCurCategory();
                        // A null pick leaves the label as it was, but the dialog is still
                        // dismissed.
                        if (mCurCategory != null) {
                            if (mCurCategory.getName() != null) {
                                mCategoryContent.setText(mCurCategory.getName());
                            } else {
                                mCategoryContent.setText(AlarmStaticDataUtils.getInstance().getCategoryNameByNumber(mCurCategory.getNumber()));
                            }
                        }
                        alarmCategoryBottomDialog.dismiss();
                    }
                });
        isShowDialog = false;
    }

    /**
     * 初始化默认事件类型
     */
    @Override
    public void showInitCategoryData(ArrayList<OSAlarmCategory> categoryList) {
        //首要判断是否有值，如果有值就不要初始恢复了
        if (!TextUtils.isEmpty(this.mCategoryContent.getText())) {
            return;
        }
        if (categoryList.size() > 0) {
            if (categoryList.get(0) != null) {
                // Only the selection is set, not the label, so the category label stays empty
                // until the user picks one.
                mCurCategory = categoryList.get(0);
            }
        }
    }

    /**
     * 初始化默认优先级
     */
    @Override
    public void showInitPriorityData(ArrayList<OSAlarmPriority> priorityList) {
        //首要判断是否有值，如果有值就不要初始恢复了
        if (!TextUtils.isEmpty(this.mPriorityContent.getText())) {
            return;
        }
        if (priorityList.size() > 0) {
            if (priorityList.get(0) != null) {
                // Falls back to a name looked up by level when the server gives no level name.
                if (priorityList.get(0).getLevelName() != null) {
                    mPriorityContent.setText(priorityList.get(0).getLevelName());
                } else {
                    mPriorityContent.setText(AlarmStaticDataUtils.getInstance().getPriorityNameByLevel(priorityList.get(0).getLevel()));
                }
                mCurPriority = priorityList.get(0);
            }
        }
    }

    /**
     * 显示优先级确认
     */
    @Override
    public void showPriorityDialog(ArrayList<OSAlarmPriority> priorityList) {
        alarmPriorityBottomDialog = new AlarmPriorityBottomDialog(getContext());
        alarmPriorityBottomDialog.setAlarmPriorityList(priorityList);
        alarmPriorityBottomDialog.show();
        alarmPriorityBottomDialog.findViewById(R.id.status_category_pick_ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurPriority = alarmPriorityBottomDialog.getCurPriority();
                        // Unlike the category picker, a null pick keeps this dialog open.
                        if (mCurPriority != null) {
                            if (mCurPriority.getLevelName() != null) {
                                mPriorityContent.setText(mCurPriority.getLevelName());
                            } else {
                                mPriorityContent.setText(AlarmStaticDataUtils.getInstance().getPriorityNameByLevel(mCurPriority.getLevel()));
                            }
                            alarmPriorityBottomDialog.dismiss();
                        }
                    }
                });
        isShowDialog = false;
    }

    /**
     * 提示情况
     */
    @Override
    public void showToast(int totalNum, int errorNum) {
        String content;
        AlarmLogToastUtils.BatchAffirmStatus status;
        // With 3 sent and 1 failed the toast reads "Success:2" and "Fail:1"; errorNum 0 means all
        // succeeded, and errorNum equal to totalNum means all failed.
        if (errorNum == 0) {
            content = getString(R.string.os_hcm_AlarmAcknowledge) + "\n" +
                    getString(R.string.os_hcm_Success);
            status = AlarmLogToastUtils.BatchAffirmStatus.SUCCESS;
        } else if (errorNum == totalNum) {
            content = getString(R.string.os_hcm_AlarmAcknowledge) + "\n" +
                    getString(R.string.os_hcm_Fail);
            status = AlarmLogToastUtils.BatchAffirmStatus.FAIL;
        } else {
            content = getString(R.string.os_hcm_Success) + ":" + (totalNum - errorNum) + "\n" +
                    getString(R.string.os_hcm_Fail) + ":" + errorNum;
            status = AlarmLogToastUtils.BatchAffirmStatus.LINE;
        }
        AlarmLogToastUtils.showToast(getContext(), content, status);
    }
}
