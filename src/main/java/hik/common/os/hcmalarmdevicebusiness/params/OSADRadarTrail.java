package hik.common.os.hcmalarmdevicebusiness.params;

import java.util.ArrayList;

/**
 * 雷达轨迹
 */
public class OSADRadarTrail {
    /*
     * 雷达轨迹组id
     */
    private String mGUID;

    /*
     * 一个雷达轨迹组内的坐标点集合
     */
    private ArrayList<OSADCoordinate> mCoordinateList;

    /*
     * get set method
     */
    public String getGUID() {
        return mGUID;
    }

    public ArrayList<OSADCoordinate> getCoordinateList() {
        // This returns the stored list, not a copy, so adding or removing points changes this
        // trail. It may be null until setCoordinateList is called.
        return mCoordinateList;
    }

    public void setGUID(String GUID) {
        this.mGUID = GUID;
    }

    /**
     * The given list is stored by reference, so later changes to it are seen through
     * getCoordinateList.
     */
    public void setCoordinateList(ArrayList<OSADCoordinate> coordinateList) {
        this.mCoordinateList = coordinateList;
    }
}
