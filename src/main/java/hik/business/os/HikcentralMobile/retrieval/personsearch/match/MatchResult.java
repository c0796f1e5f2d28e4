package hik.business.os.HikcentralMobile.retrieval.personsearch.match;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one match query's total and per-camera, per-time and per-type counts plus the loaded
 * pictures.
 */
public class MatchResult {
    private int totalCount;
    /**
     * The getters return these live maps and the list, so callers that fill them change this
     * result directly.
     */
    private Map<Integer,Integer> cameraCounts = new HashMap<>();
    private Map<Integer,Integer> timeCounts = new HashMap<>();
    private Map<Integer,Integer> typeCounts = new HashMap<>();
    private ArrayList<FacialMatchGroupControl> pictures = new ArrayList<>();

    public Map<Integer, Integer> getCameraCounts() {
        return cameraCounts;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public Map<Integer, Integer> getTimeCounts() {
        return timeCounts;
    }

    public Map<Integer, Integer> getTypeCounts() {
        return typeCounts;
    }

    public ArrayList<FacialMatchGroupControl> getPictures() {
        return pictures;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
