/*
 * Process-wide holder of two access group lists: the ticks being edited and the confirmed set.
 * confirmSelection copies the ticks into the confirmed list, and clear empties both. The getters
 * hand out the live lists, so callers that modify them change the shared state directly.
 */
package hik.business.os.HikcentralMobile.person.manager;

import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;

import java.util.ArrayList;

/**
 * Access groups of the visitor being registered: the selection being made on the access group
 * screen, and the groups confirmed there (or loaded with a found visitor) that the form shows and
 * submits.
 */
public class AccessGroupManager {
    private static AccessGroupManager instance;

    /**
     * Groups ticked on the access group screen, not yet confirmed.
     */
    private final ArrayList<OSACAccessGroupEntity> selectedGroups = new ArrayList<>();
    /**
     * Groups confirmed for the visitor.
     */
    private final ArrayList<OSACAccessGroupEntity> accessGroups = new ArrayList<>();

    private AccessGroupManager() {
    }

    public static AccessGroupManager getInstance() {
        if (instance == null) {
            instance = new AccessGroupManager();
        }
        return instance;
    }

    public ArrayList<OSACAccessGroupEntity> getSelectedGroups() {
        return selectedGroups;
    }

    public boolean isSelected(OSACAccessGroupEntity group) {
        return selectedGroups.contains(group);
    }

    public void addSelected(OSACAccessGroupEntity group) {
        // Duplicates are found with contains, that is equals on the entity, so ticking a group
        // again has no effect.
        if (!selectedGroups.contains(group)) {
            selectedGroups.add(group);
        }
    }

    public void removeSelected(OSACAccessGroupEntity group) {
        selectedGroups.remove(group);
    }

    /**
     * The ticked groups become the visitor's access groups.
     */
    public void confirmSelection() {
        accessGroups.clear();
        // The groups are copied, so later ticks do not change the confirmed groups until
        // confirmSelection runs again.
        accessGroups.addAll(selectedGroups);
    }

    public ArrayList<OSACAccessGroupEntity> getAccessGroups() {
        return accessGroups;
    }

    /**
     * Drops the ticked and the confirmed groups.
     */
    public void clear() {
        selectedGroups.clear();
        accessGroups.clear();
    }

}
