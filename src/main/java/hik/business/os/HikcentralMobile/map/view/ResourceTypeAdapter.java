package hik.business.os.HikcentralMobile.map.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.map.constant.JS_RESOURCE_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the filter list. mData holds the types shown, and mSelectedList holds the selected type
 * values.
 */
public class ResourceTypeAdapter extends BaseAdapter {
    private List<JS_RESOURCE_TYPE> mData = new ArrayList<>();
    private List<Integer> mSelectedList = new ArrayList<>();
    private Context mContext;

    /**
     * A null or empty type list gives an adapter with no rows.
     */
    public ResourceTypeAdapter(Context context, List<JS_RESOURCE_TYPE> resourceTypes) {
        mContext = context;
        mData.clear();
        if (!ListUtils2.isEmpty(resourceTypes)) {
            mData.addAll(resourceTypes);
        }
    }

    private boolean isSelected(JS_RESOURCE_TYPE type) {
        for (Integer value : mSelectedList) {
            // Compares an Integer with getValue() by ==. This is a value comparison only if
            // getValue() returns a primitive int, which unboxes value.
            if (value == type.getValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public JS_RESOURCE_TYPE getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored. Each bind is
        // independent, but the list will not scroll as smoothly.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.os_hcm_item_list_common_check,
                viewGroup, false);
        TextView nameTextView = rootView.findViewById(R.id.common_check_item_name_text);
        ImageView markImageView = rootView.findViewById(R.id.common_check_item_mark_image);
        nameTextView.setText(mData.get(position).getStringId());
        markImageView.setSelected(isSelected(mData.get(position)));
        return rootView;
    }

    /**
     * Copies the list, so later changes the caller makes to its own list do not show until this is
     * called again.
     */
    public void setSelectedList(List<Integer> selectedList) {
        mSelectedList.clear();
        mSelectedList.addAll(selectedList);
        notifyDataSetChanged();
    }
}
