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
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;

import java.util.List;

/**
 * Right-side popup listing vehicle types as VehicleModelInfo items; call setData before showing.
 */
public class VehicleTypeDialog extends RightStyleDialog {
    private TextView titleText;
    private ImageView cancelImage;
    private ListView listView;
    private TypeAdapter adapter;

    private List<VehicleModelInfo> types;
    private VehicleModelInfo selectedType;

    private OnTypeSelectedListener listener;

    public static VehicleTypeDialog newInstance(){
        return new VehicleTypeDialog();
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<VehicleModelInfo> types,VehicleModelInfo checkedType){
        this.types = types;
        this.selectedType = checkedType;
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
     * Unlike the brand dialog this has no empty check; a null list gives zero rows.
     */
    @Override
    protected void initData() {
        titleText.setText(R.string.os_hcm_VehicleType);
        adapter = new TypeAdapter(getContext(),types);
        // The mark shows only for a list entry that is the same object as the checked type.
        adapter.setSelectedItem(selectedType);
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
                // Uses the adapter's list, which is the caller's list, so the position is valid
                // for both.
                VehicleModelInfo type = adapter.getItemAt(position);
                adapter.setSelectedItem(type);
                if (listener != null){
                    // The listener runs before the dialog closes.
                    listener.onTypeSelected(type);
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
        // The value is already in pixels.
        params.y = getContext().getResources()
                .getDimensionPixelSize(R.dimen.common_layout_height_44dp);
        getDialog().getWindow().setAttributes(params);
    }

    private static class TypeAdapter extends BaseAdapter{

        private Context context;
        private List<VehicleModelInfo> items;
        private VehicleModelInfo selectedItem;

        public TypeAdapter(Context context, List<VehicleModelInfo> data) {
            this.context = context;
            // The list is not copied; a null list yields zero rows via getCount.
            this.items = data;
        }

        public VehicleModelInfo getItemAt(int position) {
            return items.get(position);
        }

        public void setSelectedItem(VehicleModelInfo selectedItem){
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
            VehicleModelInfo item = getItemAt(position);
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
            // Rows are recycled, so an empty name must clear the text or a stale name would show.
            if(!TextUtils.isEmpty(name)){
                holder.nameText.setText(name);
            }else{
                holder.nameText.setText("");
            }
            // Reference equality; an equal but different object stays unmarked.
            holder.markImage.setVisibility(item == selectedItem ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }

        class ViewHolder {
            private TextView nameText;
            //是否被选中
            private ImageView markImage;
        }
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(VehicleModelInfo selectedType);
    }
}
