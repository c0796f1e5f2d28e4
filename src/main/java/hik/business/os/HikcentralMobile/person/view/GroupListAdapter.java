package hik.business.os.HikcentralMobile.person.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.control.PersonGroupWrapper;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.person.presenter.SelectedGroupHolder;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for one level of the person group tree. Row 0 is the "All" wrapper for the
 * shown group. Selection is drawn by comparing each row with the group held by
 * SelectedGroupHolder.
 */
class GroupListAdapter extends BaseAdapter {
    private Context context;
    private List<PersonGroup> groups = new ArrayList<>();
    private PersonGroup selectedItem = null;
    private OSBPersonGroupEntity rootGroup;

    class GroupViewHolder {
        TextView nameView;
        ImageView iconView;
        ImageView selectedMarkerView;
        ImageView subIconView;
    }

    public PersonGroup getGroup(int index) {
        return groups.get(index);
    }

    /**
     * The list is kept by reference, not copied. PersonGroupView refills the same list and then
     * calls setGroups.
     */
    public GroupListAdapter(Context context, List<PersonGroup> groups,
                            OSBPersonGroupEntity rootGroup) {
        this.rootGroup = rootGroup;
        this.context = context;
        this.groups = groups;
    }

    // whether the group, or the group it wraps, is the root group
    private boolean isSelectedGroup(PersonGroup group) {
        if (group instanceof PersonGroupWrapper) {
            PersonGroupWrapper wrapper = (PersonGroupWrapper) group;
            group = wrapper.wrappedGroup();
        }
        // The check uses reference identity, so a distinct but equal object is not treated as the
        // root.
        if (group == rootGroup) {
            return true;
        }
        return false;
    }

    // whether group matches the selected item or one of its parents, stopping at the root group
    private boolean isSameGroup(PersonGroup group, PersonGroup mSelectItem) {
        boolean flag = false;
        // Walks up from the selected item through its parents. A row matches if it is the selected
        // group or one of its ancestors. For example, with root A > B > C and C selected, rows C
        // and B match. The match test runs before the root check, so the root row itself can still
        // match. The loop also ends when a parent is null.
        do {
            if (mSelectItem != null && !TextUtils.isEmpty(mSelectItem.getName())) {
                LogUtil.info("OrganizationaStructureAdapter", "isSameGroup  mSelectItem:" + mSelectItem.getName());
            }
            // All three cases compare by reference. Wrappers are unwrapped on the selected side,
            // and also on the row side when both are wrappers. A plain selected group matches a
            // wrapper row only if they are the same object.
            if (mSelectItem instanceof PersonGroupWrapper && group instanceof PersonGroupWrapper) {
                PersonGroupWrapper txtOrgTag = (PersonGroupWrapper) group;
                PersonGroupWrapper txtSelected = (PersonGroupWrapper) mSelectItem;
                if (txtSelected.wrappedGroup() == txtOrgTag.wrappedGroup()) {
                    LogUtil.info("OrganizationaStructureAdapter", "1  :true");
                    flag = true;
                } else {
                    flag = false;
                }
            } else if (mSelectItem instanceof PersonGroupWrapper && !(group instanceof PersonGroupWrapper)) {
                PersonGroupWrapper txtSelected = (PersonGroupWrapper) mSelectItem;
                if (txtSelected.wrappedGroup() == group) {
                    LogUtil.info("OrganizationaStructureAdapter", "2  :true");
                    flag = true;
                } else {
                    flag = false;
                }
            } else if (group == mSelectItem) {
                LogUtil.info("OrganizationaStructureAdapter", "3  :true");
                flag = true;
            } else {
                flag = false;
            }
            if (flag) {
                break;
            }

            if (isSelectedGroup(mSelectItem)) {
                break;
            }
            if (mSelectItem == null) {
                break;
            }
            mSelectItem = (PersonGroup) mSelectItem.getParentGroup();
        } while (true);
        return flag;
    }

    public void setGroups(List<PersonGroup> newGroups) {

        // load the currently selected group
        selectedItem = SelectedGroupHolder.getInstance().getSelectedGroup();
        if (selectedItem != null && !TextUtils.isEmpty(selectedItem.getName())) {
            LogUtil.info("OrganizationaStructureAdapter", "setDataList  mSelectItem :" + selectedItem.getName());
        }
        this.groups = newGroups;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupListAdapter.GroupViewHolder holder;
        // Rows are recycled, so every visual state below must be set on each call, not only when a
        // view is inflated.
        if (null == convertView) {
            int layoutResId;

            layoutResId = R.layout.os_hcm_add_person_list_item;
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder = new GroupListAdapter.GroupViewHolder();
            holder.iconView = convertView.findViewById(R.id.area_icon);
            holder.nameView = convertView.findViewById(R.id.area_name);
            holder.selectedMarkerView = convertView.findViewById(R.id.area_selected_marker);
            holder.subIconView = convertView.findViewById(R.id.area_sub_img);
            convertView.setTag(holder);
        } else {
            holder = (GroupListAdapter.GroupViewHolder) convertView.getTag();
        }
        PersonGroup group = getGroup(position);
        holder.nameView.setText(group.getName());

        // show the expand icon for groups with children, except on the first row
        if (group.hasChildGroup() && position != 0) {
            holder.subIconView.setVisibility(View.VISIBLE);
            holder.subIconView.setSelected(false);
        } else {
            holder.subIconView.setVisibility(View.GONE);
        }

        // The area icon is always hidden.
        holder.iconView.setVisibility(View.GONE);

        // mark the selected "All" entry or leaf group
        if (isSameGroup(group, selectedItem)) {
            if (group instanceof PersonGroupWrapper) {
                holder.nameView.setSelected(true);
                holder.selectedMarkerView.setSelected(true);
            } else if (!group.hasChildGroup()) {    //该文档为叶子节点
                holder.nameView.setSelected(true);
                holder.selectedMarkerView.setSelected(true);
            } else {
                holder.nameView.setSelected(false);
                holder.selectedMarkerView.setSelected(false);
            }
        } else {
            holder.nameView.setSelected(false);
            holder.selectedMarkerView.setSelected(false);
        }

        // a selected group with children highlights its expand icon instead of the marker
        if (!(group instanceof PersonGroupWrapper) && group.hasChildGroup()) {
            if (isSameGroup(group, selectedItem)) {
                holder.selectedMarkerView.setSelected(false);
                holder.subIconView.setSelected(true);
                holder.nameView.setSelected(true);
            }
        }

        return convertView;
    }

}
