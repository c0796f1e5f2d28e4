package hik.business.os.HikcentralMobile.map.entity;

/**
 * Coordinate data for JavaScript, used as items of JSTrail.CoordinateList.
 */
public class JSCoordinate {
    public int Angle;
    public String CameraElementIDs;
    public int Distance;
    public String Time;
}
