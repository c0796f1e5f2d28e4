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
import hik.business.os.HikcentralMobile.person.manager.AccessGroupManager;
import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;

import java.util.List;

public class AccessGroupAdapter extends RecyclerView.Adapter {
    private List<OSACAccessGroupEntity> groups;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public AccessGroupAdapter(Context context, List<OSACAccessGroupEntity> groups) {
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Copies into the list the adapter already owns instead of replacing it. Passing that same
     * list back in would clear it before addAll and leave it empty.
     */
    public void setGroups(List<OSACAccessGroupEntity> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
        GroupViewHolder viewHolder = (GroupViewHolder) v;
        final OSACAccessGroupEntity entity = groups.get(i);
        // A null entry shows a single space instead of crashing. The null is still passed on to
        // the selection check and to the click listener.
        viewHolder.groupNameText.setText(entity == null ? " " : entity.getName());
        // Selection state is read from the shared AccessGroupManager on every bind, so callers
        // must call notifyDataSetChanged after changing the selection.
        viewHolder.selectImageView.setSelected(AccessGroupManager.getInstance().isSelected(entity));
        // A new listener is set on each bind so that a recycled row reports the entity it
        // currently shows.
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) itemClickListener.onItemClick(entity);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.os_hcm_item_list_person_group_select, parent, false);
        return new GroupViewHolder(view);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView selectImageView;
        TextView groupNameText;
        RelativeLayout parentLayout;

        public GroupViewHolder(View itemView) {
            super(itemView);
            selectImageView = (ImageView) itemView.findViewById(R.id.select_image_view);
            groupNameText = (TextView) itemView.findViewById(R.id.group_name_txt);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.camera_select_parent_relative_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OSACAccessGroupEntity item);
    }
}
