package hik.business.os.HikcentralMobile.map.entity;

import java.util.ArrayList;

/**
 * One trail, keyed by a GUID, as an ordered list of coordinates.
 */
public class JSTrail {
    public String TrailGuid;
    public ArrayList<JSCoordinate> CoordinateList;
}
