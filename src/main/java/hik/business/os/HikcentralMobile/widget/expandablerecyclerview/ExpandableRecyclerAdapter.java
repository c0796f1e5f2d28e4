/*
 * Fixes both holder types to the base group and child holders. Subclasses therefore implement only
 * the create and bind methods, with no generic parameters to choose.
 */
package hik.business.os.HikcentralMobile.widget.expandablerecyclerview;

import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models.ExpandableGroup;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableChildViewHolder;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableGroupViewHolder;

import java.util.List;

/**
 * Expandable adapter whose rows are the plain group and child holders.
 */
public abstract class ExpandableRecyclerAdapter
        extends ExpandableRecyclerViewAdapter<ExpandableGroupViewHolder, ExpandableChildViewHolder> {

    public ExpandableRecyclerAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

}
