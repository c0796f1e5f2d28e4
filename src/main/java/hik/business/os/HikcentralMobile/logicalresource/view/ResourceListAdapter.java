package hik.business.os.HikcentralMobile.logicalresource.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.MapResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resource list with lazily loaded thumbnails and a single empty row when the list holds nothing.
 */
public class ResourceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Resource> items = new ArrayList<>();
    private ResourceItemClickListener itemClickListener;
    /**
     * Maps each resource to the image view last bound for it, so a bitmap arriving later can be
     * applied.
     */
    private Map<Resource, ImageView> imageViews = new HashMap<>();

    public ResourceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Called when a thumbnail finishes loading; it only applies if the view still shows this
     * resource.
     */
    public void updateBitmap(Resource resource, Bitmap bitmap) {
        ImageView view = imageViews.get(resource);
        // Views are recycled, so the tag must still be this exact resource, compared by reference,
        // or the bitmap would land on another row.
        if (view == null || view.getTag() == null || view.getTag() != resource) {
            return;
        }
        // Non-map images are scaled to the small camera size, and map icons keep their own size.
        if (!(resource instanceof MapResource)) {
            bitmap = BitmapUtil.resizeBitmap(bitmap, CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getWidth(), CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL.getHeight());
        }
        ImageView.ScaleType scaleType;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            // Once a real bitmap is shown, the entry is dropped so no further updates go to this
            // view.
            imageViews.remove(resource);
            scaleType = ImageView.ScaleType.FIT_XY;
        } else {
            int imageId;
            if (resource instanceof ControlResource) {
                imageId = R.mipmap.os_hcm_default_door_w;
            } else if (resource instanceof ParkingArea) {
                imageId = R.mipmap.os_hcm_default_elevator_w;
            } else if (resource instanceof ArmingResource) {
                imageId = R.mipmap.os_hcm_default_radar_w;
            } else if (resource instanceof MapResource) {
                imageId = R.mipmap.default_threeparty_b_30pt;
            } else {
                imageId = R.mipmap.os_hcm_default_camera_w;
            }
            view.setImageResource(imageId);
            scaleType = ImageView.ScaleType.CENTER;
        }
        view.setScaleType(scaleType);
    }

    public void setOnItemClickListener(ResourceItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<Resource> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the empty layout is shown.
        return ListUtils2.isEmpty(items) ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 3 marks the empty placeholder and 2 a normal row; both values must match
        // onCreateViewHolder and onBindViewHolder.
        return ListUtils2.isEmpty(items) ? 3 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // The empty row has nothing to bind.
        if (viewType != 3) {
            bindItem((ResourceViewHolder) holder, position);//普通item
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 3) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.os_hcm_resource_empty_layout, parent, false);
            viewHolder = new ResourceEmptyViewHolder(emptyView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.os_hcm_resource_list_item, parent, false);
            viewHolder = new ResourceViewHolder(itemView);
        }
        return viewHolder;
    }

    private void bindItem(ResourceViewHolder holder, int position) {
        final Resource resource = items.get(position);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(resource);
                }
            }
        });

        // Registered before the image lookup so an asynchronous updateBitmap can find this view.
        imageViews.put(resource, holder.image);
        holder.image.setTag(resource);
        Bitmap bitmap;
        // Map resources show their custom icon when one is available, otherwise the default icon;
        // their bitmap may also arrive through updateBitmap.
        if (resource instanceof MapResource) {
            MapResource mapResource = (MapResource) resource;
            if (mapResource.isCustomIcon()) {
                bitmap = mapResource.getIcon();
            } else {
                bitmap = null;
            }
        } else {
            // May return null while the image is not loaded yet, in which case the default icon is
            // shown.
            bitmap = resource.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
        }
        ImageView.ScaleType scaleType;
        if (bitmap != null) {
            holder.image.setImageBitmap(bitmap);
            imageViews.remove(resource);
            scaleType = ImageView.ScaleType.FIT_XY;
        } else {
            int imageId;
            if (resource instanceof ControlResource) {
                imageId = R.mipmap.os_hcm_default_door_w;
            } else if (resource instanceof ParkingArea) {
                imageId = R.mipmap.os_hcm_default_elevator_w;
            } else if (resource instanceof ArmingResource) {
                imageId = R.mipmap.os_hcm_default_radar_w;
            } else if (resource instanceof MapResource) {
                imageId = R.mipmap.default_threeparty_b_30pt;
            } else {
                imageId = R.mipmap.os_hcm_default_camera_w;
            }
            holder.image.setImageResource(imageId);
            scaleType = ImageView.ScaleType.CENTER;
        }
        holder.image.setScaleType(scaleType);
        holder.nameText.setText(resource.getName());
        // Throws if the resource has no area.
        holder.areaText.setText(resource.getArea().getName());
    }

    class ResourceViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView image;
        TextView nameText, areaText;
        ImageView menuImage;

        ResourceViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.logical_resource_list_item_layout);
            image = itemView.findViewById(R.id.logical_resource_capture_image);
            nameText = itemView.findViewById(R.id.logical_resource_name_text);
            areaText = itemView.findViewById(R.id.logical_resource_area_name_text);
            menuImage = itemView.findViewById(R.id.logical_resource_menu_image);
            // The row menu is always hidden in this list.
            menuImage.setVisibility(View.GONE);
        }
    }

    class ResourceEmptyViewHolder extends RecyclerView.ViewHolder {
        ResourceEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ResourceItemClickListener {
        void onItemClick(Resource resource);
    }
}
