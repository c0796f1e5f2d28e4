package hik.business.os.HikcentralMobile.messagelist.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the message-type filter list. It keeps its own copy of the types, so later changes
 * to the caller's list are not seen.
 */
public class MsgTypeFilterAdapter extends BaseAdapter {

    private Context context;
    private List<SUBSCRIPTION_MSG_TYPE> types;
    private SUBSCRIPTION_MSG_TYPE selectedType;

    public MsgTypeFilterAdapter(Context context, List<SUBSCRIPTION_MSG_TYPE> types) {
        this.types = new ArrayList<>();
        this.context = context;
        this.types.clear();
        this.types.addAll(types);
    }

    public SUBSCRIPTION_MSG_TYPE getTypeAt(int index) {
        return types.get(index);
    }

    /**
     * Only one type is highlighted at a time. Passing null clears the highlight, and the list is
     * redrawn on every call.
     */
    public void setSelectedType(SUBSCRIPTION_MSG_TYPE type) {
        selectedType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int i) {
        return getTypeAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, since types have no id of their own.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MsgTypeViewHolder holder = null;
        SUBSCRIPTION_MSG_TYPE msgType = types.get(i);
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.os_hcm_msglist_filter_item_list_msgtype, viewGroup, false);
            holder = new MsgTypeViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MsgTypeViewHolder) view.getTag();
        }
        // Recycled rows are reset on every bind, so the selection state must be set each time,
        // never only when a row is first inflated.
        holder.nameText.setSelected(msgType == selectedType);
        holder.nameText.setText(msgType.getResID());
        return view;
    }

    private static class MsgTypeViewHolder {

        FrameLayout layout;
        TextView nameText;

        public MsgTypeViewHolder(View view) {
            layout = view.findViewById(R.id.msglist_filter_msgtype_item_layout);
            nameText = view.findViewById(R.id.msglist_filter_msgtype_name_text);
        }
    }
}
