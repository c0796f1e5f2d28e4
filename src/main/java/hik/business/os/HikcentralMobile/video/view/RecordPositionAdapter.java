package hik.business.os.HikcentralMobile.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 录像存储位置列表的 Adapter
 */

public class RecordPositionAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this default list, so positions may be null if the caller passes
     * null.
     */
    private List<IUIRecordPosition> positions = new ArrayList<>();
    private IUIRecordPosition selectedPosition;

    public RecordPositionAdapter(Context context, List<IUIRecordPosition> positions, IUIRecordPosition selectedPosition) {
        this.context = context;
        this.positions = positions;
        // A null selection keeps the field null; getSelectedPosition later falls back to the first
        // item.
        if (selectedPosition != null) {
            this.selectedPosition = selectedPosition;
        }
    }

    public IUIRecordPosition getSelectedPosition(){
        // With no items there is no selection, even if one was stored earlier.
        if(positions == null || positions.size()==0){
            return null;
        }
        if(selectedPosition ==null){
            // A lazy default: the first item becomes the stored selection on first read.
            selectedPosition = positions.get(0);
        }
        return selectedPosition;
    }

    public IUIRecordPosition getPosition(int position){
        if(positions == null || positions.size()<=0){
            return null;
        }
        // The index is not range-checked; an out-of-range value throws.
        return positions.get(position);
    }

    public void setPositions(List<IUIRecordPosition> positions, IUIRecordPosition selectedPosition){
        this.positions = positions;
        // A null or empty list, or a null selection, keeps the previous selection.
        if(this.positions != null && this.positions.size()!=0 && selectedPosition != null){
            this.selectedPosition = selectedPosition;
        }
        notifyDataSetChanged();
    }

    public boolean selectPosition(IUIRecordPosition record) {
        // Compares by reference; returns true only when the selection changed and the list was
        // refreshed.
        if (selectedPosition == record) {
            return false;
        }
        selectedPosition = record;
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getCount() {
        return (positions == null || positions.size() == 0) ? 0 : positions.size();
    }

    @Override
    public Object getItem(int position) {
        return getPosition(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IUIRecordPosition record = getPosition(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_video_record_position_item, null, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.record_position_name);
            holder.typeText = (TextView) convertView.findViewById(R.id.record_position_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        boolean selected = false;
        // A row counts as selected when its type matches the selection's type, so every row of
        // that type is highlighted.
        if (record != null && selectedPosition!=null && record.getType() == selectedPosition.getType()) {
            selected = true;
        }

        // The record is not null-checked here; getCount returns 0 for an empty list, so getView is
        // not called then.
        holder.nameText.setText(record.getStorageName());
        holder.nameText.setSelected(selected);
        holder.typeText.setSelected(selected);
        holder.typeText.setText(record.getStorageLocationType());
        return convertView;
    }

    class ViewHolder {
        private TextView nameText;
        private TextView typeText;
    }
}
