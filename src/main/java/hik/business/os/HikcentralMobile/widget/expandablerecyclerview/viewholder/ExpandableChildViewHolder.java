package hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholder;

import android.view.View;

/**
 * Child row of {@link hik.business.os.HikcentralMobile.widget.expandablerecyclerview.ExpandableRecyclerAdapter}.
 */
public abstract class ExpandableChildViewHolder
        extends hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableChildViewHolder {

    public ExpandableChildViewHolder(View itemView) {
        super(itemView);
    }
}
