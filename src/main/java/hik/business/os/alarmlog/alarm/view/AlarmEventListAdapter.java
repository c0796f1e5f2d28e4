package hik.business.os.alarmlog.alarm.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.business.os.alarmlog.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of custom events; mChooseIndex is -1 while nothing is chosen.
 */
public class AlarmEventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private ArrayList<LabelInfo> mData;

    private int mChooseIndex;

    public AlarmEventListAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        mChooseIndex = -1;
    }

    /**
     * Returns the row last tapped, or null when no row was tapped.
     */
    public LabelInfo getChooseItem(){
        if(mChooseIndex == -1){
            return null;
        }
        return  mData.get(mChooseIndex);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,final int position) {
        AlarmEventHolder holder = (AlarmEventHolder) viewHolder;
        LabelInfo labelInfo = mData.get(position);
        // Rows with a null label or empty name keep whatever text and check mark the recycled view
        // last showed.
        if (labelInfo != null && !TextUtils.isEmpty(labelInfo.getName())) {
            holder.mEventNameText.setText(labelInfo.getName());
            if(position == mChooseIndex){
                holder.mFlagImage.setVisibility(View.VISIBLE);
            }else {
                holder.mFlagImage.setVisibility(View.GONE);
            }
        }
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing redraws every row so the check mark moves from the old row to the new
                // one.
                mChooseIndex = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.os_hcm_alarm_custom_event_list_item, null);
        return new AlarmEventHolder(view);
    }


    /**
     * mChooseIndex is cleared on each reload, so nothing is chosen until a row of the new list is
     * tapped.
     */
    public void setData(List<LabelInfo> data) {
        mChooseIndex = -1;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    class AlarmEventHolder extends RecyclerView.ViewHolder {

        private LinearLayout mContainer;

        private TextView mEventNameText;

        private ImageView mFlagImage;

        public AlarmEventHolder(View itemView) {
            super(itemView);
            mContainer = (LinearLayout) itemView.findViewById(R.id.event_list_item_layout);
            mEventNameText = (TextView) itemView.findViewById(R.id.event_list_item_text_view);
            mFlagImage = (ImageView) itemView.findViewById(R.id.event_list_item_image_view);
        }
    }
}
