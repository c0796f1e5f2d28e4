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
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;

import java.util.List;

/**
 * Right-side popup listing vehicle colors, held as VehicleTypeInfo items; call setData before
 * showing.
 */
public class VehicleColorDialog extends RightStyleDialog {
    private TextView titleText;
    private ImageView cancelImage;
    private ListView listView;
    private ColorAdapter adapter;

    private List<VehicleTypeInfo> colors;
    private VehicleTypeInfo selectedColor;

    private OnColorSelectedListener listener;

    public static VehicleColorDialog newInstance(){
        return new VehicleColorDialog();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<VehicleTypeInfo> colors,VehicleTypeInfo checkedColor){
        this.colors = colors;
        this.selectedColor = checkedColor;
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

    /**
     * No empty check here: a null list gives an adapter with zero rows rather than skipping setup.
     */
    @Override
    protected void initData() {
        titleText.setText(R.string.os_hcm_VehicleColor);
        adapter = new ColorAdapter(getContext(),colors);
        // The mark appears only when the checked color is the same object as a list entry, not an
        // equal one.
        adapter.setSelectedItem(selectedColor);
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
                // Reads through the adapter, which shares the caller's list, so both stay in step.
                VehicleTypeInfo vehicleColor = adapter.getItemAt(position);
                adapter.setSelectedItem(vehicleColor);
                if (listener != null){
                    listener.onColorSelected(vehicleColor);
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
        // The 44dp dimension is already pixels, so it is used without further scaling.
        params.y = (int) getContext().getResources().getDimension(R.dimen.common_layout_height_44dp);
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * Shares the caller's list without copying; changes to it appear after notifyDataSetChanged.
     */
    private static class ColorAdapter extends BaseAdapter{

        private Context context;
        private List<VehicleTypeInfo> items;
        private VehicleTypeInfo selectedItem;

        public ColorAdapter(Context context, List<VehicleTypeInfo> data) {
            this.context = context;
            // A null list is allowed here; getCount then reports zero rows.
            this.items = data;
        }

        public VehicleTypeInfo getItemAt(int position) {
            return items.get(position);
        }

        public void setSelectedItem(VehicleTypeInfo selectedItem){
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
            VehicleTypeInfo item = getItemAt(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_item_list_common_check, parent, false);
                holder.nameText = (TextView)convertView.findViewById(R.id.common_check_item_name_text);
                // This image view is looked up but never set in getView.
                holder.mainImage = (ImageView) convertView.findViewById(R.id.common_check_item_main_image);
                holder.markImage = (ImageView) convertView.findViewById(R.id.common_check_item_mark_image);
                holder.markImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.os_hcm_select_n));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String name = item.getName();
            // Clearing empty names matters because rows are recycled and would keep an earlier
            // name.
            if(!TextUtils.isEmpty(name)){
                holder.nameText.setText(name);
            }else{
                holder.nameText.setText("");
            }
            // Reference comparison; a null selection leaves every row unmarked.
            holder.markImage.setVisibility(item == selectedItem ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }

        class ViewHolder {
            private TextView nameText;
            //是否被选中
            private ImageView markImage;
            private ImageView mainImage;
        }
    }

    public interface OnColorSelectedListener {
        void onColorSelected(VehicleTypeInfo selectedBrand);
    }
}
