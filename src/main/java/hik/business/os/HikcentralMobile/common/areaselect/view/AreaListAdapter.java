package hik.business.os.HikcentralMobile.common.areaselect.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * CN:区域列表的适配器
 * EN:adapter of area list
 */
class AreaListAdapter extends BaseAdapter {
    /**
     * The list passed in is kept as given, not copied.
     */
    private List<TreeNode> items = new ArrayList<>();

    private Context context;

    public AreaListAdapter(Context context, List<TreeNode> items) {
        this.context = context;
        this.items = items;
    }


    //选中的item
    private TreeNode selectedItem = null;

    private boolean bSelectItemVisible = false;

    /**
     * Returns the selected item's list index plus one, or -1 when nothing is selected or the item
     * is not in the list. Items are matched by reference.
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

    public TreeNode getItemAt(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(pos);
    }

    /**
     * The item is kept even when visible is false, so the sub-area icon rule in getView still
     * applies to it.
     */
    public void setSelectedItem(TreeNode item, boolean visible) {
        selectedItem = item;
        bSelectItemVisible = visible;
        this.notifyDataSetChanged();
    }

    public void setItems(List<TreeNode> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list.
        return items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getItemAt(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_area_list_item, parent, false);
            holder = new ItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.area_icon);
            holder.name = (TextView) convertView.findViewById(R.id.area_name);
            holder.selectedMarker = (ImageView) convertView.findViewById(R.id.area_selected_marker);
            holder.subIcon = (ImageView) convertView.findViewById(R.id.area_sub_img);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        TreeNode item = getItemAt(position);
        //CN:设置标题
        holder.name.setText(item.getName());
        // Only a ResourceArea can show the sub-area arrow. Other TreeNodes, such as the "All"
        // item, never do.
        boolean hasSubArea = item instanceof ResourceArea && ((ResourceArea) item).hasSubArea();

        if (!hasSubArea) { // 没有子区域
            holder.subIcon.setVisibility(View.GONE);
        } else { // 有子区域
            holder.subIcon.setVisibility(View.VISIBLE);
            // Resets the state that a recycled row may still carry from an earlier item.
            holder.subIcon.setSelected(false);
        }
        if (item == selectedItem && bSelectItemVisible) {
            holder.name.setSelected(true);
            holder.selectedMarker.setSelected(true);
        } else {
            holder.name.setSelected(false);
            holder.selectedMarker.setSelected(false);
        }
        // A selected item with sub-areas shows the selection on its arrow instead of the marker,
        // whether the highlight is visible or not.
        if (hasSubArea && item == selectedItem) { // 有子区域且是选中项：取消选中标记，选中子区域图标
            holder.selectedMarker.setSelected(false);
            holder.subIcon.setSelected(true);
        }
        return convertView;
    }

    /**
     * CN:条目组件
     * EN:item view class
     */
    class ItemHolder {
        ImageView icon;
        TextView name;
        ImageView selectedMarker;
        ImageView subIcon;
    }
}
