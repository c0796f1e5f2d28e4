package hik.business.os.HikcentralMobile.map.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;

import java.util.List;

/**
 * 雷达资源详情视频列表适配器
 */

public class RadarVideoAdapter extends RecyclerView.Adapter {
    /**
     * Horizontal list of camera snapshots; clicks go to the single OnItemClickListener.
     */
    private LayoutInflater mInflater;
    private Context mContext;
    private List<CameraResource> mCameraList;
    private OnItemClickListener mOnItemClickListener;

    public RadarVideoAdapter(Context context, List<CameraResource> cameras) {
        mContext = context;
        mCameraList = cameras;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mCameraList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadarVideoHolder infoHolder = (RadarVideoHolder) holder;

        // Each entry must also be a CameraItem for ImageLoader, or this cast fails.
        final CameraItem camera = (CameraItem) mCameraList.get(position);
        ImageLoader.load(mContext, camera, infoHolder.mSnapshot, R.mipmap.os_hcm_camera_default_w);
        infoHolder.mSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a listener is set do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(camera);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.os_hcm_item_list_radar_video, parent, false);
        return new RadarVideoHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CameraResource camera);
    }


    /**
     * Replaces the contents of the list passed to the constructor in place and redraws all rows.
     */
    public void setData(List<CameraResource> data) {
        mCameraList.clear();
        mCameraList.addAll(data);
        notifyDataSetChanged();
    }


    class RadarVideoHolder extends RecyclerView.ViewHolder {
        ImageView mSnapshot;

        public RadarVideoHolder(View view) {
            super(view);
            mSnapshot = view.findViewById(R.id.snapshot);
        }
    }
}
