package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand list adapter. With setItemsWithAll, position 0 is an "All" row, represented by a null
 * entry.
 */
public class FilterItemAdapter extends BaseAdapter
{

    private List<VehicleBrandInfo> items;

    private Context context;

    private VehicleBrandInfo selectedItem;

    public FilterItemAdapter(Context context)
    {
        items = new ArrayList<>();
        this.context = context;
    }

    public void setSelectedItem(VehicleBrandInfo item)
    {
        selectedItem = item;
        notifyDataSetChanged();
    }

    public void setItemsWithAll(List<VehicleBrandInfo> items)
    {
        this.items.clear();
        // The null placeholder is what getView's "All" branch relies on.
        this.items.add(0, null);

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Without the "All" placeholder, every row, including position 0, is drawn as a real brand.
     */
    public void setItems(List<VehicleBrandInfo> items)
    {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        View view;

        if (convertView == null)
        {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.os_hcm_dialog_general_adapter_item_layout,
                    parent, false);
            holder.nameView = (TextView) view.findViewById(R.id.general_adapter_text_view);
            holder.iconView = (ImageView) view.findViewById(R.id.general_adapter_image_view);
            holder.colorView = view.findViewById(R.id.color_view);
            view.setTag(holder);
        }
        else
        {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }


        // The "All" row is marked as selected when no brand is selected.
        if (items.get(position) == null)
        {
            holder.nameView.setText(context.getResources().getString(R.string.os_hcm_All));
            holder.iconView.setVisibility(selectedItem == null ? View.VISIBLE : View.GONE);
        }
        else
        {
            final VehicleBrandInfo item = items.get(position);
            holder.nameView.setText(item.getName());

            // Uses reference equality, so the selected item must be the same instance that is in
            // the list.
            if (selectedItem == item)
            {
                holder.iconView.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.iconView.setVisibility(View.GONE);

            }
        }
        return view;
    }

    class ViewHolder
    {
        private TextView nameView;
        private View colorView;
        private ImageView iconView;
    }
}
