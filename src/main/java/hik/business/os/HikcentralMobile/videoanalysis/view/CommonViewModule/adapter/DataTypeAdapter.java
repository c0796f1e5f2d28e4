package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.entity.DateSelectionInfo;

import java.util.List;

/**
 * Lists selectable time ranges, highlighting the entry whose DateSelectionInfo reports isSelect.
 */
public class DataTypeAdapter extends BaseAdapter {
    private List<DateSelectionInfo> mSelectTimeInfoList;
    private Context mContext;
    private LayoutInflater mInflater;
    private int selectColor, unSelectColor;


    /**
     * The list is used as given and not null-checked, so a null list fails in getCount.
     */
    public DataTypeAdapter(Context context, List<DateSelectionInfo> list) {
        this.mContext = context;
        this.mSelectTimeInfoList = list;
        mInflater = LayoutInflater.from(mContext);
        // Both colours are resolved once here rather than on each bind.
        selectColor = mContext.getApplicationContext().getResources().getColor(R.color.accent_color);
        unSelectColor = mContext.getApplicationContext().getResources().getColor(R.color.secondary_dark_background);
    }

    private void updateView(int i, TimeTypeViewHolder mViewHolder) {
        // Only guards an empty list; any index past the end still throws.
        if (mSelectTimeInfoList.isEmpty()) {
            return;
        }
        final DateSelectionInfo info = mSelectTimeInfoList.get(i);
        mViewHolder.timeName.setText(info.getTimeName());
        // Both branches set selection and colour explicitly so a recycled row never keeps the
        // previous item's highlight.
        if (info.isSelect()) {
            mViewHolder.rootView.setSelected(true);
            mViewHolder.timeName.setTextColor(selectColor);
        } else {
            mViewHolder.rootView.setSelected(false);
            mViewHolder.timeName.setTextColor(unSelectColor);
        }
    }

    @Override
    public int getCount() {
        return mSelectTimeInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return mSelectTimeInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TimeTypeViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.os_hcm_item_viceo_anaylsis_type_time_select, viewGroup, false);
            mViewHolder = new TimeTypeViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (TimeTypeViewHolder) convertView.getTag();
        }
        updateView(i, mViewHolder);
        return convertView;
    }

    private class TimeTypeViewHolder {
        FrameLayout rootView;
        ImageView timeSelectImage;
        TextView timeName;

        public TimeTypeViewHolder(View rootView) {
            this.rootView = rootView.findViewById(R.id.time_select_parent_layout);
            this.timeSelectImage = (ImageView) rootView.findViewById(R.id.time_select_imageg);
            this.timeName = (TextView) rootView.findViewById(R.id.time_name_text);

        }
    }
}
