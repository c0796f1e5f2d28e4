package hik.business.os.HikcentralMobile.person.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.VISITOR_REASON_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of visitor reason codes, where at most one code is marked selected by
 * comparing values.
 */
public class VisitorReasonAdapter extends BaseAdapter {
    private List<Integer> reasons = new ArrayList<>();
    private Integer selectedReason;
    private Context context;


    public VisitorReasonAdapter(Context context, List<Integer> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getCount() minus 1.
     */
    public Integer getReason(int index) {
        return reasons.get(index);
    }

    /**
     * Redraws every visible row so that the marker moves to the new reason.
     */
    public void setSelectedReason(Integer selectedReason) {
        this.selectedReason = selectedReason;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return getReason(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Reuses the area list item layout. The icon and sub image slots come along with it.
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_add_person_list_item, parent, false);
            holder = new ViewHolder();
            holder.areaIcon = convertView.findViewById(R.id.area_icon);
            holder.areaName = convertView.findViewById(R.id.area_name);
            holder.selectedMarker = convertView.findViewById(R.id.area_selected_marker);
            holder.subImage = convertView.findViewById(R.id.area_sub_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Integer visitorReason = getReason(position);
        holder.areaName.setText(VISITOR_REASON_TYPE.getDescription(visitorReason));
        holder.areaIcon.setVisibility(View.GONE);
        // No row is marked selected if setSelectedReason was never called or was
        // given null.
        boolean selected = selectedReason != null && visitorReason.intValue() == selectedReason.intValue();
        // Text and marker share one selected state, so both always switch together.
        holder.areaName.setSelected(selected);
        holder.selectedMarker.setSelected(selected);

        return convertView;
    }


    class ViewHolder {
        ImageView areaIcon;
        TextView areaName;
        ImageView subImage;
        ImageView selectedMarker;
    }
}
