package hik.common.os.acsintegratemoudle.me.addperson.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.common.os.acsintegratemoudle.R;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectAdapter extends RecyclerView.Adapter {
    private List<FacialMatchGroupControl> items;
    private LayoutInflater inflater;
    private GroupClickListener listener;

    public GroupSelectAdapter(Context context, List<FacialMatchGroupControl> groups) {
        // A null list is replaced by a fresh mutable list, because setItems clears and refills
        // this list in place.
        this.items = groups == null ? new ArrayList() : groups;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(GroupSelectAdapter.GroupClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies into the held list rather than swapping references; passing the same list that is
     * held would clear it before copying.
     */
    public void setItems(List<FacialMatchGroupControl> groups) {
        this.items.clear();
        this.items.addAll(groups);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final GroupSelectAdapter.GroupViewHolder holder = (GroupSelectAdapter.GroupViewHolder)viewHolder;
        final FacialMatchGroupControl group = this.items.get(position);
        // A null group shows a blank name and an unselected checkbox.
        holder.nameText.setText(group == null ? " " : group.getName());
        // Selection is stored in each group's expanded flag; the row checkbox mirrors it.
        holder.selectImage.setSelected(group != null && group.isExpanded());
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires setListener to have been called before any row is tapped.
                GroupSelectAdapter.this.listener.onGroupSelected(group);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.os_hcm_acs_item_list_person_group_select, parent, false);
        return new GroupSelectAdapter.GroupViewHolder(view);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView selectImage;
        TextView nameText;
        RelativeLayout parentLayout;

        public GroupViewHolder(View view) {
            super(view);
            this.selectImage = view.findViewById(R.id.select_image_view);
            this.nameText = view.findViewById(R.id.group_name_txt);
            this.parentLayout = view.findViewById(R.id.camera_select_parent_relative_layout);
        }
    }

    public interface GroupClickListener {
        void onGroupSelected(FacialMatchGroupControl group);
    }
}
