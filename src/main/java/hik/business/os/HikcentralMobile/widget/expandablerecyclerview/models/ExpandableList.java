/*
 * Keeps the groups and one expanded flag per group. It converts between flat row positions and
 * group or child positions by walking the groups in order and summing each one's visible rows.
 */
package hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models;

import java.util.List;

/**
 * 组列表及各组的展开状态, 负责扁平位置与(组, 子项)位置的换算
 */
public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    /**
     * Indexed like groups, with its length fixed at construction, so the group list must keep its
     * size afterwards.
     */
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    private int visibleRows(int groupIndex) {
        // A header row, plus every child row when the group is expanded.
        return expandedGroupIndexes[groupIndex] ? groups.get(groupIndex).getItemCount() + 1 : 1;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += visibleRows(i);
        }
        return count;
    }

    /**
     * Example: with A expanded (2 children) and B collapsed, flatPos 3 skips A's 3 rows and
     * reaches 0 at B, giving GROUP 1. flatPos 2 stays inside A, giving CHILD at group 0, child 1.
     */
    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        int adjusted = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            int rows = visibleRows(i);
            if (adjusted == 0) {
                return new ExpandableListPosition(ExpandableListPosition.GROUP, i, -1);
            } else if (adjusted < rows) {
                return new ExpandableListPosition(ExpandableListPosition.CHILD, i, adjusted - 1);
            }
            adjusted -= rows;
        }
        // Reached for negative positions or positions at or beyond getVisibleItemCount.
        throw new IndexOutOfBoundsException("Unknown flat position " + flatPos);
    }

    /**
     * @return 该位置所在组的标题行的扁平位置
     */
    public int getFlattenedGroupIndex(ExpandableListPosition position) {
        return getFlattenedGroupIndex(position.groupPos);
    }

    public int getFlattenedGroupIndex(int groupIndex) {
        // The sum of visible rows of all earlier groups. For example, A expanded with 2 children
        // puts B's header at 3.
        int flat = 0;
        for (int i = 0; i < groupIndex; i++) {
            flat += visibleRows(i);
        }
        return flat;
    }

    public int getFlattenedGroupIndex(ExpandableGroup group) {
        return getFlattenedGroupIndex(groups.indexOf(group));
    }
}
