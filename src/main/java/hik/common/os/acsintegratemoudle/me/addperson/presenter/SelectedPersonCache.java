package hik.common.os.acsintegratemoudle.me.addperson.presenter;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide list of selected groups, where a group is identified by its name; getInstance is
 * not synchronized.
 */
public class SelectedPersonCache {

    private static SelectedPersonCache instance;
    private List<FacialMatchGroupControl> items = new ArrayList<>();

    private SelectedPersonCache() {
    }

    public static SelectedPersonCache getInstance() {
        if (instance == null) {
            instance = new SelectedPersonCache();
        }
        return instance;
    }

    /**
     * A node whose name is already present is dropped, so names stay unique.
     */
    public void add(FacialMatchGroupControl node) {
        for (FacialMatchGroupControl item : items) {
            if (node.getName()
                    .equals(item.getName())) {
                return;
            }
        }
        items.add(node);
    }

    /**
     * Copies the list as given, without removing duplicate names.
     */
    public void replaceAll(List<FacialMatchGroupControl> list) {
        items.clear();
        items.addAll(list);
    }

    /**
     * Returns the live list, so callers that change it change the cache.
     */
    public List<FacialMatchGroupControl> getItems() {
        return items;
    }

    /**
     * Removes every entry with the same name, using the iterator so the list can be changed while
     * looping.
     */
    public void remove(FacialMatchGroupControl node) {
        Iterator<FacialMatchGroupControl> it = items.iterator();
        while (it.hasNext()) {
            FacialMatchGroupControl item = it.next();
            if (node.getName()
                    .equals(item.getName())) {
                it.remove();
            }
        }
    }

    public void clear() {
        items.clear();
    }
}
