/*
 * Maps RecyclerView's flat positions to group or child positions through the shared
 * ExpandableList. Holders are created by view type, and their clicks are wired back to this
 * adapter. A group click flips that group's expanded flag, then reports the inserted or removed
 * child range to RecyclerView and the optional listener. Counts, binds and toggles all read the
 * same expandableList, and replaceGroups swaps it for a fresh one with every group collapsed.
 */
package hik.business.os.HikcentralMobile.widget.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models.ExpandableGroup;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models.ExpandableList;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models.ExpandableListPosition;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableChildViewHolder;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableGroupViewHolder;

import java.util.List;

/**
 * 可展开的RecyclerView适配器: 每组一行标题, 展开后其子项跟在标题后面; 点击标题展开或收起
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends ExpandableGroupViewHolder, CVH extends ExpandableChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ExpandableGroupViewHolder.OnGroupClickListener, ExpandableChildViewHolder.OnChildClickListener {

    public interface GroupExpandCollapseListener {
        void onGroupExpanded(ExpandableGroup group);

        void onGroupCollapsed(ExpandableGroup group);
    }

    /**
     * The single source of item count, view types and expanded flags. It is replaced as a whole by
     * replaceGroups.
     */
    protected ExpandableList expandableList;
    /**
     * May be null; every use checks it first.
     */
    protected GroupExpandCollapseListener expandCollapseListener;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.expandableList = new ExpandableList(groups);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPos, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPos, ExpandableGroup group, int childIndex);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the GROUP type gets a group holder; any other value is treated as a child row.
        if (viewType == ExpandableListPosition.GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        CVH holder = onCreateChildViewHolder(parent, viewType);
        holder.setOnChildClickListener(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind walks the groups from the start, so its cost grows with the number of groups.
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.groups.get(listPos.groupPos);
        if (listPos.type == ExpandableListPosition.GROUP) {
            // The unchecked casts rely on onCreateViewHolder having built a GVH for GROUP rows and
            // a CVH for the rest.
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, listPos.childPos);
        }
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedPosition(position).type;
    }

    /**
     * 点击组标题: 展开或收起该组
     *
     * @return 点击后该组是否展开
     */
    @Override
    public boolean onGroupClick(int flatPos) {
        return toggleGroup(flatPos);
    }

    /**
     * Child clicks are ignored here; subclasses override this to react.
     */
    @Override
    public void onChildClick(int flatPos) {
    }

    public boolean toggleGroup(int flatPos) {
        // flatPos may be the header row or any child row of the group. Example: with A expanded (2
        // children) and B collapsed, rows are A=0, A's children=1 and 2, B=3. toggleGroup(2)
        // collapses A and removes rows 1..2.
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(flatPos);
        int groupPos = listPos.groupPos;
        boolean expand = !expandableList.expandedGroupIndexes[groupPos];
        // The flag is flipped before notifying, so getItemCount already returns the new total when
        // RecyclerView asks.
        expandableList.expandedGroupIndexes[groupPos] = expand;
        // Only groups before this one are counted, so the group's own new state does not shift its
        // header row.
        int firstChild = expandableList.getFlattenedGroupIndex(groupPos) + 1;
        int count = expandableList.groups.get(groupPos).getItemCount();
        if (expand) {
            onGroupExpanded(firstChild, count);
        } else {
            onGroupCollapsed(firstChild, count);
        }
        return expand;
    }

    public boolean toggleGroup(ExpandableGroup group) {
        return toggleGroup(expandableList.getFlattenedGroupIndex(group));
    }

    public boolean isGroupExpanded(int flatPos) {
        return expandableList.expandedGroupIndexes[expandableList.getUnflattenedPosition(flatPos).groupPos];
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = expandableList.groups.indexOf(group);
        return index >= 0 && expandableList.expandedGroupIndexes[index];
    }

    /**
     * 某组展开后: 刷新标题, 插入其子项
     *
     * @param positionStart 第一个子项的扁平位置
     */
    public void onGroupExpanded(int positionStart, int itemCount) {
        // positionStart - 1 is the group's header row. It is refreshed so it can show the new
        // state. An empty group only gets this refresh, with no insertion and no listener call.
        notifyItemChanged(positionStart - 1);
        if (itemCount > 0) {
            notifyItemRangeInserted(positionStart, itemCount);
            if (expandCollapseListener != null) {
                // The group index is recovered from the header row, after the flag has already
                // changed.
                int groupPos = expandableList.getUnflattenedPosition(positionStart - 1).groupPos;
                expandCollapseListener.onGroupExpanded(getGroups().get(groupPos));
            }
        }
    }

    /**
     * 某组收起后: 刷新标题, 移除其子项
     */
    public void onGroupCollapsed(int positionStart, int itemCount) {
        notifyItemChanged(positionStart - 1);
        if (itemCount > 0) {
            notifyItemRangeRemoved(positionStart, itemCount);
            // The hook runs only after a non-empty range has been reported removed.
            onItemsRemoved();
            if (expandCollapseListener != null) {
                int groupPos = expandableList.getUnflattenedPosition(positionStart - 1).groupPos;
                expandCollapseListener.onGroupCollapsed(getGroups().get(groupPos));
            }
        }
    }

    /**
     * 收起的子项移除之后调用
     */
    protected void onItemsRemoved() {
    }

    public List<? extends ExpandableGroup> getGroups() {
        return expandableList.groups;
    }

    /**
     * 换成新的组, 全部收起
     */
    public void replaceGroups(List<? extends ExpandableGroup> groups) {
        // groups must not be null, because ExpandableList reads its size.
        expandableList = new ExpandableList(groups);
        // A full refresh is needed because every flat position may have changed.
        notifyDataSetChanged();
    }
}
