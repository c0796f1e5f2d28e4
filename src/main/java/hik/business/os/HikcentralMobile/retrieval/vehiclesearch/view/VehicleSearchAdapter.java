package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.SafeClickListener;
import hik.business.os.HikcentralMobile.widget.RecylerImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆检索结果列表适配器
 */
public class VehicleSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Views waiting for a thumbnail, keyed by record; an entry is removed once its bitmap arrives,
     * or is replaced when the record is bound again.
     */
    private Map<VehicleRecord, RecylerImageView> plateImageViews = new HashMap<>();
    /**
     * Last mark icon bound for each record, so a mark change can update the row in place without a
     * full refresh.
     */
    private Map<VehicleRecord, ImageView> markViews = new HashMap<>();

    private List<VehicleRecord> vehicles = new ArrayList<>();
    private Context context;

    private ItemListener listener;

    public VehicleSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null for any position outside the current list instead of throwing.
     */
    public Object getItem(int position) {
        if (position < 0 || position >= vehicles.size()) {
            return null;
        } else {
            return vehicles.get(position);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * A null bitmap is ignored and leaves the pending entry in place, so a later call can still
     * fill it.
     */
    public void updatePlateImage(Bitmap bitmap, VehicleRecord vehicleLog) {
        if (bitmap == null) {
            return;
        }

        if (vehicleLog != null) {
            RecylerImageView view = plateImageViews.get(vehicleLog);
            // The tag check skips a view that has since been recycled for another record, so the
            // image never lands on the wrong row.
            if (view != null && vehicleLog == view.getTag()) {
                view.setImageBitmap(bitmap);
            }

            // The entry is dropped even when the view was recycled, so each record is updated at
            // most once per bind.
            plateImageViews.remove(vehicleLog);
        }
    }

    public void updateMarkStatus(VehicleRecord vehicleLog) {
        if (vehicleLog != null) {
            // Throws if the record was never bound, because the map has no icon for it.
            markViews.get(vehicleLog).setSelected(vehicleLog.getMarkStatus());
            LogUtil.log("标记", "    vehicleLog.getMarkStatus()           " + vehicleLog.getMarkStatus());
        }
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * The given list is kept as is, not copied, so later changes by the caller show up in the
     * adapter.
     */
    public void setVehicles(List<VehicleRecord> vehicles) {
        if (this.vehicles != vehicles) {
            this.vehicles.clear();
        }
        this.vehicles = vehicles;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final VehicleRecord vehicle = vehicles.get(position);
        String plateNumber = vehicle.getPlateNumber();
        vehicle.getResource();
        String passTimeText = vehicle.getPassTimeText();

        // Empty values leave the previous text in place, which can show stale text on a recycled
        // row.
        if (!TextUtils.isEmpty(plateNumber)) {
            viewHolder.plateText.setText(plateNumber);
        }
        // The pass time text only gates this field; the text shown is the first-to-last seen time
        // range in the configured time zones.
        if (!TextUtils.isEmpty(passTimeText)) {
            viewHolder.timeText.setText(TimeZoneFormat.formatRequestTime(vehicle.getPassTimeStamp(),
                    vehicle.getPassTimeOffset(), AppPreferences.getInstance().getTimeZones()));
        }

        viewHolder.markIcon.setSelected(vehicle.getMarkStatus());
        markViews.put(vehicle, viewHolder.markIcon);

        // With no cached thumbnail, the view is registered and tagged for updatePlateImage, and a
        // placeholder is shown until the bitmap arrives.
        viewHolder.imageView.setTag(null);
        if (vehicle.existPlatePicture()) {
            Bitmap bitmap = vehicle.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL);
            if (bitmap != null) {
                viewHolder.imageView.setImageBitmap(bitmap);
            } else {
                plateImageViews.put(vehicle, viewHolder.imageView);
                viewHolder.imageView.setTag(vehicle);
                viewHolder.imageView.setImageResource(R.mipmap.os_hcm_cameraimage);
            }
        } else {
            viewHolder.imageView.setImageResource(R.mipmap.os_hcm_cameraimage);
        }

        viewHolder.container.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null) {
                    // The captured bind position is used, which can be stale if items move without
                    // rebinding.
                    listener.onItemClick(position);
                }
            }
        });

        viewHolder.markLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onMarkClick(vehicle);
                }
            }
        });

        viewHolder.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onAddClick(vehicle);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params from the XML are not applied.
        View view = View.inflate(context, R.layout.os_hcm_search_vehicle_adapter_item_layout, null);
        return new ViewHolder(view);
    }


    /**
     * Caches the row's child views so binding does not repeat the findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private RecylerImageView imageView;
        private TextView plateText;
        private TextView timeText;
        private ImageView markIcon;
        private RelativeLayout markLayout;
        private RelativeLayout addLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.search_general_container);
            imageView = itemView.findViewById(R.id.search_general_image_view);
            plateText = itemView.findViewById(R.id.search_general_text_view_1);
            timeText = itemView.findViewById(R.id.search_general_text_view_3);
            markIcon = itemView.findViewById(R.id.search_general_button_1);
            markLayout = itemView.findViewById(R.id.search_general_button_1_layout);
            addLayout = itemView.findViewById(R.id.search_general_button_2_layout);
        }
    }

    /**
     * Callbacks for row taps; the adapter calls them only while a listener is set.
     */
    public interface ItemListener {
        void onItemClick(int index);

        void onAddClick(VehicleRecord vehicle);

        void onMarkClick(VehicleRecord vehicle);
    }
}
