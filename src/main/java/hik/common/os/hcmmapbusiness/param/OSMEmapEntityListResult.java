package hik.common.os.hcmmapbusiness.param;

import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;

import java.util.ArrayList;

/**
 * Holds one page of e-maps plus the total across all pages, so total may exceed the list size.
 */
public class OSMEmapEntityListResult {
    private ArrayList<OSMEmapEntity> mEmapEntityArrayList;
    private int mTotalNum;

    /**
     * Empty form leaves the list null and the total zero.
     */
    public OSMEmapEntityListResult() {
    }

    public OSMEmapEntityListResult(ArrayList<OSMEmapEntity> array, int totalNum){
        mEmapEntityArrayList = array;
        mTotalNum = totalNum;
    }

    public ArrayList<OSMEmapEntity> getEmapEntityArrayList() {
        return mEmapEntityArrayList;
    }

    public int getTotalNum() {
        return mTotalNum;
    }
}
