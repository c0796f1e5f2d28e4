/*
 * Pairs a group's own data with its child items. A null item list becomes an empty one, while a
 * non-null list is kept by reference, so later changes alter the count.
 */
package hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开列表的一组: 组本身的数据及其子项
 */
public class ExpandableGroup<T> {
    private final Object data;
    private final List<T> items;

    public ExpandableGroup(Object data, List<T> items) {
        this.data = data;
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public Object getData() {
        return data;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }
}
