package hik.business.os.alarmlog.alarm.alarmFilter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.alarmlog.R;

import java.util.HashMap;
import java.util.Set;

/**
 * 告警状态，标记状态筛选器的适配器
 */
public class AlarmFilterStatusAdapter extends BaseListViewAdapter<String> {
    /**告警状态类型*/
    public static HashMap<Integer, Integer> mStatusMap = new HashMap<>(3);

    static {
        // Maps list position to a filter value: position 0 gives -1 (all), 1 gives 1 and 2 gives
        // 0. The list order of the labels must follow these keys.
        mStatusMap.put(0, -1);
        mStatusMap.put(1, 1);
        mStatusMap.put(2, 0);
    }

    /**
     * Unboxing fails with an exception if the clicked position has no key in the map, such as when
     * it is 3 or more.
     */
    public int getCurItemParams() {
        return mStatusMap.get(curClickPosition);
    }

    public AlarmFilterStatusAdapter(Context context) {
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

        itemContent.setText(mData.get(position));

        if (position == curClickPosition) {
            itemIcon.setVisibility(View.VISIBLE);
        } else {
            itemIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Reverse lookup from a filter value to a position, for example type 0 selects position 2. A
     * value that is not in the map falls back to position 0.
     */
    public void setSelectItem(int type) {
        int position = 0;
        Set<Integer> key = mStatusMap.keySet();
        for (Integer it : key) {
            int value = mStatusMap.get(it);
            if(value == type) {
                position = it;
                break;
            }
        }
        setSelect(position);
    }
}
