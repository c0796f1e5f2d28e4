package hik.business.os.alarmlog.alarm.view;

import android.content.Context;
import android.view.View;

import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.business.os.alarmlog.widget.BaseBottomDialog;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;

import java.util.List;

/**
 * Bottom wheel picker for alarm categories; the wheel's index maps straight into the list given to
 * it.
 */
public class AlarmCategoryBottomDialog extends BaseBottomDialog {

    private CustomWheelView mWheelView;
    private List<OSAlarmCategory> alarmCategoryList;
    private int curSelectIndex = 0;

    protected AlarmCategoryBottomDialog(Context context) {
        super(context);
        initView();
    }

    @Override
    protected int getResourceId() {
        return R.layout.alarm_bottom_dialog_layout;
    }

    private void initView() {
        mWheelView = (CustomWheelView) this.findViewById(R.id.status_category_wheel);
        mWheelView.setOnWheelViewListener(new CustomWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                curSelectIndex = selectedIndex;
            }
        });
        // The list is not set yet here, so the wheel starts at index 0.
        mWheelView.setSeletion(curSelectIndex);
        this.findViewById(R.id.status_category_pick_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }

    public OSAlarmCategory getCurCategory() {
        // Throws if the list was never set or is empty.
        return alarmCategoryList.get(curSelectIndex);
    }

    public void setAlarmCategoryList(List<OSAlarmCategory> arrayList) {
        this.alarmCategoryList = arrayList;
        // Wheel labels are built from the same list in the same order, which keeps the indices
        // aligned.
        mWheelView.setItems(AlarmStaticDataUtils.getInstance().transformCategoryToStrings(this.alarmCategoryList));
    }
}
