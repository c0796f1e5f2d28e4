package hik.business.os.HikcentralMobile.videoIntercom.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.glide.ByteSource;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.videoIntercom.ScaleFactor;
import hik.business.os.HikcentralMobile.videoIntercom.contract.CameraListContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频对讲视频列表
 */
public class IntercomListAdapter extends RecyclerView.Adapter {

    private CameraListContract.Presenter presenter;
    private Context context;
    private RecyclerView recyclerView;
    private ItemClickListener itemClickListener;
    private List<AlarmEvent> resources = new ArrayList<>();

    public IntercomListAdapter(Context context, CameraListContract.Presenter presenter,
                               RecyclerView recyclerView) {
        this.context = context;
        this.presenter = presenter;
        this.recyclerView = recyclerView;
    }

    /**
     * Call after the entry has already been taken out of the list; the items behind it are
     * re-bound so their stored positions move down by one.
     */
    public void onItemRemoved(int deletePosition) {
        notifyItemRemoved(deletePosition);
        int lastPosition = resources.size() - deletePosition;
        notifyItemRangeChanged(deletePosition, lastPosition);
    }

    /**
     * Call after the alarm is already at index 0 of the list; every item is re-bound because each
     * position moves up by one, and the strip scrolls back to the start.
     */
    public void onItemInserted(AlarmEvent alarm) {
        notifyItemInserted(0);
        int lastPosition = resources.size() - 0;
        notifyItemRangeChanged(0, lastPosition);
        recyclerView.scrollToPosition(0);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The list is kept by reference, not copied, so callers that change it must then call one of
     * the notify methods.
     */
    public void setResources(List<AlarmEvent> alarmEvents) {
        this.resources = alarmEvents;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return resources.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        AlarmEvent alarmEvent = resources.get(position);
        ControlResource resource = (ControlResource) alarmEvent.getLogicalResourceEventSource();

        if (!TextUtils.isEmpty(alarmEvent.getSourceName())) {
            viewHolder.nameText.setText(alarmEvent.getSourceName());
        } else {
            viewHolder.nameText.setText("");
        }
        // An item is marked as selected only when it is selected and has no remark; the same test
        // picks the red name background.
        viewHolder.selectView
                .setVisibility(alarmEvent.isSelected() && TextUtils.isEmpty(alarmEvent.getRemark()) ?
                        View.VISIBLE : View.GONE);
        viewHolder.nameText.setBackgroundColor(context.getResources()
                .getColor(alarmEvent.isSelected() && TextUtils.isEmpty(alarmEvent.getRemark()) ?
                        R.color.color_99FA3239 : R.color.color_cc3333333));
        if (!TextUtils.isEmpty(alarmEvent.getRemark())) {
            // 显示tip信息
            viewHolder.rootView.setOnClickListener(null);
            viewHolder.tipText.setVisibility(View.VISIBLE);
            viewHolder.tipText.setText(alarmEvent.getRemark());
            // Playback is started during binding, so it runs again each time the item is bound,
            // and only while more than one alarm is listed.
            if (getItemCount() > 1) {
                // 播放图像
                presenter.playCamera(alarmEvent);
            }
        } else {
            viewHolder.tipText.setVisibility(View.GONE);
            // The listener captures the position at bind time, which is why removals and inserts
            // re-bind the shifted range.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        if (resource != null && !resource.getCameraList().isEmpty()) {
            viewHolder.doorImage.setVisibility(View.GONE);
            viewHolder.cameraImage.setVisibility(View.VISIBLE);
            ImageLoader.loadCached(context, (ByteSource) resource.getCameraList().get(0), viewHolder.cameraImage,
                    R.mipmap.os_hcm_default_camera_b);
        } else {
            // The bitmap is cleared so a recycled holder does not show the image of a different
            // camera.
            viewHolder.cameraImage.setImageBitmap(null);
            viewHolder.doorImage.setVisibility(View.VISIBLE);
            viewHolder.cameraImage.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.os_hcm_item_video_intercom, parent, false));
    }

    public interface ItemClickListener {

        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootView;
        ImageView doorImage;
        ImageView cameraImage;
        TextView nameText;
        TextView tipText;
        View selectView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_video_intercom_root_view);
            doorImage = itemView.findViewById(R.id.door);
            cameraImage = itemView.findViewById(R.id.camera);
            nameText = itemView.findViewById(R.id.name);
            tipText = itemView.findViewById(R.id.tip);
            selectView = itemView.findViewById(R.id.view_select);
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            // Item size is 142 x 80 dp times the shared scale factor; for example a scale of 1.5
            // at density 2 gives 426 x 240 px.
            layoutParams.width = (int) (DensityUtil.dpToPx(context, 142.0F) * ScaleFactor.getScale());
            layoutParams.height = (int) (DensityUtil.dpToPx(context, 80.0F) * ScaleFactor.getScale());
            rootView.setLayoutParams(layoutParams);
        }
    }
}
