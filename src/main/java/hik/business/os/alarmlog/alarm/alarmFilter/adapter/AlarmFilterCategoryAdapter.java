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
import hik.common.os.alarmlog.datatype.OSAlarmCategory;

/**
 * 筛选告警类别适配器
 */
public class AlarmFilterCategoryAdapter extends BaseListViewAdapter<OSAlarmCategory>{

    public AlarmFilterCategoryAdapter(Context context) {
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
         OSAlarmCategory resultItem = mData.get(position);
         if(resultItem == null){
             itemContent.setText(HiFrameworkApplication.getInstance().getResources().getString(R.string.os_hcm_All));
         }else {
             // A server-supplied name takes priority; otherwise the name is looked up from the
             // category number.
             if (resultItem.getName() != null){
                 itemContent.setText(resultItem.getName());
             }else {
                 String categoryName = AlarmStaticDataUtils.getInstance().getCategoryNameByNumber(resultItem.getNumber());
                 itemContent.setText(categoryName);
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
     * Matches on category number, not identity. A null item or a number with no match selects
     * position 0, which is normally the null "All" row.
     */
    public void setSelectItem( OSAlarmCategory item) {
        int position = 0;
        if (item != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) != null && (item.getNumber() == mData.get(i).getNumber())){
                    position = i;
                    break;
                }
            }
        }
        setSelect(position);
    }
}
