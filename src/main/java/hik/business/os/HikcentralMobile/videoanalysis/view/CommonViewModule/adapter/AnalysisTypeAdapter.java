package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter;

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
 * 视频分析类型适配器
 */
public class AnalysisTypeAdapter extends BaseAdapter {

    private Context mContext;

    private List<Integer> mTypes;

    /**
     * Holds the selected type value, not a string; it is compared with list items to place the
     * check mark.
     */
    private int mSelectedStr;

    /**
     * Starts with an empty list, so getCount is 0 until updateList is called.
     */
    public AnalysisTypeAdapter(Context context) {
        mTypes = new ArrayList<>();
        mContext = context;
    }

    @Override
    public int getCount() {
        return mTypes.size();
    }

    @Override
    public Integer getItem(int position) {
        return mTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across updateList calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R
                    .layout.os_hcm_dialog_general_adapter_item_layout, parent, false);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.general_adapter_text_view);
            viewHolder.mImageView = (ImageView) view.findViewById(R.id.general_adapter_image_view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTextView.setText(getType(getItem(position)));
        // Integer is unboxed for the comparison; with no setSelected call the field is 0, and no
        // item is marked unless the list holds 0.
        if (getItem(position) == mSelectedStr) {
            viewHolder.mImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mImageView.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        private TextView mTextView;

        private ImageView mImageView;
    }

    /**
     * 设置已经选择好的项
     *
     * @param selected 选择的项
     */
    public void setSelected(int selected) {
        mSelectedStr = selected;
        notifyDataSetChanged();
    }

    /**
     * 通过类型获取对应真正的文本展示
     *
     * @param type 当前类型
     * @return 对应文本
     */
    private String getType(int type) {
        // Only type 1 has its own label; every other value, including unknown ones, shows the
        // residence-time text.
        String show;
        switch (type) {
            case 1:
                show = mContext.getResources().getString(R
                        .string.os_hcm_AppearedPeopleNumber);
                break;
            default:
                show = mContext.getResources().getString(R.string.os_hcm_ResidenceTime);
                break;
        }
        return show;
    }

    /**
     * 更新列表
     *
     * @param list 列表集合
     */
    public void updateList(List<Integer> list) {
        // The caller's list is copied into the adapter's own list, so later changes to it do not
        // affect the adapter.
        mTypes.clear();
        mTypes.addAll(list);
        notifyDataSetChanged();
    }
}
