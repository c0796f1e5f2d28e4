package hik.common.os.acsintegratemoudle.common.areaselect.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.common.os.acsintegratemoudle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Area List Adapter
 */

class AreaListAdapter extends BaseAdapter {
    private Context context;

    /**
     * The list is kept by reference, not copied. Changes made by a caller show up only after the
     * next notifyDataSetChanged.
     */
    private List<TreeNode> items = new ArrayList<>();

    public AreaListAdapter(Context context, List<TreeNode> items) {
        this.context = context;
        this.items = items;
    }

    private TreeNode selectedItem = null;

    private boolean highlightSelected = false;

    /**
     * Matches by identity, not equals. The result is offset by one: the item at index 0 gives 1,
     * and no match or no selection gives -1.
     */
    public int getSelectedPosition() {
        if (selectedItem == null) {
            return -1;
        }
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) == selectedItem) {
                    return i + 1;
                }
            }
        }
        return -1;
    }

    public TreeNode getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Passing null clears the match. highlight controls only the text and marker state, while the
     * sub-area icon follows selection alone.
     */
    public void setSelectedItem(TreeNode selectedItem, boolean highlight) {
        this.selectedItem = selectedItem;
        this.highlightSelected = highlight;
        notifyDataSetChanged();
    }

    public void setItems(List<TreeNode> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, but getItemAt does not check for null.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable once setItems replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are recycled through the holder. Every selected and visible state is therefore set
        // on each call so old rows do not carry stale state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_acs_area_list_item, parent, false);

            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.area_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.area_name);
            holder.selectedMarker = (ImageView) convertView.findViewById(R.id.area_selected_marker);
            holder.subAreaIcon = (ImageView) convertView.findViewById(R.id.area_sub_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TreeNode item = getItemAt(position);
        holder.nameText.setText(item.getName());
        boolean itemIsArea = item instanceof ResourceArea;
        if (itemIsArea && (((ResourceArea) item).hasSubArea())) {
            holder.subAreaIcon.setVisibility(View.VISIBLE);
            holder.subAreaIcon.setSelected(false);
        } else {
            holder.subAreaIcon.setVisibility(View.GONE);
        }
        if (item == selectedItem && highlightSelected) {
            holder.nameText.setSelected(true);
            holder.selectedMarker.setSelected(true);
        } else {
            holder.nameText.setSelected(false);
            holder.selectedMarker.setSelected(false);
        }
        // Runs after the highlight block and overrides it. A selected area with sub-areas shows
        // the sub-area arrow as selected instead of the check marker, whatever highlightSelected
        // is.
        if (itemIsArea && ((ResourceArea) item).hasSubArea() && item == selectedItem) {
            holder.selectedMarker.setSelected(false);
            holder.subAreaIcon.setSelected(true);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView nameText;
        ImageView selectedMarker;
        ImageView subAreaIcon;
    }
}
