package hik.business.os.HikcentralMobile.core.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView通用Adapter
 */
public abstract class BaseRecyclerAdapter<T, U extends BaseRecyclerAdapter.BaseViewHolder> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    protected List<T> items;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        // The adapter keeps its own list; setData copies the elements, so later changes to the
        // caller's list are not seen.
        items = new ArrayList<>();
    }

    protected abstract int getLayoutId();

    protected abstract U createViewHolder(View itemView);

    public U inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return createViewHolder(view);
    }

    public void setData(List<T> data) {
        // Replaces all items and refreshes the whole list. A null argument throws after the old
        // items are already cleared.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is passed on but ignored by the default inflation, so all rows use one layout.
        return inflateViewHolder(parent, viewType);
    }

    /**
     * ViewHolder基类
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        protected TextView getTextView(int id) {
            return itemView.findViewById(id);
        }

        protected ImageView getImageView(int id) {
            return itemView.findViewById(id);
        }
    }
}
