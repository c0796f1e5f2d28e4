package hik.business.os.HikcentralMobile.common.vehicle;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightStyleDialog;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleColorInfo;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;

import java.util.List;

/**
 * Right-side popup for choosing a vehicle from VehicleColorInfo items; setData must come before
 * showing.
 */
public class SelectVehicleListDialog extends RightStyleDialog {
    private TextView titleText;
    private ImageView cancelImage;
    private ListView listView;
    private VehicleAdapter adapter;

    private List<VehicleColorInfo> vehicles;
    private VehicleColorInfo selectedVehicle;

    private OnVehicleSelectedListener listener;

    public static SelectVehicleListDialog newInstance(){
        return new SelectVehicleListDialog();
    }

    public void setOnVehicleSelectedListener(OnVehicleSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<VehicleColorInfo> vehicle,VehicleColorInfo checkedVehicle){
        this.vehicles = vehicle;
        this.selectedVehicle = checkedVehicle;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_dialog_vehicle_param;
    }

    @Override
    protected int getLayoutWidth() {
        return ScreenUtils2.getScreenWidth();
    }

    @Override
    protected int getLayoutHeight() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Screen height minus the status bar, e.g. 1920 - 72 = 1848 px.
        float availableHeight = ScreenUtils2.getScreenHeight() - ScreenUtils2.getStatusBarHeight();
        // Both branches are empty, so this comparison does not change the height returned.
        if (params.height < 0.875F * availableHeight) {

        } else {

        }
        // Drops the 44dp bar height, e.g. 1848 - 132 = 1716 px at a density of 3.
        int height = (int) (availableHeight -
                getContext().getResources().getDimension(R.dimen.common_layout_height_44dp));
        return height;
    }

    @Override
    protected void initData() {
        // With no vehicles the dialog opens untitled and with an empty list, and clicks cannot
        // occur.
        if(ListUtils2.isEmpty(vehicles)){
            return;
        }
        titleText.setText(R.string.os_hcm_SelectVehicleList);
        adapter = new VehicleAdapter(getContext(), vehicles);
        // Marks the checked vehicle only if it is the same object as an entry in the list.
        adapter.setSelectedItem(selectedVehicle);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the dialog's list, which the adapter shares, so positions match.
                VehicleColorInfo vehicle = vehicles.get(position);
                adapter.setSelectedItem(vehicle);
                if (listener != null){
                    listener.onVehicleSelected(vehicle);
                }
                goBack();
            }
        });
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.os_hcm_anim_center_right_popup);
        window.setGravity(Gravity.CENTER);
        cancelImage = (ImageView) findViewById(R.id.vehicle_param_cancel_text);
        titleText = (TextView) findViewById(R.id.vehicle_param_title_text);
        listView = (ListView) findViewById(R.id.vehicle_param_list);
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params =  getDialog().getWindow().getAttributes();
        // The dimension is in pixels already, so it is used as is.
        params.y = (int) getContext().getResources().getDimension(R.dimen.common_layout_height_44dp);
        getDialog().getWindow().setAttributes(params);
    }

    private static class VehicleAdapter extends BaseAdapter{

        private Context context;
        /**
         * The caller's list is shared rather than copied.
         */
        private List<VehicleColorInfo> items;
        private VehicleColorInfo selectedItem;

        public VehicleAdapter(Context context, List<VehicleColorInfo> data) {
            this.context = context;
            this.items = data;
        }

        public VehicleColorInfo getItemAt(int position) {
            return items.get(position);
        }

        public void setSelectedItem(VehicleColorInfo selectedItem){
            this.selectedItem = selectedItem;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            VehicleColorInfo item = getItemAt(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_item_list_common_check, parent, false);
                holder.nameText = (TextView)convertView.findViewById(R.id.common_check_item_name_text);
                holder.markImage = (ImageView) convertView.findViewById(R.id.common_check_item_mark_image);
                holder.markImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.os_hcm_select_n));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String name = item.getName();
            if(!TextUtils.isEmpty(name)){
                holder.nameText.setText(name);
            }else{
                holder.nameText.setText("");
            }
            // INVISIBLE keeps the row layout fixed whether or not the item is selected.
            holder.markImage.setVisibility(item == selectedItem ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }

        class ViewHolder {
            private TextView nameText;
            //是否被选中
            private ImageView markImage;
        }
    }

    public interface OnVehicleSelectedListener {
        void onVehicleSelected(VehicleColorInfo selectedVehicle);
    }
}
