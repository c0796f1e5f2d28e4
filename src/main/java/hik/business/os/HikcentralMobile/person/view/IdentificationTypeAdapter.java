package hik.business.os.HikcentralMobile.person.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.IDENTIFICATION_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for identification type codes, marking the code equal to selectedType.
 */
public class IdentificationTypeAdapter extends BaseAdapter {

  private Context context;
  private List<Integer> types = new ArrayList<>();
  private Integer selectedType;

  public IdentificationTypeAdapter(Context context, List<Integer> types) {
    this.context = context;
    // The caller's list is kept as given, so later changes to it show on the next refresh.
    this.types = types;
  }
  public Integer getItemAt(int position) {
    return types.get(position);
  }

  /**
   * Refreshes the list at once so the selection mark moves.
   */
  public void setSelectedType(Integer type) {
    this.selectedType = type;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return types.size();
  }

  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  @Override
  public long getItemId(int position) {
    // The position is used as the id, so ids are not stable when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ItemViewHolder holder;
    // Recycled rows reuse the holder stored in the tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_add_person_list_item, parent, false);
      holder = new ItemViewHolder();
      holder.iconView = (ImageView) convertView.findViewById(R.id.area_icon);
      holder.nameView = (TextView) convertView.findViewById(R.id.area_name);
      holder.selectedMarkerView = (ImageView) convertView.findViewById(R.id.area_selected_marker);
      holder.subImageView = (ImageView) convertView.findViewById(R.id.area_sub_img);
      convertView.setTag(holder);
    } else {
      holder = (ItemViewHolder) convertView.getTag();
    }

    Integer item = getItemAt(position);
    holder.nameView.setText(IDENTIFICATION_TYPE.getDescription(item.intValue()));
    // The icon is always hidden for these rows.
    holder.iconView.setVisibility(View.GONE);

    boolean selected = false;
    // No row is marked while selectedType is unset.
    if (selectedType != null && item.intValue() == selectedType.intValue()) selected = true;

    holder.nameView.setSelected(selected);
    holder.selectedMarkerView.setSelected(selected);
    return convertView;
  }
  class ItemViewHolder {
    ImageView iconView;
    TextView nameView;
    ImageView selectedMarkerView;
    ImageView subImageView;
  }
}
