package hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholder;

import android.view.View;

/**
 * Group row of {@link hik.business.os.HikcentralMobile.widget.expandablerecyclerview.ExpandableRecyclerAdapter}.
 */
public abstract class ExpandableGroupViewHolder
        extends hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableGroupViewHolder {

    public ExpandableGroupViewHolder(View itemView) {
        super(itemView);
    }
}
