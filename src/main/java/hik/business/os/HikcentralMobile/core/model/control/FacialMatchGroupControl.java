package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.Marker;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds UI state and match results to a facial match group.
 */
public class FacialMatchGroupControl extends OSVFacialMatchGroup implements Marker {
    private boolean expanded = false;
    private boolean selected = false;
    private boolean visible = true;
    private boolean editable = false;
    /**
     * Public and flipped by toggleFlag, so callers may read and write it directly.
     */
    public boolean flag = false;
    /**
     * Both collections are handed out live by their getters, so callers change this object's
     * state.
     */
    private List<Person> persons = new ArrayList();
    private Map<Person, List<OSPFaceMatchRecordEntity>> matchRecords = new HashMap();
    private int selectedIndex;
    private boolean matching = false;
    /**
     * Default threshold of 80, restored by reset().
     */
    private int threshold = 80;

    public void toggleFlag() {
        this.flag = !this.flag;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setMatching(boolean matching) {
        this.matching = matching;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public List<Person> getPersons() {
        return this.persons;
    }

    public boolean isMatching() {
        return this.matching;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public Map<Person, List<OSPFaceMatchRecordEntity>> getMatchRecords() {
        return this.matchRecords;
    }

    /**
     * Clears the match data only; the expanded, selected, visible, editable and flag states are
     * kept.
     */
    public void reset() {
        this.persons.clear();
        this.selectedIndex = 0;
        this.matching = false;
        this.threshold = 80;
        this.matchRecords.clear();
    }
}
