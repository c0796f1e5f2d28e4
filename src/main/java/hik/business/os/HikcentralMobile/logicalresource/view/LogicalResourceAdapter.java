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
import hik.business.os.HikcentralMobile.core.model.interfaces.MapResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of resources with three row kinds: 1 is the loading placeholder, 2 a resource row, 3 the
 * empty-list row.
 */
public class LogicalResourceAdapter extends ThumbnailAdapter {
    private Context context;
    private List<Resource> items = new ArrayList<>();
    private List<Resource> selectedItems = new ArrayList<>();
    private boolean selectMode = false;
    private boolean loading;

    private ItemActionListener listener;
    /**
     * ImageViews waiting for a custom map icon, keyed by resource; each entry is removed once its
     * bitmap is applied.
     */
    public Map<Resource, ImageView> imageViews = new HashMap<>();

    public LogicalResourceAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Resource> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Applies the bitmap only if the view's tag still points to this resource, so a recycled row
     * never shows another item's icon.
     */
    public void applyBitmap(Resource resource, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ImageView imageView = imageViews.get(resource);
        if (resource == null || imageView == null || imageView.getTag() != resource) {
            return;
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmap);
            imageViews.remove(resource);
        }
    }

    public void setSelectedItems(List<Resource> selectedItems) {
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the empty or loading placeholder has a position;
        // e.g. 0 items gives 1, 5 items gives 5.
        return ListUtils2.isEmpty(items) ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Loading takes priority over data, so every position becomes a placeholder until loading
        // is cleared.
        if (loading) {
            return 1;
        }
        return (ListUtils2.isEmpty(items)) ? 3 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Placeholder rows have nothing to bind.
        if (viewType != 1 && viewType != 3) {
            bindItem((ItemViewHolder)holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_resource_preload_layout, parent, false);
            return new PreloadViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_resource_empty_layout, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_resource_list_item, parent, false);
            return new ItemViewHolder(view);
        }
    }


    private void bindItem(final ItemViewHolder holder, int position) {
        final Resource resource = items.get(position);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (selectMode) {
                        // A disabled mark means the row is locked (armed resources and maps), so
                        // taps are ignored.
                        if (!holder.markImage.isEnabled()) {
                            return;
                        } else {
                            // The new state is the opposite of what the mark shows now; the
                            // adapter's own selection changes only through setSelectedItems.
                            boolean checked = holder.markImage.isSelected();
                            listener.onItemSelectChange(!checked, resource);
                        }
                    } else {
                        listener.onItemClick(resource);
                    }
                }
            }
        });
        // Maps with a custom icon are loaded asynchronously: the view is tagged and registered so
        // applyBitmap can fill it later.
        if (resource instanceof MapResource) {
            MapResource mapResurce = (MapResource) resource;
            boolean isCusmize = mapResurce.isCustomIcon();
            if (!isCusmize) {
                holder.captureImage.setScaleType(ImageView.ScaleType.CENTER);
                holder.captureImage.setImageResource(R.mipmap.default_threeparty_b_30pt);
            } else {
                holder.captureImage.setTag(resource);
                imageViews.put(resource, holder.captureImage);
                mapResurce.getIcon();
            }
        } else {
            bindImageView(resource, holder.captureImage);
        }
        holder.nameText.setText(resource.getName());
        // Assumes every resource has an area; a null area would throw here.
        holder.areaNameText.setText(resource.getArea().getName());

        holder.menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(resource);
                }
            }
        });

        if (selectMode) {
            holder.menuImage.setVisibility(View.GONE);
            holder.markImage.setVisibility(View.VISIBLE);
            holder.markImage.setBackground(context.getResources().getDrawable(R.drawable.os_hcm_select2_selector));
            // Armed resources always show as checked and cannot be changed.
            if (resource.isArmed()) { // 已布防的资源显示为选中且不可更改
                holder.markImage.setSelected(true);
                holder.markImage.setEnabled(true);
                holder.markImage.setEnabled(false);
            } else {
                holder.markImage.setSelected(selectedItems.contains(resource));
                // Maps keep a disabled mark with a different drawable, so they can never be
                // toggled.
                if (resource instanceof MapResource) { // 地图没有布防状态，不能选，勾选颜色不同
                    holder.markImage.setEnabled(false);
                    holder.markImage.setBackground(context.getResources().getDrawable(R.mipmap.os_hcm_select_d));
                } else {
                    holder.markImage.setEnabled(false);
                    holder.markImage.setEnabled(true);
                }

            }
        } else {
            holder.menuImage.setVisibility(View.VISIBLE);
            holder.markImage.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the views of one resource row, found once when the row is inflated.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView captureImage;
        TextView nameText;
        TextView areaNameText;
        ImageView menuImage;
        ImageView markImage;

        ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.logical_resource_list_item_layout);
            captureImage = (ImageView) itemView.findViewById(R.id.logical_resource_capture_image);
            nameText = (TextView) itemView.findViewById(R.id.logical_resource_name_text);
            areaNameText = (TextView) itemView.findViewById(R.id.logical_resource_area_name_text);
            menuImage = (ImageView) itemView.findViewById(R.id.logical_resource_menu_image);
            markImage = (ImageView) itemView.findViewById(R.id.logical_resource_mark_image);
        }
    }

    class PreloadViewHolder extends RecyclerView.ViewHolder {
        PreloadViewHolder(View itemView) {
            super(itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemActionListener {
        void onItemClick(Resource resource);

        void onItemSelectChange(boolean checked, Resource resource);

        void onMenuClick(Resource resource);
    }
}
