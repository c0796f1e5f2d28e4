package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseRecyclerAdapter;
import hik.business.os.HikcentralMobile.core.model.control.CustomFieldItem;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;

/**
 * Custom search.
 *
 */
public class CustomFieldListAdapter extends BaseRecyclerAdapter {
    private FieldSelectListener listener;

    public CustomFieldListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_hcm_person_custom_filed_item;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    public void setListener(FieldSelectListener listener) {
        this.listener = listener;
    }

    public void bindItem(FieldViewHolder holder, int position) {
        // Items are cast to the entity type and to CustomFieldItem, so the list must hold objects
        // that are both.
        OSBCustomFieldEntity fieldEntity = (OSBCustomFieldEntity) items.get(position);
        holder.nameView.setText(fieldEntity.getName());
        holder.chooseView.setText(((CustomFieldItem) fieldEntity).isSelected() ? R.string.os_hcm_Selected : R.string.os_hcm_Unselected);
    }

    public void selectField(OSBCustomFieldEntity selectedField) {
        ((CustomFieldItem) selectedField).setSelected(true);
        notifyDataSetChanged();
    }

    public interface FieldSelectListener {
        void onFieldSelected(OSBCustomFieldEntity fieldEntity);
    }

    public class FieldViewHolder extends BaseViewHolder {
        private final TextView nameView;
        private final View arrowView;
        private final TextView chooseView;

        public FieldViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.custom_filed_name);
            this.arrowView = itemView.findViewById(R.id.access_control_person_arrow);
            this.chooseView = (TextView) itemView.findViewById(R.id.custom_filed_choose_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = FieldViewHolder.this.getAdapterPosition();
                    OSBCustomFieldEntity fieldEntity = (OSBCustomFieldEntity) items.get(position);
                    // There is no null check on the listener, so it must be set before any row is
                    // clicked.
                    listener.onFieldSelected(fieldEntity);

                }
            });
        }
    }

    protected FieldViewHolder createHolder(View itemView) {
        return new FieldViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
        bindItem((FieldViewHolder) v, i);
    }
}
