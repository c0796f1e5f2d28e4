package hik.common.os.hcmmapbusiness.param;

import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;

import java.util.ArrayList;

/**
 * The no-argument constructor leaves the list null and the flag false, so callers must handle a
 * null list.
 */
public class OSMElementLocationResult {
    private ArrayList<OSMEmapEntity> mEmapEntityArrayList;
    private boolean mAddedToGIS;
    public OSMElementLocationResult() {
    }

    /**
     * Stores the list reference as given; later changes to it show through the getter.
     */
    public OSMElementLocationResult(ArrayList<OSMEmapEntity> array, boolean addedToGIS){
        mEmapEntityArrayList = array;
        mAddedToGIS = addedToGIS;
    }

    public ArrayList<OSMEmapEntity> getEmapEntityArrayList() {
        return mEmapEntityArrayList;
    }

    public boolean isAddedToGIS() {
        return mAddedToGIS;
    }
}
