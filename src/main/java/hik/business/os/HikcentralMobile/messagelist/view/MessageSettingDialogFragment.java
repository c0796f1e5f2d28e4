package hik.business.os.HikcentralMobile.messagelist.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hik.hui.huiwitch.HUISwitch;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.messagelist.contract.MessageFilterContract;
import hik.business.os.HikcentralMobile.messagelist.presenter.MessageFilterPresenter;
import hik.common.os.hikcentral.widget.ToastUtil;

/**
 * Right-side panel for message filter switches. The committed values are the last state applied or
 * loaded. The pending values follow the switches and are compared against the committed ones only
 * when OK is pressed.
 */
public class MessageSettingDialogFragment extends RightPopupDialog implements View.OnClickListener, MessageFilterContract.View {

    private HUISwitch allAccessSwitch;
    private HUISwitch allFaceSwitch;
    private LinearLayout cardSwipeEventLayout;
    private HUISwitch normalCardSwipeSwitch;
    private HUISwitch abnormalCardSwipeSwitch;
    private TextView resetText;
    private TextView okText;

    private boolean allAccessChecked;
    private boolean allFaceChecked;
    private boolean normalCardSwipeChecked;
    private boolean abnormalCardSwipeChecked;
    private MessageFilterContract.Presenter presenter;

    private boolean pendingAllAccessChecked;
    private boolean pendingAllFaceChecked;
    private boolean pendingNormalCardSwipeChecked;
    private boolean pendingAbnormalCardSwipeChecked;

    public static MessageSettingDialogFragment newInstance() {
        return new MessageSettingDialogFragment();
    }

    @Override
    protected int getLayoutWidth() {
        return !ScreenUtils.isLargeScreen() ? getContext().getResources().getDimensionPixelOffset(R.dimen.os_hcm_small_dialog_width) :
                getContext().getResources().getDimensionPixelOffset(R.dimen.os_hcm_large_dialog_width);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_msglist_setting_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new MessageFilterPresenter(this);
        // The card-swipe event section is hidden when the presenter reports that the version is
        // unsupported. Its switches still take part in change detection.
        if (!presenter.isVersionSupported()) {
            cardSwipeEventLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        /*布控事件*/
        allAccessSwitch.setOnCheckedChangeListener(new HUISwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(HUISwitch HUISwitch, boolean isChecked) {
                pendingAllAccessChecked = isChecked;
                // "All access events" and the two card-swipe sub-options exclude each other.
                // Turning any of them on clears the others, and those setChecked calls fire their
                // own listeners, which update the matching pending fields.
                if (isChecked) {
                    //修改为“所有门禁事件”，门禁子选项设置为不选中
                    if (pendingNormalCardSwipeChecked) {
                        normalCardSwipeSwitch.setChecked(false);
                    }
                    if (pendingAbnormalCardSwipeChecked) {
                        abnormalCardSwipeSwitch.setChecked(false);
                    }
                }
            }
        });
        allFaceSwitch.setOnCheckedChangeListener(new HUISwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(HUISwitch HUISwitch, boolean isChecked) {
                // Face events have no exclusion rule; only the pending value is tracked.
                pendingAllFaceChecked = isChecked;
            }
        });
        normalCardSwipeSwitch.setOnCheckedChangeListener(new HUISwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(HUISwitch HUISwitch, boolean isChecked) {
                pendingNormalCardSwipeChecked = isChecked;
                if (isChecked) {
                    if (pendingAllAccessChecked) {
                        allAccessSwitch.setChecked(false);
                    }
                }
            }
        });
        abnormalCardSwipeSwitch.setOnCheckedChangeListener(new HUISwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(HUISwitch HUISwitch, boolean isChecked) {
                pendingAbnormalCardSwipeChecked = isChecked;
                if (isChecked) {
                    if (pendingAllAccessChecked) {
                        allAccessSwitch.setChecked(false);
                    }
                }
            }
        });
        resetText.setOnClickListener(this);
        okText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        allAccessSwitch = (HUISwitch) findViewById(R.id.msglist_setting_sub_all_ac_switch);
        allFaceSwitch = (HUISwitch) findViewById(R.id.msglist_setting_sub_all_fcg_switch);
        cardSwipeEventLayout = (LinearLayout) findViewById(R.id.msglist_setting_cardswipe_event_layout);
        normalCardSwipeSwitch = (HUISwitch) findViewById(R.id.msglist_setting_normal_cardswipe_switch);
        abnormalCardSwipeSwitch = (HUISwitch) findViewById(R.id.msglist_setting_abnormal_cardswipe_switch);
        resetText = (TextView) findViewById(R.id.msglist_setting_reset_text);
        okText = (TextView) findViewById(R.id.msglist_setting_ok_text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.msglist_setting_reset_text) {
            //重置
            resetSwitches();
            return;
        }
        if (v.getId() == R.id.msglist_setting_ok_text) {
            // hasChanges() also copies pending values into the committed fields, so the presenter
            // gets the new values. With no change, the panel just closes.
            if (hasChanges()) {
                presenter.applyFilter(allAccessChecked,
                        allFaceChecked, normalCardSwipeChecked, abnormalCardSwipeChecked);
            } else {
                dismiss();
            }
        }
    }

    /**
     * This has side effects: every field that differs is committed before the result is returned.
     * For example, pending (true,false,false,false) against committed (false,false,false,false)
     * sets allAccessChecked to true and returns true.
     */
    private boolean hasChanges() {
        boolean hasChanges = false;
        if (pendingAllAccessChecked != allAccessChecked) {
            allAccessChecked = pendingAllAccessChecked;
            hasChanges = true;
        }
        if (pendingAllFaceChecked != allFaceChecked) {
            allFaceChecked = pendingAllFaceChecked;
            hasChanges = true;
        }
        if (pendingNormalCardSwipeChecked != normalCardSwipeChecked) {
            normalCardSwipeChecked = pendingNormalCardSwipeChecked;
            hasChanges = true;
        }
        if (pendingAbnormalCardSwipeChecked != abnormalCardSwipeChecked) {
            abnormalCardSwipeChecked = pendingAbnormalCardSwipeChecked;
            hasChanges = true;
        }
        return hasChanges;
    }

    private void resetSwitches() {
        allAccessSwitch.setChecked(false);
        allFaceSwitch.setChecked(false);
        normalCardSwipeSwitch.setChecked(false);
        abnormalCardSwipeSwitch.setChecked(false);
    }

    @Override
    public void showFilter(boolean allAlarm, boolean faceAlarm, boolean accessNormal, boolean accessAbnormal) {
        allAccessSwitch.setChecked(allAlarm);
        allAccessChecked = allAlarm;
        pendingAllAccessChecked = allAlarm;
        allFaceSwitch.setChecked(faceAlarm);
        allFaceChecked = faceAlarm;
        pendingAllFaceChecked = faceAlarm;
        normalCardSwipeSwitch.setChecked(accessNormal);
        normalCardSwipeChecked = accessNormal;
        pendingNormalCardSwipeChecked = accessNormal;
        abnormalCardSwipeSwitch.setChecked(accessAbnormal);
        abnormalCardSwipeChecked = accessAbnormal;
        pendingAbnormalCardSwipeChecked = accessAbnormal;
    }

    @Override
    public void showFilterResult(boolean success, boolean apply_all_ac,
                                 boolean apply_all_fcg, boolean normal_ac, boolean abnormal_ac) {
        ToastUtil.showShort(ApplicationHolder.getApplication(), success ? getString(R.string.os_hcm_Success) : getString(R.string.os_hcm_Fail));
        // A false flag means that item was not applied, so its switch is flipped back and the
        // committed value is set to match. The pending value is left as it was.
        if (!apply_all_ac) {
            boolean checked = allAccessSwitch.isChecked();
            allAccessSwitch.setChecked(!checked);
            allAccessChecked = !checked;
        }
        if (!apply_all_fcg) {
            boolean checked = allFaceSwitch.isChecked();
            allFaceSwitch.setChecked(!checked);
            allFaceChecked = !checked;
        }
        if (!normal_ac) {
            boolean checked = normalCardSwipeSwitch.isChecked();
            normalCardSwipeSwitch.setChecked(!checked);
            normalCardSwipeChecked = !checked;
        }
        if (!abnormal_ac) {
            boolean checked = abnormalCardSwipeSwitch.isChecked();
            abnormalCardSwipeSwitch.setChecked(!checked);
            abnormalCardSwipeChecked = !checked;
        }
        // The panel closes after any result, success or failure.
        dismiss();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }
}
