package hik.business.os.HikcentralMobile.map.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.EmapControlModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of e-map thumbnails; each square cell is sized from the dialog width.
 */
public class EmapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(LocationInfo info);
    }

    private List<LocationInfo> mData;
    private Context mContext;
    private final int mWidth;

    public EmapListAdapter(Context context) {
        mData = new ArrayList<>();
        mContext = context;
        // Half of the panel width minus 30dp of spacing, for example (325dp - 30dp) / 2 = 147.5dp
        // in pixels, with the division truncated to an int.
        mWidth = ((ScreenUtils.isLargeScreen() ?
            DensityUtil.dipToPx(mContext, 375f) : DensityUtil.dipToPx(mContext, 325f))
            - DensityUtil.dipToPx(mContext, 30f)) / 2;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmapViewHolder emapViewHolder = (EmapViewHolder) holder;
        LocationInfo emap = mData.get(position);
        // A new listener is set on every bind so a recycled holder reports the item it now shows.
        emapViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(emap);
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = emapViewHolder.mEmapImageView.getLayoutParams();
        layoutParams.height = mWidth;
        layoutParams.width = mWidth;
        emapViewHolder.mEmapImageView.setLayoutParams(layoutParams);

        // Assumes every LocationInfo here is an EmapControlModel; anything else throws
        // ClassCastException.
        ImageLoader.load(mContext, (EmapControlModel) emap, emapViewHolder.mEmapImageView,
            R.mipmap.os_hcm_camera_default_w);
        emapViewHolder.mNameTextView.setText(emap.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
            .inflate(R.layout.os_hcm_map_item_list_emap, parent, false);
        return new EmapViewHolder(view);
    }

    /**
     * Copies the list into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter.
     */
    public void setData(List<LocationInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class EmapViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mContainer;
        ImageView mEmapImageView;
        TextView mNameTextView;

        EmapViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.emap_list_item_layout);
            mEmapImageView = itemView.findViewById(R.id.emap_map_image);
            mNameTextView = itemView.findViewById(R.id.emap_name_text);
        }
    }

}
