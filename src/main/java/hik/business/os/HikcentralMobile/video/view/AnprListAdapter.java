package hik.business.os.HikcentralMobile.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Newest vehicle plate messages first; the top row is shown selected.
 */
public class AnprListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private int maxCount = 4;
    private List<VehicleSubscriptionMsg> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    // mode 0 limits the shown items to maxCount
    private int limitMode = 1;

    public void setLimitMode(int limitMode) {
        this.limitMode = limitMode;
    }

    public AnprListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_video_anpr_list_item, parent, false);
        return new AnprViewHolder(view);
    }


    @Override
    public int getItemCount() {
        if (limitMode == 0) {
            // With 6 items and maxCount 4, mode 0 reports 4 rows.
            return items.size() < maxCount ? items.size() : maxCount;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnprViewHolder anprViewHolder = (AnprViewHolder) holder;
        final VehicleSubscriptionMsg item = items.get(position);
        // Only position 0, the newest item, is marked selected.
        if (position == 0) {
            anprViewHolder.rootView.setSelected(true);
        } else {
            anprViewHolder.rootView.setSelected(false);
        }
        anprViewHolder.identifierText.setText(item.getPlateNumber());
        anprViewHolder.dateText.setText(item.getTime());
        if (item.getVehicle().getMarkStatus()) {
            anprViewHolder.flagView.setSelected(true);
        } else {
            anprViewHolder.flagView.setSelected(false);
        }
        anprViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void addItem(VehicleSubscriptionMsg item) {
        if (limitMode == 0) {
            // Trims once the list reaches maxCount; removing index maxCount-1 keeps the
            // stored list at maxCount, matching the at most maxCount rows getItemCount shows.
            if ((items.size() >= maxCount)) {
                items.remove(maxCount - 1);
                notifyItemRemoved(maxCount - 1);
            }
        }
        items.add(0, item);
        notifyItemInserted(0);
        // Every row is rebound so that the selected state moves to the new top item.
        notifyItemRangeChanged(0, items.size());
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    private class AnprViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView identifierText;
        TextView dateText;
        View flagView;

        public AnprViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.video_anpr_list_item_root);
            identifierText = (TextView) itemView.findViewById(R.id.video_anpr_list_identifier);
            dateText = (TextView) itemView.findViewById(R.id.video_anpr_list_date);
            flagView = itemView.findViewById(R.id.video_anpr_list_flag);
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void refreshItem(VehicleSubscriptionMsg item) {
        // The item is found with equals; indexOf returns -1 when the item is not in the list.
        notifyItemChanged(items.indexOf(item));
    }

    public interface OnItemClickListener {
        void onItemClick(VehicleSubscriptionMsg item);
    }
}
