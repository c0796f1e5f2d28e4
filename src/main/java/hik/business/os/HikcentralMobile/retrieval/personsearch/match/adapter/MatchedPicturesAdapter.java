package hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.FaceMatchRecord;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.MatchedPicturesDetailActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.TypesetCalculator;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 匹配图片适配器
 */

public class MatchedPicturesAdapter extends BaseAdapter {
    private List<OSPFaceMatchRecordEntity> records = new ArrayList<>();
    private Map<OSPFaceMatchRecordEntity, ImageView> pictureViews = new HashMap<>();
    private LayoutInflater inflater;
    private Context context;

    /**
     * 匹配图片构造方法
     */
    public MatchedPicturesAdapter(Context context, List<OSPFaceMatchRecordEntity> records, boolean trimForPreview) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        // In preview mode, a list of 6 or more is cut to its first 5 records, held in a new list.
        // Otherwise the caller's list itself is kept, so later changes to it show up here.
        if (!trimForPreview || records.size() < 6) {
            this.records = records;
        } else {
            for (int index = 0; index < 5; index++) {
                this.records.add(records.get(index));
            }
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        PictureViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.os_hcm_item_matched_pictures_matching_person, viewGroup, false);
            viewHolder = new PictureViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PictureViewHolder) convertView.getTag();
        }

        bindItem(position, viewHolder);
        return convertView;
    }

    /**
     * 绑定列表项视图
     */
    private void bindItem(int index, PictureViewHolder viewHolder) {
        // Guards against a position arriving after the list was emptied.
        if (records.isEmpty()) {
            return;
        }

        final OSPFaceMatchRecordEntity record = records.get(index);
        if (record == null) {
            return;
        }

        // The time text is only set when a snap time exists. A recycled row otherwise keeps the
        // previous record's time.
        if (record.getSnapTime() != null) {
            viewHolder.timeView.setText(TimeZoneFormat.formatRequestTime(record.getSnapTime().timeStamp,
                    record.getSnapTime().timeOffset, AppPreferences.getInstance().getTimeZones()));
        }

        // Similarity is printed followed by a literal percent sign, e.g. 87 becomes "87%".
        viewHolder.similarityView.setText(String.format("%s%%", record.getSimilarity()));

        // Requires each record to also be a FaceMatchRecord; the cast fails otherwise.
        ImageLoader.loadNoCache(context, (FaceMatchRecord) record, viewHolder.picture, R.mipmap.os_hcm_video_default);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MatchedPicturesDetailActivity.class);
                // The record is passed to the detail screen through the shared store under this
                // key rather than through the Intent.
                SharedDataStore.getInstance().put("key_matched_pictures_detail", record);
                context.startActivity(intent);
            }
        });
    }

    private class PictureViewHolder {
        ImageView picture;
        TextView timeView;
        TextView similarityView;
        View rootView;

        public PictureViewHolder(View itemView) {
            picture = itemView.findViewById(R.id.picture);
            timeView = itemView.findViewById(R.id.matched_time);
            similarityView = itemView.findViewById(R.id.similarity);
            rootView = itemView.findViewById(R.id.root_view);

            // Each cell is sized from TypesetCalculator so that it matches the column count used
            // by the grid.
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            TypesetCalculator calculator = TypesetCalculator.getInstance();
            lp.width = calculator.getItemWidth();
            lp.height = calculator.getItemHeight();
            rootView.setLayoutParams(lp);
        }
    }
}
