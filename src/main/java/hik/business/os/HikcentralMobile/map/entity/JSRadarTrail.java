package hik.business.os.HikcentralMobile.map.entity;

import java.util.ArrayList;

/**
 * Radar trails grouped under one element ID.
 */
public class JSRadarTrail {

    public String ElementID;
    public ArrayList<JSTrail> RadarTrailList;
}
