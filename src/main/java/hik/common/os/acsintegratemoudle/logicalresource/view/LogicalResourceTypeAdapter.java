package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.common.os.acsintegratemoudle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑资源类型适配器
 */

public class LogicalResourceTypeAdapter extends BaseAdapter {
    private Context context;
    private List<LOGICAL_RESOURCE_TYPE> types = new ArrayList<>();
    private LOGICAL_RESOURCE_TYPE selectedType;

    /**
     * Package-private, so only classes in this package can build it.
     */
    LogicalResourceTypeAdapter(Context context) {
        this.context = context;
    }

    public LOGICAL_RESOURCE_TYPE getType(int position) {
        return types.get(position);
    }

    /**
     * Selection is compared by identity with the enum constants, and null leaves every row
     * unselected.
     */
    public void setSelectedType(LOGICAL_RESOURCE_TYPE logicalResourceType) {
        this.selectedType = logicalResourceType;
        notifyDataSetChanged();
    }

    /**
     * The incoming list is copied, so later changes to the caller's list do not reach the adapter.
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
        ItemHolder itemHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.os_hcm_acs_resource_type_list_item, parent, false);
            itemHolder = new ItemHolder();
            itemHolder.nameText = (TextView) convertView.findViewById(R.id.logical_resource_type_text);
            itemHolder.selectedImage = (ImageView) convertView.findViewById(R.id.logical_resource_type_selected_image);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        // getResId gives a string resource, so the label follows the app's language.
        itemHolder.nameText.setText(types.get(position).getResId());
        // Since views are reused, both branches must set the selected state and the tick image, or
        // a recycled row keeps the old state.
        if (types.get(position) == selectedType) {
            itemHolder.nameText.setSelected(true);
            itemHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            itemHolder.nameText.setSelected(false);
            // INVISIBLE keeps the row width the same whether or not the row is selected.
            itemHolder.selectedImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ItemHolder {
        TextView nameText;
        ImageView selectedImage;
    }
}
