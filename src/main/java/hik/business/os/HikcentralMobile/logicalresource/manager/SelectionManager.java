package hik.business.os.HikcentralMobile.logicalresource.manager;

import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide selection of resources, shared across pages; "previous" keeps a snapshot so a page
 * can compare against the selection it started with.
 */
public class SelectionManager {
    private static SelectionManager instance;
    private List<Resource> selected = new ArrayList<>();
    private List<Resource> previous = new ArrayList<>();

    private SelectionManager() {

    }

    /**
     * Lazily created and unsynchronized, so it should only be reached from one thread.
     */
    public static SelectionManager getInstance() {
        if (instance == null) {
            instance = new SelectionManager();
        }
        return instance;
    }

    public void select(Resource resource) {
        if (!selected.contains(resource)) {
            selected.add(resource);
        }
    }

    /**
     * Skips entries already selected, so calling it twice adds no duplicates.
     */
    public void selectAll(List<Resource> curData) {
        for (Resource res : curData) {
            if (!selected.contains(res)) {
                selected.add(res);
            }
        }

    }

    /**
     * Clears dst and refills it from src. A null dst gets a local list the caller never sees, so
     * pass a real list.
     */
    public void copyInto(List<Resource> src, List<Resource> dst) {
        if (dst == null) {
            dst = new ArrayList<>();
        }
        dst.clear();
        for (Resource res : src) {
            dst.add(res);
        }
    }

    public List<Resource> getPrevious() {
        return previous;
    }


    /**
     * Clears the favorite flag before removing, so a deselected resource no longer reads as
     * favorite.
     */
    public void deselect(Resource resource) {
        if (selected.contains(resource)) {
            resource.setFavorite(false);
            selected.remove(resource);
        }
    }

    /**
     * Removes only the items of curData, leaving selections made on other pages.
     */
    public void deselectAll(List<Resource> curData) {//这个集合要跟curData比较然后删除
        for (Resource res : curData) {
            if (selected.contains(res)) {
                selected.remove(res);
            }
        }
    }

    public List<Resource> getSelected() {
        return selected;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * Empties both lists in place; references from getSelected and getPrevious stay valid but
     * become empty.
     */
    public void clearAll() {
        selected.clear();
        previous.clear();
    }

}
