package hik.business.os.HikcentralMobile.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * History records with a per-row delete button; deletion is only reported to the listener, and the
 * list changes only on a later setItems.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> items = new ArrayList<>();
    private OnDeleteListener deleteListener;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public String getHistoryItem(int position) {
        return items.get(position);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.deleteListener = onDeleteListener;
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getHistoryItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_item_list_search_history, parent, false);
            viewHolder = new SearchHistoryViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.search_history_name_text);
            viewHolder.deleteImage = (ImageView) convertView.findViewById(R.id.search_history_delete_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchHistoryViewHolder) convertView.getTag();
        }
        String item = items.get(position);
        viewHolder.nameText.setText(item);
        // The listener is replaced on each bind so a recycled row deletes the record it currently
        // shows, not the one it was first built for.
        viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(item);
                }
            }
        });
        return convertView;
    }

    static class SearchHistoryViewHolder {
        TextView nameText;
        ImageView deleteImage;
    }

    public interface OnDeleteListener {
        void onDelete(String record);
    }
}
