package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseRecyclerAdapter;
import hik.business.os.HikcentralMobile.core.model.control.CustomFieldPresetItem;

/**
 * Shows a custom field's preset values as a single-choice list; the shared items list is indexed
 * one below the adapter position.
 */
public class PresetValueAdapter extends BaseRecyclerAdapter {

    private CustomFieldPresetItem selectedPreset;

    private OnPresetSelectedListener listener;

    public interface OnPresetSelectedListener{

        void onPresetSelected(CustomFieldPresetItem presetItem);
    }

    public PresetValueAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.os_hcm_person_custom_field_persetvalue_item;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    public void setListener(OnPresetSelectedListener listener) {
        this.listener = listener;
    }

    public class PresetValueViewHolder extends BaseViewHolder{

        private final TextView valueText;

        private final ImageView checkIcon;

        public PresetValueViewHolder(View itemView) {
            super(itemView);
            valueText = getTextView(R.id.preset_value);
            checkIcon = getImageView(R.id.check_icon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler subtracts one from this position to get the item, while
                    // bindPresetItem indexes items with the bound position as given.
                    int posi = getAdapterPosition();
                    // adapter positions are shifted by one because of the list header
                    CustomFieldPresetItem presetItem = (CustomFieldPresetItem) items.get(posi-1);
                    // Tapping the row that is already selected does nothing, so the listener fires
                    // only when the choice actually changes.
                    if(presetItem!=selectedPreset)
                    {
                        // Untoggles the previous choice first, so that at most one preset carries
                        // the selected flag at any time.
                        if(selectedPreset != null)
                            selectedPreset.toggleSelected();
                        presetItem.toggleSelected();
                        selectedPreset = presetItem;
                        // A full refresh redraws both the old row and the new row, whose check
                        // icons have each changed.
                        notifyDataSetChanged();
                        // The listener must be set before the first tap, since it is called
                        // without a null check.
                        listener.onPresetSelected(presetItem);
                    }
                }
            });
        }
    }

    public void bindPresetItem(PresetValueViewHolder holder, int position)
    {
        CustomFieldPresetItem presetItem = (CustomFieldPresetItem) items.get(position);
        holder.valueText.setText(presetItem.getValue());
        // GONE rather than INVISIBLE, so unselected rows reserve no space for the icon.
        holder.checkIcon.setVisibility(presetItem.isSelected() ? View.VISIBLE : View.GONE);
    }

    public PresetValueViewHolder newViewHolder(View view) {
        return new PresetValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PresetValueViewHolder holder1 = (PresetValueViewHolder) holder;
        bindPresetItem(holder1, position);
    }
}
