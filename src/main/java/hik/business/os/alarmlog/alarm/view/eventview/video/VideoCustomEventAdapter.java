package hik.business.os.alarmlog.alarm.view.eventview.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.business.os.alarmlog.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists custom events and marks at most one as selected; selection is compared by reference, not
 * by equality.
 */
public class VideoCustomEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(LabelInfo customEvent);
    }

    private Context mContext;

    private List<LabelInfo> mEventList = new ArrayList<>();

    private LabelInfo mSelectedEvent;

    private OnItemClickListener mOnClickListener;

    /**
     * Click hands the bound event to the listener; selection styling is left to the listener.
     */
    private void onBindHolder(final EventViewHolder holder, int position) {
        final LabelInfo customEvent = mEventList.get(position);
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(customEvent);
                }
            }
        });
        holder.mNameTv.setText(customEvent.getName());
        // Reference comparison: an equal but distinct LabelInfo instance is not shown as selected.
        holder.mNameTv.setSelected(mSelectedEvent == customEvent);
        holder.mSelectImg.setVisibility(mSelectedEvent == customEvent ? View.VISIBLE : View.GONE);
    }

    public VideoCustomEventAdapter(Context cxt) {
        mContext = cxt;
    }

    @Override
    public int getItemCount() {
        // mEventList is never reassigned, so the null check never applies.
        return mEventList == null ? 0 : mEventList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list updates.
        return position;
    }

    public LabelInfo getSelectedEvent() {
        return mSelectedEvent;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindHolder((EventViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView =
                LayoutInflater.from(mContext)
                        .inflate(
                                R.layout.os_hcm_alarm_video_custom_event_item, parent, false);
        return new EventViewHolder(rootView);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    public void setSelectedEvent(LabelInfo customEvent) {
        mSelectedEvent = customEvent;
        // Redraws all rows so the previously selected row also loses its mark.
        notifyDataSetChanged();
    }

    public void updateEventList(List<LabelInfo> customEventList) {
        // A null list leaves the current items untouched but still redraws.
        if (customEventList != null) {
            mEventList.clear();
            mEventList.addAll(customEventList);
        }
        notifyDataSetChanged();
    }

    static class EventViewHolder extends RecyclerView.ViewHolder {
        View mRootView;

        TextView mNameTv;

        ImageView mSelectImg;

        EventViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            mNameTv = itemView.findViewById(R.id.custom_event_name);
            mSelectImg = itemView.findViewById(R.id.custom_event_select);
        }
    }
}
