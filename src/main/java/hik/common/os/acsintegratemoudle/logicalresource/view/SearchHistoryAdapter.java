package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.common.os.acsintegratemoudle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */

public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> histories = new ArrayList<>();
    private SearchHistoryDeleteListener deleteListener;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public String getHistory(int position) {
        return histories.get(position);
    }

    public void setDeleteListener(SearchHistoryDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * The entries are copied; an empty list shows no rows.
     */
    public void setHistories(List<String> histories) {
        this.histories.clear();
        this.histories.addAll(histories);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return getHistory(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_acs_item_list_search_history, parent, false);
            holder = new ItemHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.search_history_name_text);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.search_history_delete_image);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The final local lets the click handler capture this row's text, so a recycled view
        // reports the entry it now shows.
        final String history = histories.get(position);
        holder.nameText.setText(history);
        // The listener is replaced on every bind so a recycled view never deletes the entry it
        // showed before.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete listener is optional; clicks do nothing until one is set.
                if (SearchHistoryAdapter.this.deleteListener != null) {
                    SearchHistoryAdapter.this.deleteListener.onDelete(history);
                }
            }
        });
        return convertView;
    }

    public interface SearchHistoryDeleteListener {
        void onDelete(String name);
    }

    static class ItemHolder {
        TextView nameText;
        ImageView deleteImage;
    }
}
