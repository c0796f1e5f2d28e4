package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.DetailImageLoadableEntity;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 归档搜索详情适配器
 */
public class FileSearchDetailAdapter extends RecyclerView.Adapter
{
    class DetailViewHolder extends RecyclerView.ViewHolder
    {

        private final ImageView pictureView;
        private final TextView nameText;
        private final TextView dateText;

        public DetailViewHolder(View itemView)
        {
            super(itemView);
            pictureView =
                    (ImageView) itemView.findViewById(R.id.frequently_list_item_frequently_picture);
            nameText =
                    (TextView) itemView.findViewById(R.id.frequently_list_item_frequently_name_text_view);
            dateText =
                    (TextView) itemView.findViewById(R.id.frequently_list_item_frequently_date_text_view);

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.onDetailClick(items.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    private List<OSPPersonFileDetailEntity> items;
    private Context context;

    public FileSearchDetailAdapter(Context context)
    {
        this.context = context;
        items = new ArrayList<>();
    }

    public FileSearchDetailAdapter.DetailViewHolder createDetailHolder(ViewGroup parent,
            int position)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.
                os_hcm_item_list_file_search_detail_item, parent, false);
        return new DetailViewHolder(view);
    }

    /**
     * This computes the size and drops it, so it has no effect.
     */
    public void countItems()
    {

        items.size();
    }

    public interface OnDetailClickListener
    {
        void onDetailClick(OSPPersonFileDetailEntity item);

    }

    private OnDetailClickListener listener;

    public void setOnDetailClickListener(OnDetailClickListener listener)
    {
        this.listener = listener;
    }


    public void bindDetail(DetailViewHolder detailViewHolder, int position)
    {
        OSPPersonFileDetailEntity entry = items.get(position);
        if(entry.getLinkedCamera() != null)
        {
            detailViewHolder.nameText.setText(entry.getLinkedCamera().getName());
        }

        StringBuilder builder = new StringBuilder();
        // When the time offset option is on, the formatted time gets a zone suffix.
        boolean openTimeOffset = AppPreferences.getInstance().isTimeOffsetOpening();
        if (AppPreferences.getInstance().getTimeZones()
                == REQUEST_TIME_TYPE.CLIENT.getValue())
        {
            // In client time mode the capture time is converted to the device's local offset
            // before it is formatted. The call changes the entity's XCTime itself, so each rebind
            // converts it again.
            XCTime captureTime = entry.getCaptureTime();
            captureTime.toTimeOfGmtOff(DateUtils.getLocalOffset());
            builder.append(DateUtils.formatTimestamp(captureTime.timeStamp, captureTime.timeOffset));
            // The suffix is worked out from the default offset for that timestamp, not from the
            // offset after conversion.
            builder.append(openTimeOffset ? TimeZoneFormat.formatOffset(DateUtils.getTimeZoneOffset(entry.getCaptureTime().timeStamp)) : "");

        } else
        {
            builder.append(DateUtils.formatTimestamp(entry.getCaptureTime().timeStamp, entry.getCaptureTime().timeOffset));
            builder.append(openTimeOffset ? TimeZoneFormat.formatOffset(entry.getCaptureTime().timeOffset) : "");
        }
        detailViewHolder.dateText.setText(builder);

        // Assumes every detail entity is also a DetailImageLoadableEntity; the flag is set so
        // ImageLoader will fetch its picture.
        DetailImageLoadableEntity detaileImageLoadableEntity = (DetailImageLoadableEntity) entry;
        detaileImageLoadableEntity.setLoadImage(true);
        ImageLoader.load(context,
                detaileImageLoadableEntity,
                detailViewHolder.pictureView,
                R.mipmap.os_hcm_photo_default);
    }

    public void setItems(List<OSPPersonFileDetailEntity> list)
    {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<OSPPersonFileDetailEntity> list)
    {
        items.addAll(list);
        // A full refresh, unlike MatchedPictureAdapter, so header offsets do not matter here.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i)
    {
        bindDetail((DetailViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        return createDetailHolder(viewGroup, i);
    }
}
