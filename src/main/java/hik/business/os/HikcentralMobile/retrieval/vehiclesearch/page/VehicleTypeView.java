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
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.ListContract;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆类型选择页面
 */
public class VehicleTypeView extends BaseView implements View.OnClickListener, ListContract.SelectListView {

    private TextView titleText;
    private ListView listView;
    private VehicleTypeAdapter adapter;
    private ImageView backButton;
    private AnimeRelativeLayout typeLayout;
    private ListContract.ListCallback presenter;
    /**
     * Index 0 always holds null as the "All" entry once showList has run, so real types start at
     * index 1.
     */
    private List<VehicleModelInfo> items = new ArrayList<>();

    public VehicleTypeView(Context context, View view) {
        super(context, view);
    }

    public static VehicleTypeView create(Context context, View view) {
        VehicleTypeView page = new VehicleTypeView(context, view);
        page.onCreateView();
        return page;
    }

    @Override
    protected void initView() {
        titleText = getRootView().findViewById(R.id.plate_type_title_text);
        listView = getRootView().findViewById(R.id.plate_type_list);
        backButton = getRootView().findViewById(R.id.back_img);
        typeLayout = getRootView().findViewById(R.id.vehicel_type);
    }

    @Override
    protected void initData() {
        titleText.setText(getContext().getResources().getString(R.string.os_hcm_VehicleType));
        // The adapter keeps its own copy of the list, so later changes reach it only through
        // setItems.
        adapter = new VehicleTypeAdapter(getContext(), items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != presenter) {
                    presenter.onListBack();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A click on row 0 passes null, which clears the selection and reports "All" to
                // the presenter.
                adapter.setSelected(items.get(i));
                if (null != presenter) {
                    presenter.onListPicked(items.get(i));
                }
            }
        });

        typeLayout.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {

    }

    @Override
    public void showListItem(VehicleModelInfo item) {
        // Null selects the "All" row; any other item is marked only when it is the same instance
        // held in the list.
        adapter.setSelected(item);
    }

    @Override
    public void setListCallback(ListContract.ListCallback callback) {
        this.presenter = callback;
    }

    @Override
    public void showList(List<VehicleModelInfo> list) {
        items.clear();
        // Adds the null placeholder for "All" in front of the loaded types, so a list of 3 shows 4
        // rows.
        items.add(0, null);
        items.addAll(list);
        adapter.setItems(items);
    }

    @Override
    public void setLoading(boolean loading) {
        typeLayout.toggleAnimation();
    }

    private static class VehicleTypeAdapter extends BaseAdapter {

        private Context context;
        private VehicleModelInfo selected;
        private List<VehicleModelInfo> items = new ArrayList<>();

        public VehicleTypeAdapter(Context context, List<VehicleModelInfo> list) {
            this.context = context;
            items.clear();
            items.addAll(list);
        }

        public void setSelected(VehicleModelInfo item) {
            this.selected = item;
            notifyDataSetChanged();
        }

        public void setItems(List<VehicleModelInfo> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // items is never null here, so this returns the list size.
            return null == items ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.os_hcm_dialog_general_adapter_item_layout, viewGroup, false);
                holder.text = view.findViewById(R.id.general_adapter_text_view);
                holder.image = view.findViewById(R.id.general_adapter_image_view);
                holder.colorView = view.findViewById(R.id.color_view);
                holder.colorLayout = view.findViewById(R.id.color_layout);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // 第一项为“全部”，未选中任何类型时显示勾选
            if (i == 0) {
                holder.text.setText(context.getResources().getString(R.string.os_hcm_All));
                holder.image.setVisibility(selected != null ? View.GONE : View.VISIBLE);
            } else {
                VehicleModelInfo item = items.get(i);
                holder.text.setText(item.getName());
                // Compares by reference, so an equal object that is a different instance is not
                // marked.
                if (selected != null && selected == item) {
                    holder.image.setVisibility(View.VISIBLE);
                } else {
                    holder.image.setVisibility(View.GONE);
                }
            }

            return view;
        }

        class ViewHolder {

            private TextView text;
            private ImageView image;
            private View colorView;
            private LinearLayout colorLayout;
        }
    }

}
