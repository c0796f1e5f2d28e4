package hik.business.os.HikcentralMobile.map.entity;

/**
 * Wraps the ID of a single map.
 */
public class JSMapID {
    public int mapID;
}
