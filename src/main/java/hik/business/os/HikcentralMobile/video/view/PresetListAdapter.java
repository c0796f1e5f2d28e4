package hik.business.os.HikcentralMobile.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;

import java.util.List;

/**
 * 预置位列表适配器
 */
public class PresetListAdapter extends BaseAdapter {

  // 预置位列表
  private List<String> presets;

  // 上下文
  private Context context;

  public PresetListAdapter(Context context) {
    this.context = context;
  }

  /**
   * Null is returned for positions past the stored list, or when no list has been set. A negative
   * position is not guarded.
   */
  public String getPreset(int position) {
    if (presets != null && position < presets.size()) {
      return presets.get(position);
    }
    return null;
  }

  /**
   * Always 256 rows, independent of the presets list. Row labels are built from the position, so
   * presets need not be set.
   */
  @Override
  public int getCount() {
    return 256;
  }

  @Override
  public Object getItem(int position) {
    return getPreset(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PresetViewHolder presetViewHolder;
    if (convertView == null) {
      convertView =
          LayoutInflater.from(context).inflate(R.layout.os_hcm_video_ptz_list_item, parent, false);
      presetViewHolder = new PresetViewHolder();
      presetViewHolder.nameText = convertView.findViewById(R.id.positionname);

      presetViewHolder.layout = convertView.findViewById(R.id.item_layout);

      convertView.setTag(presetViewHolder);
    } else {
      presetViewHolder = (PresetViewHolder) convertView.getTag();
    }
    // Labels are 1-based: position 0 shows as "<Preset> 1".
    presetViewHolder.nameText.setText(context.getText(R.string.os_hcm_Preset) + " " + (position + 1));
    return convertView;
  }

  private class PresetViewHolder {

    TextView nameText;

    LinearLayout layout;
  }
}
