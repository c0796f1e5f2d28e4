package hik.business.os.HikcentralMobile.common.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Site list adapter with a single selected entry marked by a highlighted name and a check image.
 */
public class LogicalResourceAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Holds its own copy; setItems replaces the contents rather than keeping the caller's list.
     */
    private List<AreaNode> items = new ArrayList<AreaNode>();

    private OnItemClickListener listener;

    private AreaNode selectedSite;

    public LogicalResourceAdapter2(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws every row, because both the old and the new selected row must change.
     */
    public void setSelectedSite(AreaNode site) {
        this.selectedSite = site;
        notifyDataSetChanged();
    }

    public void setItems(List<AreaNode> sites) {
        items.clear();
        items.addAll(sites);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        final AreaNode site = items.get(position);
        viewHolder.nameText.setText(site.getName());
        // Selection compares references, so an equal but separate AreaNode instance is not shown
        // as selected.
        if (site == selectedSite) {
            viewHolder.nameText.setSelected(true);
        } else {
            viewHolder.nameText.setSelected(false);
        }
        if (site == selectedSite) {
            viewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the row is
            // selected.
            viewHolder.selectedImage.setVisibility(View.INVISIBLE);
        }
        // A fresh listener is set on each bind, so a recycled row always reports its current item.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(site);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the item's root are not applied.
        View contentView = View.inflate(context, R.layout.os_hchd_item_list_site, null);
        return new ViewHolder(contentView);
    }

    public interface OnItemClickListener {
        public void onItemClick(AreaNode site);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;

        TextView nameText;

        ImageView selectedImage;

        ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.site_item_layout);
            nameText = (TextView) itemView.findViewById(R.id.site_name_text);
            selectedImage = (ImageView) itemView.findViewById(R.id.site_selected_image);
        }
    }
}
