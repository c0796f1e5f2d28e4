package hik.business.os.HikcentralMobile.common.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 逻辑资源列表（RecyclerView 适配器）
 */

public class LogicalResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final int itemWidth;
    private final int itemHeight;

    private List<Resource> resources = new ArrayList<>();       // 资源
    private Map<Resource, ImageView> imageViews = new HashMap<>();
    private List<Resource> selectedResources = new ArrayList<>();        // 选中的资源
    private List<Resource> disabledResources = new ArrayList<>();

    private int mode;

    private ItemShape itemShape = ItemShape.PIECE;

    private ItemClickListener itemClickListener;

    public LogicalResourceAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        // Two columns share the screen width minus 20dp of margins; for example, a 1080px screen
        // at density 3 gives (1080 - 60) / 2 = 510px per item.
        itemWidth = (ScreenUtils2.getScreenWidth() - DensityUtil.dipToPx(context, 20.0F)) / 2;
        // 缩略图比例为 16:9，固item高度比宽度多指定比例
        itemHeight = (int) (itemWidth / 1.77f);
    }

    public int getSelectedCount() {
        return selectedResources.size();
    }

    /**
     * 设置item展示形状
     */
    public void setItemShape(int mode) {
        // Only mode 4 gives the linear row layout; every other value falls back to the grid piece.
        // Call this before the adapter creates views, since existing holders keep the layout they
        // were inflated with.
        itemShape = mode == 4 ? ItemShape.LINEAR : ItemShape.PIECE;
    }

    /**
     * 设置资源点击事件监听器
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setResources(List<Resource> list) {
        resources.clear();
        resources.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * The initial selection also becomes the disabled set, so resources chosen before the list
     * opened stay locked and cannot be toggled off in mode 4.
     */
    public void setSelectedResources(List<Resource> list) {
        this.selectedResources.clear();
        this.selectedResources.addAll(list);
        this.disabledResources.clear();
        this.disabledResources.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Changes only the selection and leaves the disabled set untouched, so locked items stay
     * locked while the user picks others.
     */
    public void updateSelectedResources(List<Resource> list) {
        this.selectedResources.clear();
        this.selectedResources.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return resources.size();
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, so IDs do not follow a resource when the list is reordered by
        // setResources.
        return position;
    }

    /**
     * 构建item视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = itemShape == ItemShape.PIECE ?
                LayoutInflater.from(context).inflate(R.layout.os_hcm_item_grid_logical_resource_simple, parent, false) :
                LayoutInflater.from(context).inflate(R.layout.os_hcm_item_grid_logical_resource_linear_item, parent, false);
        return new LogicalResourceViewHolder(view);
    }

    /**
     * 绑定viewholder数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LogicalResourceViewHolder viewHolder = (LogicalResourceViewHolder) holder;
        Resource resource = resources.get(position);


        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The click asks for the opposite of what the mark shows now; the adapter does
                    // not flip it itself, and the listener is expected to push the new list back
                    // through updateSelectedResources.
                    boolean selected = viewHolder.markImage.isSelected();
                    itemClickListener.onItemClick(!selected, resource);
                }
            }
        });

        if (mode == 4) {
            // The view is kept against its resource until a bitmap is found; entries for resources
            // whose image is still missing stay in the map.
            imageViews.put(resource, viewHolder.captureImage);

            Bitmap bitmap = null;
            viewHolder.captureImage.setTag(resource);
            bitmap = resource.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
            if (bitmap != null) {
                viewHolder.captureImage.setImageBitmap(bitmap);
                imageViews.remove(resource);
            } else {
                viewHolder.captureImage.setImageResource(R.mipmap.os_hcm_cameralist_define_dark);
            }

            boolean enable = !disabledResources.contains(resource);
            viewHolder.layout.setEnabled(enable);
            viewHolder.layout.setClickable(enable);
            // The thumbnail is always disabled here, so only the row layout takes the click.
            viewHolder.captureImage.setEnabled(false);
            viewHolder.markImage.setSelected(selectedResources.contains(resource));
            // A disabled row keeps its mark in the selected state but shows it as disabled.
            viewHolder.markImage.setEnabled(enable);

            if (!enable) {
                // DST_IN with the mask colour dims the thumbnail of a locked row; the else branch
                // must clear the filter because holders are reused.
                viewHolder.captureImage.setColorFilter(context.getResources().getColor(R.color.image_mask_color), PorterDuff.Mode.DST_IN);
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.senary_white_text_color));
                viewHolder.fatherNameText.setTextColor(context.getResources().getColor(R.color.senary_white_text_color));
            } else {
                viewHolder.captureImage.setColorFilter(null);
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.primary_white_text_color));
                viewHolder.fatherNameText.setTextColor(context.getResources().getColor(R.color.secondary_text_color));
            }

        } else {
            imageViews.put(resource, viewHolder.captureImage);

            Bitmap bitmap = null;
            viewHolder.captureImage.setTag(resource);
            // In grid mode, selection is shown by masking the thumbnail, not by disabling the
            // item.
            if (selectedResources.contains(resource)) {
                viewHolder.captureImage.setColorFilter(context.getResources().getColor(R.color.image_mask_color), PorterDuff.Mode.DST_IN);
            } else {
                viewHolder.captureImage.setColorFilter(null);
            }
            viewHolder.markImage.setSelected(selectedResources.contains(resource));

            bitmap = resource.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
            if (bitmap != null) {
                viewHolder.captureImage.setImageBitmap(bitmap);
                // A real snapshot is stretched to fill the 16:9 cell, while the placeholder icon
                // is centred unscaled; the scale type is reset each bind because holders are
                // reused.
                viewHolder.captureImage.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.remove(resource);
            } else {
                viewHolder.captureImage.setImageResource(R.mipmap.os_hcm_cameraimage);
                viewHolder.captureImage.setScaleType(ImageView.ScaleType.CENTER);
            }

        }

        viewHolder.nameText.setText(resource.getName());

        // A resource without an area shows an empty parent line, so no stale text is left from a
        // reused holder.
        viewHolder.fatherNameText.setText(resource.getArea() == null ? "" : resource.getArea().getName());

    }

    /**
     * Looks up every child view by ID, so both item layouts must define all five IDs; a missing
     * one leaves its field null.
     */
    class LogicalResourceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;                       // 根布局
        ImageView captureImage;                    // 缩略图
        ImageView markImage;                       // 标志
        TextView nameText;                         // 名称
        TextView fatherNameText;                   // 所属区域

        LogicalResourceViewHolder(View itemView) {
            super(itemView);

            layout = (LinearLayout) itemView.findViewById(R.id.logical_resource_grid_item_layout);
            captureImage = (ImageView) itemView.findViewById(R.id.logical_resource_capture_image);
            markImage = (ImageView) itemView.findViewById(R.id.logical_resource_mark_image);
            nameText = (TextView) itemView.findViewById(R.id.logical_resource_name_text);
            fatherNameText = (TextView) itemView.findViewById(R.id.logical_resource_father_name_text);
        }

    }

    public enum ItemShape {
        LINEAR, // 线性
        PIECE   // 片状
    }

    /**
     * 资源 点击事件监听
     */
    public interface ItemClickListener {
        /**
         * selected is the requested new state, the inverse of the mark at click time.
         */
        void onItemClick(boolean selected, Resource resource);
    }

}
