package hik.business.os.HikcentralMobile.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Area list that shows a single empty placeholder row when there are no items.
 */
public class AreaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TreeNode> items = new ArrayList<>();
    private Context context;
    private OnAreaClickListener listener;

    public AreaListAdapter(Context context) {
        this.context = context;
    }

    private void bindAreaViewHolder(AreaViewHolder holder, int position) {
        final TreeNode item = items.get(position);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAreaClick(item);
                }
            }
        });
        holder.nameText.setText(item.getName());
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TreeNode> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder.
        return ListUtils2.isEmpty(items) ? 1 : items.size();
    }

    // 3: empty placeholder, 2: area item
    @Override
    public int getItemViewType(int position) {
        return ListUtils2.isEmpty(items) ? 3 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder has nothing to bind, and items is empty then, so indexing it would fail.
        if (holder.getItemViewType() != 3) {
            bindAreaViewHolder((AreaViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                View emptyView = LayoutInflater.from(context).inflate(R.layout.os_hcm_resource_empty_layout, parent, false);
                return new EmptyViewHolder(emptyView);
            case 2:
            // Unknown view types fall back to an area row.
            default:
                View areaView = LayoutInflater.from(context).inflate(R.layout.os_hcm_search_area_list_item, parent, false);
                return new AreaViewHolder(areaView);
        }
    }

    public interface OnAreaClickListener {
        void onAreaClick(TreeNode node);
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView nameText;

        AreaViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.area_list_item_layout);
            nameText = (TextView) itemView.findViewById(R.id.logical_group_name_text);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
