package hik.business.os.alarmlog.alarm.alarmFilter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

/**
 * 筛选告警优先级适配器
 */
public class AlarmFilterProprityAdapter extends BaseListViewAdapter<OSAlarmPriority>{

    public AlarmFilterProprityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.os_hcm_alarm_filter_listview_item, parent, false);
        }
        TextView itemContent = (TextView) convertView
                .findViewById(R.id.item_content);
        ImageView itemIcon = (ImageView) convertView
                .findViewById(R.id.item_icon);

         // A null entry stands for the "All" option and is shown with the localized All string.
         OSAlarmPriority resultItem = mData.get(position);
         if(resultItem == null){
             itemContent.setText(HiFrameworkApplication.getInstance().getResources().getString(R.string.os_hcm_All));
         }else {
             // A server-supplied level name takes priority; otherwise the name is looked up from
             // the numeric level.
             if(resultItem.getLevelName() != null) {
                 itemContent.setText(resultItem.getLevelName());
             }else {
                 String priorityName = AlarmStaticDataUtils.getInstance().getPriorityNameByLevel(resultItem.getLevel());
                 itemContent.setText(priorityName);
             }
         }

        if (position == curClickPosition) {
            itemIcon.setVisibility(View.VISIBLE);
        } else {
            itemIcon.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Matches on priority level. A null item or a level with no match selects position 0, the
     * "All" row.
     */
    public void setSelectItem(OSAlarmPriority item) {

        int position = 0;
        if (item != null) {

            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) != null && (item.getLevel() == mData.get(i).getLevel())){
                    position = i;
                    break;
                }
            }
        }
        setSelect(position);
    }
}
