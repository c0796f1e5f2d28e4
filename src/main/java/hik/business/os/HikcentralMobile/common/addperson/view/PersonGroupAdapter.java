/*
 * Renders one level of person groups as rows showing a name, a selection marker, and an arrow for
 * groups that have children. The caller pushes selection state in through setSelectedGroup and
 * reads it back with getSelectedIndex. Both compare by identity, so the caller must pass the exact
 * instances held in the list. The list is stored as given, so changes the caller makes to it
 * appear after notifyDataSetChanged.
 */
package hik.business.os.HikcentralMobile.common.addperson.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;

import java.util.List;

/**
 * ListView adapter for one level of OrganizationSelector. Row 0 is the "All" wrapper of the
 * level's parent; the selected group is matched by reference.
 */
class PersonGroupAdapter extends BaseAdapter {
    private Context context;
    private List<PersonGroup> groups;
    private PersonGroup selectedGroup = null;
    /**
     * Decides whether the name and marker light up; the arrow ignores it.
     */
    private boolean selectedVisible = false;

    PersonGroupAdapter(Context context, List<PersonGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * The group is kept even when visible is false, so a group with children still shows its
     * arrow as selected.
     */
    public void setSelectedGroup(PersonGroup group, boolean visible) {
        selectedGroup = group;
        selectedVisible = visible;
        // Redraws the rows so the new selection shows right away.
        notifyDataSetChanged();
    }

    /**
     * Returns the list position of the selected group, or -1 when nothing is selected or it is
     * not in the list.
     */
    public int getSelectedIndex() {
        if (selectedGroup == null || groups == null) {
            return -1;
        }
        for (int i = 0; i < groups.size(); i++) {
            // A distinct object with the same content is not found here and gives -1.
            if (groups.get(i) == selectedGroup) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; with a count of 0, getItem and getView are not asked for
        // rows.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A recycled row keeps its holder in the tag, so findViewById only runs when a row is
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_add_person_list_item, parent, false);
            holder = new ItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.area_icon);
            holder.name = (TextView) convertView.findViewById(R.id.area_name);
            holder.selectedMarker = (ImageView) convertView.findViewById(R.id.area_selected_marker);
            holder.subIcon = (ImageView) convertView.findViewById(R.id.area_sub_img);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        PersonGroup group = groups.get(position);
        holder.name.setText(group.getName());
        holder.icon.setVisibility(View.GONE);
        // The "All" row stands for the parent itself, so only real groups with children get the
        // arrow.
        boolean hasSubGroup = !(group instanceof PersonGroupWrapper) && group.hasChildGroup();
        holder.subIcon.setVisibility(hasSubGroup ? View.VISIBLE : View.GONE);
        // Recycled rows keep the previous row's state, so the arrow's selection is cleared before
        // it is set again below.
        holder.subIcon.setSelected(false);
        boolean selected = group == selectedGroup;
        holder.name.setSelected(selected && selectedVisible);
        holder.selectedMarker.setSelected(selected && selectedVisible);
        // A selected group with children shows the selection on its arrow instead of the marker.
        if (hasSubGroup && selected) {
            holder.selectedMarker.setSelected(false);
            holder.subIcon.setSelected(true);
        }
        return convertView;
    }

    class ItemHolder {
        ImageView icon;
        TextView name;
        ImageView selectedMarker;
        ImageView subIcon;
    }
}
