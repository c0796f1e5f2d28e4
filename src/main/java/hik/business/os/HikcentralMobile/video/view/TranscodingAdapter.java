package hik.business.os.HikcentralMobile.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeValue;
import hik.business.os.HikcentralMobile.core.model.interfaces.OptionItem;
import hik.business.os.HikcentralMobile.video.model.RecordSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a three-section list (resolution, bitrate, frame rate): a title row per section
 * followed by its options when the section is expanded.
 */
public class TranscodingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    private RecordSource selection;

    private Context context;

    private ArrayList<String> titles;

    private List<AttributeGroup> resolutions;

    /**
     * 列表中所有条都在此集合中
     */
    private ArrayList<Object> items;

    private boolean resolutionExpanded = true;

    private boolean bitrateExpanded, frameRateExpanded;

    /**
     * Static, and overwritten by every constructor with localized text, so all instances share the
     * labels from the last constructed adapter.
     */
    private static String resolutionLabel = "Resolution";

    private static String bitrateLabel = "KPBS";

    private static String frameRateLabel = "Frames";

    public TranscodingAdapter(Context context, List<AttributeGroup> resolutions,
        RecordSource selection) {
        // Works on its own copy of the caller's selection; getSelection returns a copy again, so
        // outside objects are never changed.
        this.selection = new RecordSource();
        this.resolutions = new ArrayList<>();
        items = new ArrayList<>();
        this.context = context;
        setResolutions(resolutions);
        this.selection.copyFrom(selection);
        resolutionLabel = context.getString(R.string.os_hcm_Resolution);
        bitrateLabel = context.getString(R.string.os_hcm_Bitrate);
        frameRateLabel = context.getString(R.string.os_hcm_FrameRate);
        buildTitles();
    }

    private void bindValueRow(ValueHolder holder, int position) {
        if (items.get(position) instanceof AttributeGroup) {
            AttributeGroup pos = (AttributeGroup) items.get(position);
            holder.valueText.setText(pos.getAttributeName());
            AttributeGroup record = selection.getRecordPosition();
            // Selection is compared by reference, so an option is marked only if it is the same
            // object held in the selection.
            holder.valueText.setSelected(pos == record);
        } else if (items.get(position) instanceof OptionItem) {
            OptionItem first = (OptionItem) items.get(position);
            holder.valueText.setText(first.getLabel());
            OptionItem source = selection.getFirstSource();
            holder.valueText.setSelected(first == source);
        } else if (items.get(position) instanceof AttributeValue) {
            AttributeValue second = (AttributeValue) items.get(position);
            holder.valueText.setText(second.getValueName());
            AttributeValue source = selection.getSecondSource();
            holder.valueText.setSelected(second == source);
        }
        holder.valueText.setTag(items.get(position));
        holder.valueText.setOnClickListener(this);
    }

    private void bindTitleRow(TitleHolder holder, int position) {
        AttributeGroup group = selection.getRecordPosition();
        if (items.get(position).equals(resolutionLabel)) {
            holder.titleText.setText(resolutionLabel);

            // The arrow is selected when the section's items are currently in the list, that is,
            // the section is expanded.
            holder.arrow
                .setSelected(group != null && items.containsAll(resolutions));

            holder.titleValue
                .setText(group != null ? group.getAttributeName() : "");
        } else if (items.get(position).equals(bitrateLabel)) {
            holder.titleText.setText(bitrateLabel);
            holder.arrow.setSelected(
                group != null && items.containsAll(group.getOptions()));
            OptionItem source = selection.getFirstSource();
            holder.titleValue.setText(source != null ? source.getLabel() : "");
        } else if (items.get(position).equals(frameRateLabel)) {
            holder.titleText.setText(frameRateLabel);
            holder.arrow.setSelected(
                group != null && items.containsAll(group.getValues()));
            AttributeValue source = selection.getSecondSource();
            holder.titleValue.setText(source != null ? source.getValueName() : "");
        }

        holder.row.setTag(items.get(position));
        holder.row.setOnClickListener(this);
    }

    private void setResolutions(List<AttributeGroup> resolutions) {
        this.resolutions.clear();
        if (resolutions != null) {
            this.resolutions.addAll(resolutions);
        }
    }

    /**
     * Title rows are always present; bitrate and frame-rate options come from the selected
     * resolution group, so they stay hidden until a resolution is chosen.
     */
    private void rebuildItems() {
        items.clear();
        items.add(titles.get(0));
        if (resolutionExpanded) {
            items.addAll(resolutions);
        }
        items.add(titles.get(1));
        if (bitrateExpanded && selection.getRecordPosition() != null) {
            items.addAll(selection.getRecordPosition().getOptions());
        }
        items.add(titles.get(2));
        if (frameRateExpanded && selection.getRecordPosition() != null) {
            items.addAll(selection.getRecordPosition().getValues());
        }
    }

    /**
     * Labels must be localized before this, because title rows are matched to clicks and view
     * types by equality with these strings.
     */
    private void buildTitles() {
        titles = new ArrayList<>();
        titles.add(resolutionLabel);
        titles.add(bitrateLabel);
        titles.add(frameRateLabel);
        rebuildItems();
    }

    /*获取当前选择状态 */
    public RecordSource getSelection() {
        RecordSource source = new RecordSource();
        source.copyFrom(selection);
        return source;
    }

    /*更新转码选项数据*/
    public void updateData(List<AttributeGroup> resolutions, RecordSource selection) {
        setResolutions(resolutions);
        this.selection.copyFrom(selection);
        // With no resolution chosen, the sections fall back to resolution open and the others
        // closed.
        if (selection.getRecordPosition() == null) {
            resetExpansion();
        }
        rebuildItems();
        notifyDataSetChanged();
    }

    /*重置展开状态*/
    public void resetExpansion() {
        resolutionExpanded = true;
        bitrateExpanded = false;
        frameRateExpanded = false;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) {
            return -1;
        }
        // Rows are told apart by string equality, so an option whose value equals a label string
        // would render as a title.
        if (items.get(position).equals(resolutionLabel) || items.get(position).equals(bitrateLabel)
            || items.get(position).equals(frameRateLabel)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            bindTitleRow((TitleHolder) holder, position);
        } else if (holder instanceof ValueHolder) {
            bindValueRow((ValueHolder) holder, position);
        }
    }

    @Override
    public void onClick(View v) {
        // A tag equal to a title label toggles its section; option tags change the selection;
        // every click ends with a full notifyDataSetChanged.
        if (v.getTag().equals(resolutionLabel)) {
            resolutionExpanded = !resolutionExpanded;
            rebuildItems();
        } else if (v.getTag().equals(bitrateLabel)) {
            // Bitrate and frame-rate sections cannot open before a resolution is chosen, since
            // their options depend on it.
            if (selection.getRecordPosition() == null) {
                return;
            }
            bitrateExpanded = !bitrateExpanded;
            rebuildItems();
        } else if (v.getTag().equals(frameRateLabel)) {
            if (selection.getRecordPosition() == null) {
                return;
            }
            frameRateExpanded = !frameRateExpanded;
            rebuildItems();
        } else if (v.getTag() instanceof AttributeGroup) {
            // Clicking the already selected resolution does nothing, so a repeat click is not
            // applied as a new selection.
            if (selection.getRecordPosition() == v.getTag()) {
                return;
            }
            selection.setRecordInfo((AttributeGroup) v.getTag());
            rebuildItems();
        } else if (v.getTag() instanceof OptionItem) {
            selection.setFirstSource((OptionItem) v.getTag());
        } else if (v.getTag() instanceof AttributeValue) {
            selection.setSecondSource((AttributeValue) v.getTag());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context)
                .inflate(R.layout.os_hcm_video_transcoding_item_title, parent, false);
            TitleHolder titleHolder = new TitleHolder(view);
            return titleHolder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context)
                .inflate(R.layout.os_hcm_video_transcoding_item_value, parent, false);
            ValueHolder valueHolder = new ValueHolder(view);
            return valueHolder;
        } else {
            return null;
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        private TextView titleText, titleValue;

        private ImageView arrow;

        private View row;

        public TitleHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.transcoding_item_title_name);
            titleValue = (TextView) view.findViewById(R.id.transcoding_item_title_value);
            arrow = (ImageView) view.findViewById(R.id.transcoding_item_title_arrow);
            this.row = view;
        }
    }

    class ValueHolder extends RecyclerView.ViewHolder {

        private TextView valueText;

        public ValueHolder(View view) {
            super(view);
            valueText = (TextView) view.findViewById(R.id.transcoding_item_value_name);
        }
    }
}
