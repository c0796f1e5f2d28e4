package hik.business.os.HikcentralMobile.common.resource;

import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 已选择资源管理类
 */
public class SelectedResourceManager {

    /**
     * Lazy singleton with no synchronisation; every caller shares one mutable selection list.
     */
    private static SelectedResourceManager instance;

    private List<Resource> selected = new ArrayList<>();

    private SelectedResourceManager() {}

    public static SelectedResourceManager getInstance() {
        if (instance == null) {
            instance = new SelectedResourceManager();
        }

        return instance;
    }

    public void addAll(List<Resource> resources) {
        for (Resource resource : resources) {
            // Duplicates are skipped by equals, which costs a linear scan for each added item.
            if (!selected.contains(resource)) {
                selected.add(resource);
            }
        }
    }

    public List<Resource> getSelected() {
        // Returns the live list, so changes made by callers alter the shared selection.
        return selected;
    }

    public void clear() {
        selected.clear();
    }
}
