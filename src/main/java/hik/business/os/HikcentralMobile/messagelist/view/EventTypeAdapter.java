package hik.business.os.HikcentralMobile.messagelist.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIBE_EVENT_MAIN_TYPE;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件类型列表的适配器
 */
public class EventTypeAdapter extends BaseAdapter {

    private Context context;

    //所有的事件类型
    private ArrayList<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypes = new ArrayList<>();
    //所有被选中了的事件类型
    private List<SUBSCRIBE_EVENT_MAIN_TYPE> selectedTypes = new ArrayList<>();

    /**
     * The list is copied into this adapter's own list, so later changes to the caller's list are
     * not reflected here. A null list throws on addAll.
     */
    public EventTypeAdapter(Context context, List<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypeList) {
        this.context = context;
        eventTypes.clear();
        eventTypes.addAll(eventTypeList);
    }

    public SUBSCRIBE_EVENT_MAIN_TYPE getEventType(int position) {
        return eventTypes.get(position);
    }

    /**
     * 设置当前的被选中的事件类型集合
     */
    public void setSelectedTypes(List<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypes) {
        // A null or empty list clears every selection. The incoming list is copied, not kept.
        selectedTypes.clear();
        if (!ListUtils2.isEmpty(eventTypes)) {
            selectedTypes.addAll(eventTypes);
        }

        //刷新列表
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return eventTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return getEventType(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SUBSCRIBE_EVENT_MAIN_TYPE eventType = eventTypes.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_msglist_filter_item_list_eventtype, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Selection is found by a linear search of the selected list for each row. Duplicates in
        // that list make no visible difference.
        holder.selectImage.setSelected(selectedTypes.contains(eventType));
        holder.nameText.setText(eventType.getStringResID());

        return convertView;
    }


    //列表项的视图缓存
    private static class ViewHolder {

        private ImageView selectImage;
        private TextView nameText;

        ViewHolder(View convertView) {
            selectImage = (ImageView) convertView.findViewById(R.id.msglist_filter_eventtype_select_image);
            nameText = (TextView) convertView.findViewById(R.id.msglist_filter_eventtype_name_text);
        }
    }
}
