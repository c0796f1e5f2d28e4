package hik.business.os.alarmlog.alarm.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.business.os.alarmlog.R;

import java.util.ArrayList;

public class CustomEventListAdapter extends BaseAdapter {
    private ArrayList<LabelInfo> mData;

    private Context mContext;

    /**
     * -1 means nothing is chosen; getChooseItem then returns null.
     */
    private int mChooseIndex = -1;

    public CustomEventListAdapter(Context context) {
        mData = new ArrayList<>();
        mContext = context;
    }

    public LabelInfo getChooseItem() {
        return mChooseIndex == -1 ? null : getItem(mChooseIndex);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public LabelInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelInfo item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.os_hcm_alarm_custom_event_list_item, null);
            holder = new ViewHolder();
            holder.mTextView = convertView.findViewById(R.id.event_list_item_text_view);
            holder.mImageView = convertView.findViewById(R.id.event_list_item_image_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            // An item with an empty name leaves the recycled row as it was, so it may still show
            // an earlier row's text and check mark.
            if (TextUtils.isEmpty(item.getName())) {
                return convertView;
            }
            holder.mTextView.setText(item.getName());
            // The check mark shows only on the chosen row; it is set every time because rows are
            // recycled.
            holder.mImageView.setVisibility(position == mChooseIndex ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView mTextView;

        private ImageView mImageView;
    }

    /**
     * The index is not checked against the data size; getChooseItem throws if it is out of range.
     */
    public void setChooseIndex(int chooseIndex) {
        mChooseIndex = chooseIndex;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<LabelInfo> filterEventInfoData) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; null
        // clears it.
        mData.clear();
        if (filterEventInfoData != null) {
            mData.addAll(filterEventInfoData);
        }
        notifyDataSetChanged();
    }
}
