package hik.business.os.HikcentralMobile.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * List of resource types with one selected entry marked by a check image and the selected state.
 */
public class ResourceTypeAdapter extends BaseAdapter {

    private List<LOGICAL_RESOURCE_TYPE> types = new ArrayList<>();
    private Context context;
    private LOGICAL_RESOURCE_TYPE selectedType;

    ResourceTypeAdapter(Context context) {
        this.context = context;
    }

    public LOGICAL_RESOURCE_TYPE getType(int position) {
        return types.get(position);
    }

    /**
     * A null type selects nothing; every row then shows unselected.
     */
    public void setSelectedType(LOGICAL_RESOURCE_TYPE type) {
        this.selectedType = type;
        notifyDataSetChanged();
    }

    /**
     * Copies into its own list, so later changes to the caller's list have no effect here.
     */
    public void setTypes(List<LOGICAL_RESOURCE_TYPE> types) {
        this.types.clear();
        this.types.addAll(types);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return getType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResourceTypeViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_resource_type_list_item, parent, false);
            viewHolder = new ResourceTypeViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.logical_resource_type_text);
            viewHolder.selectedImage = (ImageView) convertView.findViewById(R.id.logical_resource_type_selected_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ResourceTypeViewHolder) convertView.getTag();
        }
        viewHolder.nameText.setText(types.get(position).getResId());
        // Compared by identity; with enum constants this matches equals.
        if (types.get(position) == selectedType) {
            viewHolder.nameText.setSelected(true);
            viewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameText.setSelected(false);
            // INVISIBLE keeps the check's space so row text stays aligned whether selected or not.
            viewHolder.selectedImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ResourceTypeViewHolder {
        TextView nameText;
        ImageView selectedImage;
    }
}
