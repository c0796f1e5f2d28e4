package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.acsintegratemoudle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的结果
 */

public class SearchedAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TreeNode> areas = new ArrayList<>();
    private OnAreaClickListener listener;

    public SearchedAreaAdapter(Context context) {
        this.context = context;
    }

    private void bindAreaItem(AreaViewHolder holder, int position) {
        final TreeNode area = areas.get(position);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAreaClick(area);
                }
            }
        });
        holder.nameText.setText(area.getName());
    }

    public void setListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is copied; an empty list switches the adapter to its single empty row.
     */
    public void setAreas(List<TreeNode> areas) {
        this.areas.clear();
        this.areas.addAll(areas);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // An empty result still reports one item so the placeholder row can show; for example, 0
        // areas gives 1 item and 5 areas gives 5.
        return ListUtils2.isEmpty(areas) ? 1 : areas.size();
    }

    @Override
    public int getItemViewType(int position) {
        //列表是空的，显示空View
        if (ListUtils2.isEmpty(areas)) {
            // Type 3 marks the empty placeholder and type 2 a normal area row, and
            // onCreateViewHolder must agree on these values.
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row has no data to bind, and binding it would index into an empty list.
        if (holder.getItemViewType() != 3) {
            bindAreaItem((AreaViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type picks both the layout and the holder class, so the cast when binding stays
        // valid.
        if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_acs_resource_empty_layout, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_acs_search_area_list_item, parent, false);
        return new AreaViewHolder(view);
    }

    public interface OnAreaClickListener {
        void onAreaClick(TreeNode area);
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView nameText;

        AreaViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.area_list_item_layout);
            nameText = (TextView) itemView.findViewById(R.id.logical_group_name_text);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }
}
