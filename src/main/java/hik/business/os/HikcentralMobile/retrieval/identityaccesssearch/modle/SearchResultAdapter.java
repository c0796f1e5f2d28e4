package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.VisitorInfo;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.SafeClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for access record search results.
 *
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AccessRecord> items = new ArrayList<>();
    /**
     * Maps each record to the image view last bound to it, so a photo that loads later can find
     * its row; the entry is dropped once a photo is applied.
     */
    private Map<AccessRecord, ImageView> imageViews = new HashMap<>();
    private ItemClickListener listener;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the record at the position, or null when the position is outside the current list,
     * for example after the list was replaced.
     */
    public Object onItemClick(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * Shows the compressed photo on the image view bound to the given record.
     */
    public void applyPhoto(Bitmap bitmap, AccessRecord person) {
        // Null bitmaps or records are ignored, and the record's entry is kept for a later call.
        if (bitmap == null)
            return;
        if (person == null) {
            return;
        }
        ImageView imageView = imageViews.get(person);
        // Views are recycled, so the photo is applied only if the view's tag still points at this
        // same record; otherwise it would land on a row now showing another person.
        if (imageView != null && person == imageView.getTag()) {
            imageView.setImageBitmap(BitmapUtil.compressBitmap(bitmap, 20));
        }
        // The entry is removed even when the tag no longer matches, so each record takes at most
        // one photo per bind.
        imageViews.remove(person);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;

    }

    /**
     * The adapter keeps the caller's list itself, so later changes the caller makes to that list
     * show up here. Clearing the old list first also empties any list a caller passed in an
     * earlier call, unless that same list is passed again.
     */
    public void setItems(List<AccessRecord> items) {
        if (this.items != items) {
            this.items.clear();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder v, final int i) {
        ItemViewHolder holder = (ItemViewHolder) v;
        holder.typeView.setVisibility(View.VISIBLE);
        AccessRecord accessRecord = items.get(i);
        // Name starts empty, so a missing visitor or person still gets a result suffix below.
        String name = "";
        if (accessRecord.isVisitor()) {
            VisitorInfo person = accessRecord.getVisitorInfo();
            holder.typeView.setText(context.getResources().getString(R.string.os_hcm_Visitor));
            if (person != null) {
                name = person.getFullName();
            }
        } else {
            PersonInfo person = accessRecord.getPersonInfo();
            if (person != null) {
                name = person.getFullName();
            }
            holder.typeView.setText(context.getResources().getString(R.string.os_hcm_personnel));
        }
        // Binding a row queues the record's high-definition photo.
        accessRecord.queuePhoto(true);
        // The map entry and the view tag are set together; applyPhoto needs both to match before
        // it draws.
        imageViews.put(accessRecord, holder.imageView);
        holder.imageView.setTag(accessRecord);
        Resource resource = accessRecord.getDoor();
        if (accessRecord.getStatus() == CERTIFICATION_RESULT.SUCCESS.getValue()) {
            // The result is appended in brackets, for example "Name[Success text]"; other status
            // values add nothing.
            name = name + "[" + context.getResources().getString(R.string.os_hcm_CertificationSuccess) + "]";
        } else if (accessRecord.getStatus() == CERTIFICATION_RESULT.FAIL.getValue()) {
            name = name + "[" + context.getResources().getString(R.string.os_hcm_CertificationFail) + "]";
        }
        // When the text is empty, a recycled view keeps its old value. The door and time views
        // below are always set.
        if (!TextUtils.isEmpty(name)) {
            holder.text1View.setText(name);
        }
        if (resource != null && !TextUtils.isEmpty(resource.getName())) {
            if (!TextUtils.isEmpty(accessRecord.getCardReaderName())) {
                // Shows the door name and reader name joined by "_" when both are present.
                holder.text2View.setText(resource.getName() + "_" + accessRecord.getCardReaderName());
            } else {
                holder.text2View.setText(resource.getName());
            }
        } else {
            holder.text2View.setText("");
        }
        // The time is formatted from the access and record times.
        holder.text3View.setText(TimeZoneFormat.formatRequestTime(accessRecord.getAccessTime(), accessRecord.getAccessTimeOffset(),
                AppPreferences.getInstance().getTimeZones()));
        // Resets to the placeholder on every bind, so a recycled view never shows the previous
        // row's photo before applyPhoto runs.
        holder.imageView.setImageResource(R.mipmap.os_hcm_personbg);
        holder.containerView.setOnClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                // Reports the position captured at bind time.
                if (listener != null)
                    listener.onItemClick(i);
            }
        });
    }

    /**
     * Item view holder.
     *
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout containerView;
        private ImageView imageView;
        private TextView text1View;
        private TextView text2View;
        private TextView text3View;
        private TextView typeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.containerView = (LinearLayout) itemView.findViewById(R.id.search_general_container);
            this.imageView = (ImageView) itemView.findViewById(R.id.search_general_image_view);
            this.text1View = (TextView) itemView.findViewById(R.id.search_general_text_view_1);
            this.text2View = (TextView) itemView.findViewById(R.id.search_general_text_view_2);
            this.text3View = (TextView) itemView.findViewById(R.id.search_general_text_view_3);
            this.typeView = (TextView) itemView.findViewById(R.id.search_general_text_view_type);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with no parent, so layout params from the root tag are not applied.
        View view = View.inflate(context, R.layout.os_hcm_access_search_adapter_item_layout, null);
        return new ItemViewHolder(view);
    }
}
