package hik.business.os.HikcentralMobile.person.view;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the facial match group picker. isExpanded() serves as each group's selected flag.
 */
public class PersonGroupSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FacialMatchGroupControl> groups;
    private LayoutInflater inflater;
    private OnGroupSelectListener listener;

    public interface OnGroupSelectListener {
        void onGroupSelected(FacialMatchGroupControl group);
    }

    public PersonGroupSelectAdapter(Context context, List<FacialMatchGroupControl> groups) {
        // A null list is replaced by an own empty list. A non-null list is kept by reference, so
        // setGroups also clears the caller's list.
        this.groups = groups == null ? new ArrayList<FacialMatchGroupControl>() : groups;
        inflater = LayoutInflater.from(context);
    }

    public void setOnGroupSelectListener(OnGroupSelectListener listener) {
        this.listener = listener;
    }

    public void setGroups(List<FacialMatchGroupControl> groups) {
        // Clears before copying, so passing this adapter's own list in would leave it empty.
        this.groups.clear();
        this.groups.addAll(groups);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class GroupSelectViewHolder extends RecyclerView.ViewHolder {
        ImageView selectIconView;
        TextView nameView;
        RelativeLayout parentLayout;

        public GroupSelectViewHolder(View itemView) {
            super(itemView);
            selectIconView = itemView.findViewById(R.id.select_image_view);
            nameView = itemView.findViewById(R.id.group_name_txt);
            parentLayout = itemView.findViewById(R.id.camera_select_parent_relative_layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GroupSelectViewHolder.
        GroupSelectViewHolder holder = (GroupSelectViewHolder) viewHolder;
        final FacialMatchGroupControl group = groups.get(position);
        holder.nameView.setText(group == null ? " " : group.getName());
        holder.selectIconView.setSelected(group != null && group.isExpanded());
        // The listener is rebound on every bind to capture that row's group.
        // setOnGroupSelectListener must be called before any row is clicked.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupSelected(group);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.os_hcm_item_list_person_group_select,
                parent, false);
        return new GroupSelectViewHolder(view);
    }
}
