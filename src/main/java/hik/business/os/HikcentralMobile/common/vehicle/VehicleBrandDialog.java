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
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Right-side popup listing vehicle brands; call setData before the dialog is shown, since initData
 * reads the list once.
 */
public class VehicleBrandDialog extends RightStyleDialog {
    private TextView titleText;
    private ImageView cancelImage;
    private ListView listView;
    private BrandAdapter adapter;

    private List<VehicleBrandInfo> brands;
    private VehicleBrandInfo selectedBrand;

    private OnBrandSelectedListener listener;

    public static VehicleBrandDialog newInstance(){
        return new VehicleBrandDialog();
    }

    public void setOnBrandSelectedListener(OnBrandSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference; the adapter copies it, but clicks index this field, so keep
     * both the same size.
     */
    public void setData(List<VehicleBrandInfo> brands,VehicleBrandInfo checkedBrand){
        this.brands = brands;
        this.selectedBrand = checkedBrand;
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
        int height = (int) (ScreenUtils2.getScreenHeight() - ScreenUtils2.getStatusBarHeight() -
                getContext().getResources().getDimension(R.dimen.common_layout_height_44dp));

        return height;
    }

    @Override
    protected void initData() {
        // An empty or null list leaves the title unset and no adapter attached, so the click
        // handler never fires.
        if(ListUtils2.isEmpty(brands)){
            return;
        }
        titleText.setText(R.string.os_hcm_VehicleBrand);
        adapter = new BrandAdapter(getContext(),brands);
        // Selection is by reference: the checked brand shows a mark only if it is the same object
        // held in the list.
        adapter.setSelectedItem(selectedBrand);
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
                // Reads the dialog's own list rather than the adapter's copy; changing that list
                // after showing can shift or break positions.
                VehicleBrandInfo vehicleBrand = brands.get(position);
                adapter.setSelectedItem(vehicleBrand);
                if (listener != null){
                    // The listener is told before the dialog closes, so it may read the dialog
                    // state before goBack runs.
                    listener.onBrandSelected(vehicleBrand);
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
        // The dimension is already in pixels, so it is used as the offset without conversion.
        params.y = (int) getContext().getResources().getDimension(R.dimen.common_layout_height_44dp);
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * Holds its own copy of the brands, so later changes to the caller's list are not shown.
     */
    private static class BrandAdapter extends BaseAdapter{

        private Context context;
        private List<VehicleBrandInfo> items = new ArrayList<>();
        private VehicleBrandInfo selectedItem;

        public BrandAdapter(Context context, List<VehicleBrandInfo> data) {
            this.context = context;
            this.items.clear();
            // A null list throws here; initData's empty check is what keeps that from happening.
            this.items.addAll(data);
        }

        public VehicleBrandInfo getItemAt(int position) {
            return items.get(position);
        }

        public void setSelectedItem(VehicleBrandInfo selectedItem){
            this.selectedItem = selectedItem;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The null check never applies, since items is always set at construction.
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
            VehicleBrandInfo item = getItemAt(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_item_list_common_check, parent, false);
                holder.nameText = (TextView)convertView.findViewById(R.id.common_check_item_name_text);
                holder.markImage = (ImageView) convertView.findViewById(R.id.common_check_item_mark_image);
                // Every row starts with the same mark image; only its visibility changes per row.
                holder.markImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.os_hcm_select_n));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String name = item.getName();
            // Recycled rows keep old text, so the empty case must clear it rather than skip it.
            if(!TextUtils.isEmpty(name)){
                holder.nameText.setText(name);
            }else{
                holder.nameText.setText("");
            }
            // INVISIBLE keeps the mark's space, so names stay aligned whether or not a row is
            // selected.
            holder.markImage.setVisibility(item == selectedItem ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }

        class ViewHolder {
            private TextView nameText;
            //是否被选中
            private ImageView markImage;
        }
    }

    public interface OnBrandSelectedListener {
        void onBrandSelected(VehicleBrandInfo selectedBrand);
    }
}
