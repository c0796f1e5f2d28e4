package hik.business.os.HikcentralMobile.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 收藏资源列表适配器<br>
 */
public class FavoriteResourceAdapter extends ThumbnailAdapter {
    /**
     * Grid adapter for favourite resources; when the list is empty it reports a single placeholder
     * row instead of zero items.
     */
    private Context context;

    private List<Resource> items = new ArrayList<>();

    private int screenWidth;

    private ItemClickListener listener;

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public FavoriteResourceAdapter(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
    }

    public void setItems(List<Resource> resources) {
        this.items.clear();
        this.items.addAll(resources);
        notifyDataSetChanged();
    }

    /**
     * Returning 1 for an empty list lets the empty layout show inside the list; getItemViewType
     * marks that row with type 2.
     */
    @Override
    public int getItemCount() {
        if (ListUtils2.isEmpty(items)) {
            return 1;
        }
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they are not stable across data changes.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        if(ListUtils2.isEmpty(items)){
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 2) {
            ((EmptyViewHolder) holder).emptyLayout.setBackgroundColor(context.getResources().getColor(R.color.main_image_dark_background));
        } else {
            // Each cell is half the screen wide with a 16:9 image, e.g. a 1080 px screen gives 540
            // x 303 px.
            ResourceViewHolder viewHolder = (ResourceViewHolder) holder;
            final Resource resource = items.get(position);
            ViewGroup.LayoutParams params = viewHolder.captureImage.getLayoutParams();
            params.width = screenWidth / 2;
            params.height = params.width * 9 / 16;
            viewHolder.captureImage.setLayoutParams(params);
            bindImageView(resource, viewHolder.captureImage);
            viewHolder.nameText.setText(resource.getName());
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before the first click, or this throws.
                    listener.onItemClick(resource);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_resource_empty_layout, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_favorites_resource_list_item_b, parent, false);
        return new ResourceViewHolder(view);
    }

    static class ResourceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView nameText;
        ImageView captureImage;

        ResourceViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.favorite_resource_item);
            captureImage = (ImageView) itemView.findViewById(R.id.favorite_resource_capture_image);
            nameText = (TextView) itemView.findViewById(R.id.favorite_resource_name_text);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout emptyLayout;

        EmptyViewHolder(View itemView) {
            super(itemView);
            emptyLayout = (LinearLayout) itemView.findViewById(R.id.os_hcm_empty_layout);
        }
    }

    interface ItemClickListener {
        void onItemClick(Resource resource);
    }
}
