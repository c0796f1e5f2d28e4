/*
 * Immutable value naming the group, and the child within it, that one row of the flattened list
 * shows; type holds CHILD or GROUP.
 */
package hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models;

/**
 * 扁平列表中一行对应的组及组内位置; 组标题行的childPos为-1
 */
public class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final int groupPos;
    public final int childPos;
    public final int type;

    public ExpandableListPosition(int type, int groupPos, int childPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
    }
}
