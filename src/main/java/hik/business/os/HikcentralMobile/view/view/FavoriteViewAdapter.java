package hik.business.os.HikcentralMobile.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 收藏列表中视图适配器<br>
 */
public class FavoriteViewAdapter extends ThumbnailAdapter {
    /**
     * Adapter for favourite views; a full page of 16 items gets an extra trailing "more" cell.
     */
    private List<Resource> items;

    private ItemClickListener listener;

    private final int resourceViewType = 1;

    private final int moreViewType = 2;

    private LayoutInflater inflater;

    private Context context;

    public FavoriteViewAdapter(ArrayList<Resource> items, Context context) {
        // A supplied list is kept, not copied, so setItems clears and refills the caller's list.
        this.items = items == null ? new ArrayList<Resource>() : items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Resource> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    interface ItemClickListener {
        void onItemClick(Resource resource);
    }

    @Override
    public int getItemCount() {
        // Exactly 16 items adds one "more" cell at index 16; fewer or more items show no such
        // cell.
        if (items.size() == 16) {
            return items.size() + 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position after the last item is the "more" cell; every item position is a resource.
        if (position >= items.size()) {
            return moreViewType;
        } else if (position < items.size()) {
            return resourceViewType;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == resourceViewType) {
            final Resource resource = items.get(position);
            final FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
            bindImageView(resource, viewHolder.captureImage);
            viewHolder.nameText.setText(resource.getName());
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(resource);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 1 and 2 produce a holder; any other type returns null.
        FavoriteViewHolder favoriteViewHolder = null;
        if (viewType == resourceViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_favorites_resource_list_item_w, parent, false);
            favoriteViewHolder = new FavoriteViewHolder(view);
        } else if (viewType == moreViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_favorite_more_view, parent, false);
            return new MoreViewHolder(view);
        }
        return favoriteViewHolder;
    }

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView captureImage;
        LinearLayout itemLayout;

        FavoriteViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.favorite_resource_name_text);
            captureImage = (ImageView) itemView.findViewById(R.id.favorite_resource_capture_image);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.favorite_view_item);
        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
