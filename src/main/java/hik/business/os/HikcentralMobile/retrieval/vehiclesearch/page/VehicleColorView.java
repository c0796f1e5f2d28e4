package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.TypeContract;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker that lists vehicle colors with an "All" entry first; the picked entry is reported through
 * TypeCallback.
 */
public class VehicleColorView extends BaseView implements View.OnClickListener, TypeContract
        .TypeView {
    private TextView titleText;
    private ListView listView;
    private ImageView backImage;

    private TypeContract.TypeCallback callback;
    private ColorAdapter adapter;
    private List<VehicleTypeInfo> colorItems = new ArrayList<VehicleTypeInfo>();
    private AnimeRelativeLayout colorLayout;

    public VehicleColorView(Context context, View rootView) {
        super(context, rootView);
    }

    public static VehicleColorView create(Context context, View rootView) {
        VehicleColorView view = new VehicleColorView(context, rootView);
        view.onCreateView();
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showType(VehicleTypeInfo type) {
        adapter.setSelectedItem(type);
    }

    @Override
    public void setTypeCallback(TypeContract.TypeCallback presenter) {
        callback = presenter;
    }

    /**
     * A null is put at index 0 to stand for "All", so list positions match colorItems indices and
     * position 0 picks null.
     */
    @Override
    public void showTypes(List<VehicleTypeInfo> items) {
        colorItems.clear();
        colorItems.add(0, null);
        colorItems.addAll(items);
        adapter.setItems(colorItems);
    }

    @Override
    public void setLoading(boolean loading) {
        // Toggles the layout's animation on every call whatever loading is, so calls must come in
        // matching pairs.
        colorLayout.toggleAnimation();
    }

    @Override
    protected void initData() {
        titleText.setText(getContext().getResources().getString(R.string.os_hcm_VehicleColor));
        // The adapter keeps its own copy of colorItems, so later changes reach it only through
        // setItems.
        adapter = new ColorAdapter(getContext(), colorItems);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onTypeBack();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // colorItems.get(0) is null, so choosing "All" clears the selection and reports
                // null to the callback.
                adapter.setSelectedItem(colorItems.get(position));
                if (callback != null) {
                    callback.onTypePicked(colorItems.get(position));
                }
            }
        });
        colorLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleText = (TextView) getRootView().findViewById(R.id.plate_type_title_text);
        listView = (ListView) getRootView().findViewById(R.id.plate_type_list);
        backImage = (ImageView) getRootView().findViewById(R.id.back_img);
        colorLayout = (AnimeRelativeLayout) getRootView().findViewById(R.id.color);
    }

    /**
     * Adapter with a single selected item; position 0 is always drawn as "All" and shows the check
     * mark when nothing is selected.
     */
    private static class ColorAdapter extends BaseAdapter {
        private List<VehicleTypeInfo> items = new ArrayList<>();
        private Context context;
        private VehicleTypeInfo selectedItem;

        public ColorAdapter(Context context, List<VehicleTypeInfo> items) {
            this.context = context;
            this.items.clear();
            this.items.addAll(items);
        }

        public void setSelectedItem(VehicleTypeInfo type) {
            selectedItem = type;
            notifyDataSetChanged();
        }

        public void setItems(List<VehicleTypeInfo> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // items is never null here; the null check only protects against that case.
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
            ViewHolder holder;
            View view = convertView;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.os_hcm_dialog_general_adapter_item_layout, parent, false);
                holder.titleText = (TextView) view.findViewById(R.id
                        .general_adapter_text_view);
                holder.iconImage = (ImageView) view.findViewById(R.id
                        .general_adapter_image_view);
                holder.colorView = view.findViewById(R.id.color_view);
                holder.colorLayout = (LinearLayout) view.findViewById(R.id.color_layout);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Position 0 holds null, so it is handled before items.get(position).getName() is
            // reached.
            if (position == 0) {
                holder.titleText.setText(context.getResources().getString(R.string.os_hcm_All));
                holder.iconImage.setVisibility(selectedItem == null ? View.VISIBLE : View.GONE);
                return view;
            }
            VehicleTypeInfo item = items.get(position);
            holder.titleText.setText(item.getName());
            // Selection is compared by reference, so an equal but different VehicleTypeInfo
            // instance is not marked.
            if (selectedItem == null || selectedItem != item) {
                holder.iconImage.setVisibility(View.GONE);
            } else {
                holder.iconImage.setVisibility(View.VISIBLE);
            }
            return view;
        }

        class ViewHolder {
            private TextView titleText;
            private ImageView iconImage;
            private View colorView;
            private LinearLayout colorLayout;
        }
    }
}
