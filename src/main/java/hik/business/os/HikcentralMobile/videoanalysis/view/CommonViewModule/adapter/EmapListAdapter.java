package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter;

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
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of map thumbnails; setData copies the list, so later changes to the caller's list do not
 * show until setData is called again.
 */
public class EmapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LocationInfo> mData = new ArrayList<>();

    private Context mContext;

    private LocationInfo mSelectEmap;

    private final int mWidth;

    private OnItemClickListener mListener;

    public EmapListAdapter(Context context) {
        mContext = context;
        // Two thumbnails share 36.6% of the screen width minus 30dp. On a 1080px screen at 3x
        // density: (1080*0.366 - 90) / 2 = 152px.
        mWidth = (int) ((ScreenUtils2.getScreenWidth() * 0.366f - DensityUtil.dp2px(mContext, 30.0f)) / 2);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmapViewHolder mHolder = (EmapViewHolder) holder;

        // Captured as final so the click handler reports the item bound at this time.
        final LocationInfo emap = mData.get(position);

        mHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(emap);
                }
            }
        });

        ViewGroup.LayoutParams params = mHolder.mEmapImageView.getLayoutParams();
        params.width = mWidth;
        // Height is 56% of the width, so 152px wide gives 85px tall.
        params.height = (int) (mWidth * 0.56);
        mHolder.mEmapImageView.setLayoutParams(params);
        // Every item must be an EmapControlModel or this cast throws.
        ImageLoader.load(mContext, (EmapControlModel) emap, mHolder.mEmapImageView, R.mipmap.os_hcm_camera_default_w);
        mHolder.mNameTextView.setText(emap.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.os_hcm_bi_map_item_list_emap, parent, false);
        return new EmapViewHolder(view);
    }

    public void setData(List<LocationInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(LocationInfo emap);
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

    /**
     * Only stores the selection and redraws; binding does not read mSelectEmap, so no row changes
     * appearance.
     */
    public void setSelectMap(LocationInfo baseControlModel) {
        mSelectEmap = baseControlModel;
        notifyDataSetChanged();
    }

}
