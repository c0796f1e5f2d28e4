package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.control.FaceMatchDeviceItem;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models.ExpandableGroup;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models.ExpandableListPosition;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableChildViewHolder;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableGroupViewHolder;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An expandable list of face match groups, each holding devices, where selection is tracked per
 * group in `selection`, and a group header's "expanded" state means all of its devices are
 * selected.
 */
public class PersonLibraryAdapter extends ExpandableRecyclerViewAdapter<PersonLibraryAdapter.PersonLibViewHolder, PersonLibraryAdapter.DeviceInfoViewHolder>{
    private Context context;

    /**
     * A copy of `selection` taken by backupSelection and used by restoreSelection and
     * commitSelection.
     */
    private Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> backup = new HashMap<FacialMatchGroupControl, List<FaceMatchDeviceItem>>();
    private Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> selection = new HashMap<>();
    public PersonLibraryAdapter(List<? extends ExpandableGroup> groups, Context activity) {
        super(groups);
        this.context = activity;
    }

    private void setItemsSelected(List<FaceMatchDeviceItem> items, boolean selected) {
        for (FaceMatchDeviceItem item : items) {
            item.setSelected(selected);
        }
    }

    private boolean allSelected(List<FaceMatchDeviceItem> items) {
        for (FaceMatchDeviceItem item : items) {
            if (!item.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replacing the groups drops the backup, because it may refer to groups that are gone.
     */
    public void setGroups(List<ExpandableGroup> groups) {
        super.replaceGroups(groups);
        backup.clear();
    }

    /**
     * Real expand and collapse goes through the base class, because onGroupClick below is
     * overridden to mean select all.
     */
    private void toggleGroupAt(int position) {
        super.onGroupClick(position);
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        ExpandableListPosition packedPos = expandableList.getUnflattenedPosition(flatPos);
        ExpandableGroup group = expandableList.groups.get(packedPos.groupPos);
        FacialMatchGroupControl headerViewHolder = (FacialMatchGroupControl) group.getData();
        List<FaceMatchDeviceItem> items = group.getItems();
        if (headerViewHolder.isExpanded()) {
            headerViewHolder.setExpanded(false);

            setItemsSelected(items, false);

            selection.remove(headerViewHolder);
        } else {
            headerViewHolder.setExpanded(true);

            setItemsSelected(items, true);
            // Stores a copy so that later child toggles do not change `items`.
            List<FaceMatchDeviceItem> list = new ArrayList<FaceMatchDeviceItem>();
            list.addAll(items);
            selection.put(headerViewHolder, list);
        }

        // When the children are visible, the header and all its rows are refreshed. For example,
        // with 3 children, 4 rows are updated starting at flatPos.
        if (isGroupExpanded(flatPos)) {
            notifyItemRangeChanged(flatPos, items.size() + 1);
        } else {
            notifyItemChanged(flatPos);
        }
        return true;
    }

    @Override
    public void onChildClick(int flatPos) {
        ExpandableListPosition packedPos = expandableList.getUnflattenedPosition(flatPos);
        ExpandableGroup group = getGroups().get(packedPos.groupPos);
        List<FaceMatchDeviceItem> items = group.getItems();
        FaceMatchDeviceItem item = items.get(packedPos.childPos);
        item.toggleSelected();
        FacialMatchGroupControl control = (FacialMatchGroupControl) group.getData();
        List<FaceMatchDeviceItem> selectedItems = selection.get(control);
        // Creates the group's list on the first selected child, and removes the group once its
        // last child is deselected, so `selection` never holds empty lists.
        if (item.isSelected()) {
            if (selectedItems == null) {
                selection.put(control, new ArrayList<FaceMatchDeviceItem>());
            }
            selection.get(control).add(item);
        } else if (selectedItems != null) {
            selection.get(control).remove(item);
            if (selection.get(control).size() == 0) {
                selection.remove(control);
            }
        }
        notifyItemChanged(flatPos);
        // The header shows as selected only when every child is selected.
        control.setExpanded(allSelected(items));
        notifyItemChanged(expandableList.getFlattenedGroupIndex(packedPos));
    }

    @Override
    public DeviceInfoViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    public DeviceInfoViewHolder createChildHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_file_search_deviceinfo_item, parent, false);
        return new DeviceInfoViewHolder(view); //创建ChildViewHolder实例
    }

    @Override
    public void onBindChildViewHolder(DeviceInfoViewHolder holder, int flatPos, ExpandableGroup group, int childIndex) {
        bindDeviceInfo(holder, flatPos, group, childIndex);
    }

    public void bindDeviceInfo(DeviceInfoViewHolder holder, int flatPos, ExpandableGroup group, int childIndex) { //绑定各个控件的值
        FaceMatchDeviceItem item = (FaceMatchDeviceItem) group.getItems().get(childIndex);
        holder.nameText.setText(item.getName());
        holder.selectButton.setSelected(item.isSelected());
    }


    @Override
    public PersonLibViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupHolder(parent, viewType);
    }

    public PersonLibViewHolder createGroupHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_file_search_personlib_item, parent, false);
        return new PersonLibViewHolder(view); //创建GroupViewHolder实例
    }

    @Override
    public void onBindGroupViewHolder(PersonLibViewHolder holder, int flatPos, ExpandableGroup group) {
        bindPersonLib(holder, flatPos, group);
    }

    @Override
    public void onGroupExpanded(final int positionStart, int itemCount) {
        super.onGroupExpanded(positionStart, itemCount);
        // Skips the header refresh when the group has no children.
        if (itemCount <= 0) {  //展开的数量<=0时不刷新组标题
            return;
        }
        // positionStart points to the first child row, so the group header is the row just before
        // it.
        int groupPos = this.expandableList.getUnflattenedPosition(positionStart - 1).groupPos;
        FacialMatchGroupControl libControl = (FacialMatchGroupControl) getGroups().get(groupPos).getData();
        // flag switches the header's filter icon between its collapsed and expanded images.
        libControl.toggleFlag();
        notifyItemChanged(positionStart - 1);
    }

    @Override
    public void onGroupCollapsed(int positionStart, int itemCount) {
        if (itemCount <= 0) {  //折叠的数量<=0时不刷新
            return;
        }

        // The rows are removed here without calling the base method, so the listener is called
        // below instead.
        notifyItemRangeRemoved(positionStart, itemCount); //刷新折叠部分
        onItemsRemoved();

        int groupPos = this.expandableList.getUnflattenedPosition(positionStart - 1).groupPos;
        FacialMatchGroupControl libControl = (FacialMatchGroupControl) getGroups().get(groupPos).getData();
        libControl.toggleFlag();
        notifyItemChanged(positionStart - 1);
        if (expandCollapseListener != null) {
            expandCollapseListener.onGroupCollapsed(getGroups().get(groupPos)); //每折叠一项就会执行一次折叠回调
        }
    }

    public void bindPersonLib(PersonLibViewHolder holder, int flatPos, ExpandableGroup group) {
        final FacialMatchGroupControl control = (FacialMatchGroupControl) group.getData();
        if(control.isEditable()) {
            holder.nameText.setText(HiFrameworkApplication.getInstance().getResources().getString(R.string.os_hcm_StrangeLibrary));
        } else {
            holder.nameText.setText(control.getName());
        }


        // A group with no devices cannot be selected or expanded.
        holder.selectButton.setEnabled(group.getItems().size() == 0 ? false : true);
        holder.itemView.setEnabled(group.getItems().size() == 0 ? false : true);

        if (control.isExpanded()) {
            holder.selectButton.setSelected(true);
        } else {
            holder.selectButton.setSelected(false);
        }

        if (group.getItems().size() == 0) {
            holder.filterButton.setBackgroundResource(R.mipmap.os_hcm_reports_camera_into);
        } else {
            if (control.flag) {
                holder.filterButton.setBackgroundResource(R.mipmap.os_hcm_reports_camera_into2);
            } else {
                holder.filterButton.setBackgroundResource(R.mipmap.os_hcm_reports_camera_into);
            }
        }
    }

    /**
     * Moves the current selection into backup with copied lists and then empties selection, so it
     * can be restored if changes are cancelled.
     */
    public void backupSelection() {
        backup.clear();
        for (FacialMatchGroupControl group : selection.keySet()) {
            List<FaceMatchDeviceItem> devices = new ArrayList<>();
            devices.addAll(selection.get(group));
            backup.put(group, devices);
        }
        selection.clear();
    }

    /**
     * Restores copies so that later edits do not change the backup.
     */
    public void restoreSelection() {
        selection.clear();
        for (FacialMatchGroupControl group : backup.keySet()) {
            List<FaceMatchDeviceItem> devices = new ArrayList<>();
            devices.addAll(backup.get(group));
            selection.put(group, devices);
        }
    }

    public Map<FacialMatchGroupControl, List<FaceMatchDeviceItem>> getBackup() {
        return backup;
    }

    /**
     * Applies the backup: its devices end up selected, and devices that are only in `selection`
     * are deselected. The group header becomes selected only when every one of its devices was
     * backed up. Afterwards `selection` is emptied.
     */
    public void commitSelection() {
        for (FacialMatchGroupControl group : backup.keySet()) {
            List<FaceMatchDeviceItem> devices = backup.get(group);
            group.setExpanded(isGroupSelected(group, devices.size()));
            for (FaceMatchDeviceItem deviceItem : devices) {
                if (selection.containsKey(group)) {
                    selection.get(group).remove(deviceItem);
                }
                deviceItem.setSelected(true);
            }
            if (selection.containsKey(group) && selection.get(group).size() == 0) {
                selection.remove(group);
            }
        }
        for (FacialMatchGroupControl group : selection.keySet()) {
            for (FaceMatchDeviceItem device : selection.get(group)) {
                device.setSelected(false);
            }
            group.setExpanded(false);
        }
        selection.clear();
    }

    /**
     * Matches the group by identity; a group that is not in the list counts as not selected.
     */
    public boolean isGroupSelected(FacialMatchGroupControl group, int count) {
        for (ExpandableGroup expandableGroup : expandableList.groups) {
            if (expandableGroup.getData() == group) {
                return count == expandableGroup.getItemCount();
            }
        }
        return false;
    }

    public class PersonLibViewHolder extends ExpandableGroupViewHolder {
        private TextView nameText;
        private View filterButton;
        private View selectButton;

        public PersonLibViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.library_text);
            filterButton = itemView.findViewById(R.id.filter_image_view);
            selectButton = itemView.findViewById(R.id.select_image_view);
            selectButton.setOnClickListener(this);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row expands or collapses the group, while the select button goes
                    // through onGroupClick, which selects the group.
                    toggleGroupAt(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (v == selectButton && groupClickListener != null) {
                groupClickListener.onGroupClick(getAdapterPosition());
            }
        }
    }

    public static class DeviceInfoViewHolder extends ExpandableChildViewHolder {
        private TextView nameText;
        private View selectButton;

        public DeviceInfoViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.library_text);
            selectButton = itemView.findViewById(R.id.select_image_view);
            selectButton.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Only the select button sends a child click; a tap on the row itself does nothing.
            if (!(v == itemView && childClickListener != null)) {
                if (v == selectButton && childClickListener != null) {
                    childClickListener.onChildClick(getAdapterPosition());
                }
            }
        }
    }
}
