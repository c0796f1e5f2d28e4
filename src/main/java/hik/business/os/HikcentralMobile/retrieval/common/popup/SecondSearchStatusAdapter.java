package hik.business.os.HikcentralMobile.retrieval.common.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.retrieval.common.constant.SecondSearchStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the second-search popup list, showing each SecondSearchStatus by its description only.
 */
public class SecondSearchStatusAdapter extends BaseAdapter {

    private List<SecondSearchStatus> items = new ArrayList<>();

    private Context context;

    /**
     * The list passed in is copied into a private list, so later changes to the caller's list are
     * not seen until a new adapter is made.
     */
    public SecondSearchStatusAdapter(Context context, List<SecondSearchStatus> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {

        // The items field is created at declaration and never reassigned, so the null check never
        // applies.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row carries its ViewHolder as its tag, which skips the findViewById lookups.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_dialog_general_adapter_item_layout, parent, false);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.general_adapter_text_view);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.general_adapter_image_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SecondSearchStatus type = items.get(position);

        viewHolder.textView.setText(type.getDes());
        // The shared row layout has an icon slot, and this list never uses it.
        viewHolder.imageView.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {
        private TextView textView;
        private ImageView imageView;
    }
}
