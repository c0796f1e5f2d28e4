package hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Shows one row per facial match group. Rows follow the map's iteration order, not any fixed sort.
 */
public class GroupSelectAdapter extends RecyclerView.Adapter {
    private HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> groups;
    private LayoutInflater inflater;

    private OnGroupSelectListener listener;

    public GroupSelectAdapter(Context context, HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> groups) {
        // A null map becomes a new empty one. A non-null map is used directly, so setGroups clears
        // and refills the caller's map.
        this.groups = groups == null ? new HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>>() : groups;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnGroupSelectListener listener) {
        this.listener = listener;
    }

    public void setGroups(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> groups) {
        this.groups.clear();
        this.groups.putAll(groups);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder view = (GroupViewHolder) holder;

        // The map has no index, so walk its entries up to the bound position
        Iterator<Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>>> iterator = groups.entrySet().iterator();
        Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> item = null;
        // Each bind walks up to position + 1 entries. The row order is HashMap order, which can
        // change after setGroups. item stays null only when the position is past the map's size.
        for (int i = 0; iterator.hasNext() && i <= position; i++) {
            item = iterator.next();
        }

        // Every key must be a FacialMatchGroupControl, otherwise the cast throws
        // ClassCastException.
        view.nameText.setText(item == null ? " " : ((FacialMatchGroupControl) item.getKey()).getName());
        // Enabled reflects visibility, and selected reflects the group's own selection flag.
        view.checkImage.setEnabled(item == null ? false : ((FacialMatchGroupControl) item.getKey()).isVisible());
        view.checkImage.setSelected(item == null ? false : ((FacialMatchGroupControl) item.getKey()).isSelected());

        final Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> i = item;
        view.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set before rows are clicked. The entry passed can be null
                // when the row had no matching map entry.
                listener.onGroupSelected(i);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.os_hcm_item_list_authen_group_select, parent, false);
        GroupViewHolder holder = new GroupViewHolder(view);
        return holder;
    }

    public static interface OnGroupSelectListener {
        public void onGroupSelected(Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> entry);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView checkImage;
        TextView nameText;
        RelativeLayout parentLayout;

        public GroupViewHolder(View itemView) {
            super(itemView);
            checkImage = itemView.findViewById(R.id.select_image_view);
            // Starts disabled until onBindViewHolder sets the real state.
            checkImage.setEnabled(false);
            nameText = itemView.findViewById(R.id.group_name_txt);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.camera_select_parent_relative_layout);
        }
    }
}
