package hik.business.os.HikcentralMobile.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Site list that shows a single empty row when it holds nothing and reports the tapped node.
 */
public class SiteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AreaNode> items = new ArrayList<>();
    private SiteItemClickListener itemClickListener;

    public SiteListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(SiteItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter.
     */
    public void setItems(List<AreaNode> items) {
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
        // 3 marks the empty placeholder and 2 a normal row; onCreateViewHolder must map the same
        // values.
        return ListUtils2.isEmpty(items) ? 3 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Type 1 is never produced by getItemViewType, so only the empty row (3) is skipped in
        // practice.
        if (viewType != 1 && viewType != 3) {
            bindItem((SiteViewHolder) holder, position);//普通item
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 3) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.os_hcm_resource_empty_layout, parent, false);
            viewHolder = new SiteEmptyViewHolder(emptyView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.os_hcm_item_list_site, parent, false);
            viewHolder = new SiteViewHolder(itemView);
        }
        return viewHolder;
    }

    private void bindItem(SiteViewHolder holder, int position) {
        final AreaNode node = items.get(position);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(node);
                }
            }
        });
        holder.nameText.setText(node.getName());
    }

    class SiteViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView nameText;

        SiteViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.site_item_layout);
            nameText = itemView.findViewById(R.id.site_name_text);
        }
    }

    class SiteEmptyViewHolder extends RecyclerView.ViewHolder {

        SiteEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface SiteItemClickListener {
        public void onItemClick(AreaNode node);
    }
}
