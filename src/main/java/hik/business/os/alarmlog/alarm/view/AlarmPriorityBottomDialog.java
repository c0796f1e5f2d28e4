package hik.business.os.alarmlog.alarm.view;

import android.content.Context;
import android.view.View;

import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.business.os.alarmlog.widget.BaseBottomDialog;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom wheel picker for alarm priority; the index chosen on the wheel maps into
 * alarmPriorityList.
 */
public class AlarmPriorityBottomDialog extends BaseBottomDialog {
    private CustomWheelView mWheelView;
    private List<OSAlarmPriority> alarmPriorityList = new ArrayList<>();
    private int curSelectIndex = 0;

    protected AlarmPriorityBottomDialog(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        mWheelView = findViewById(R.id.status_category_wheel);
        mWheelView.setOnWheelViewListener(new CustomWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                curSelectIndex = selectedIndex;
            }
        });
        // Runs before any items are set, so it always selects index 0.
        mWheelView.setSeletion(curSelectIndex);
        findViewById(R.id.status_category_pick_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected int getResourceId() {
        return R.layout.alarm_bottom_dialog_layout;
    }

    public OSAlarmPriority getCurPriority() {
        // Returns null when the selected index is past the list, including when the list is empty.
        if ((alarmPriorityList.size() - 1) >= curSelectIndex) {
            return alarmPriorityList.get(curSelectIndex);
        }
        return null;
    }

    public void setAlarmPriorityList(List<OSAlarmPriority> alarmPriorityList) {
        // A null or empty list is ignored, and the earlier list and wheel items are kept.
        if (alarmPriorityList == null || alarmPriorityList.isEmpty()) {
            return;
        }
        this.alarmPriorityList.clear();
        this.alarmPriorityList.addAll(alarmPriorityList);
        mWheelView.setItems(AlarmStaticDataUtils.getInstance().transformPriorityToStrings(alarmPriorityList));
    }


}
