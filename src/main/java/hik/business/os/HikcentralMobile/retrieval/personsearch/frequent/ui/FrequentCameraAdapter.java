package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.SnapInfo;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.contract.FrequentPersonContract;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flat list of snapshots for a single camera; every row shows that camera's name and the snapshot
 * time.
 */
public class FrequentCameraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SnapInfo> cameras = new ArrayList<>();
    private OSVCameraEntity camera;
    private LruCache<SnapInfo, Bitmap> thumbnailCache = null;
    private FrequentPersonContract.PersonClickListener clickListener;
    private Map<SnapInfo, ImageView> pendingImages = new HashMap<>();

    public FrequentCameraAdapter(Context context) {
        this.context = context;
        final long maxMemory = Runtime.getRuntime().maxMemory();
        // 使用1/8的最大内存作为缓存大小
        final int cachesSize = (int) (maxMemory / 8);
        //图片的缓存
        thumbnailCache = new LruCache<SnapInfo, Bitmap>(cachesSize) {
            @Override
            protected int sizeOf(SnapInfo key, Bitmap value) {
                return value.getByteCount();
            }

        };
    }


    /**
     * Applies only when the view waiting for this snapshot still carries it as its tag; a recycled
     * view or a null bitmap changes nothing.
     */
    public void showThumbnail(SnapInfo snapInfo, Bitmap bitmap) {
        ImageView imageView = null;
        imageView = pendingImages.get(snapInfo);
        if (imageView != null && imageView.getTag() != null && imageView.getTag() == snapInfo) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                pendingImages.remove(snapInfo);
            }
        }
    }

    public void setItemClickListener(FrequentPersonContract.PersonClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until the next call.
     */
    public void updateData(List<SnapInfo> cameras, OSVCameraEntity camera) {
        this.cameras.clear();
        this.cameras.addAll(cameras);
        this.camera = camera;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cameras.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final CameraViewHolder holder = (CameraViewHolder) viewHolder;
        final SnapInfo snapInfo = cameras.get(position);
        // camera must be set by updateData before the first bind, or this throws.
        holder.timesText.setText(camera.getName());
        StringBuffer msg = new StringBuffer();
        String time = null;
        // Same version split as the group adapter: newer servers use offset plus the user's time
        // zones.
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
            time = TimeZoneFormat.formatRequestTime(snapInfo.getTime().timeStamp, snapInfo.getTime().timeOffset, AppPreferences.getInstance().getTimeZones());
        } else {
            time = DateUtils.formatDateTime(snapInfo.getTime().timeStamp);
        }
        StringBuffer msg2 = msg.append(time);
        holder.timeText.setText(msg2);
        // Last bound view wins: rebinding a snapshot to another view moves the pending target
        // there.
        pendingImages.put(snapInfo, holder.thumbnail);
        holder.thumbnail.setTag(snapInfo);
        Bitmap bitmap = snapInfo.getImage();
        if (null == bitmap) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.os_hcm_photo_default);
            holder.thumbnail.setImageDrawable(drawable);
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            holder.thumbnail.setImageBitmap(bitmap);
        }
        holder.childLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws if no item click listener has been set.
                clickListener.onClick(snapInfo);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so layout parameters from the root of the item XML are not
        // applied.
        View view = View.inflate(context, R.layout.os_hcm_item_list_frequently_search_result, null);
        CameraViewHolder holder = new CameraViewHolder(view);
        return holder;
    }

    class CameraViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout childLayout;
        private ImageView thumbnail;
        private TextView timesText, timeText;
        public LinearLayout searchImg, addImg;

        public CameraViewHolder(View itemView) {
            super(itemView);
            childLayout = itemView.findViewById(R.id.searched_frequently_child_layout);
            thumbnail = itemView.findViewById(R.id.frequently_img);
            timesText = itemView.findViewById(R.id.searched_frequently_times_text);
            timeText = itemView.findViewById(R.id.searched_frequently_time_text);
            searchImg = itemView.findViewById(R.id.frequently_search_img);
            addImg = itemView.findViewById(R.id.frequently_add_img);
            // This list has no add or search actions, so both buttons are hidden for good.
            searchImg.setVisibility(View.GONE);
            addImg.setVisibility(View.GONE);
        }

    }
}
