package hik.business.os.HikcentralMobile.map.entity;

/**
 * Wraps a single resource id.
 */
public class JSResourceId {
    public int id;
}
