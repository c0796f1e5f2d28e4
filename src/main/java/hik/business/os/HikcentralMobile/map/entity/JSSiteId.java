package hik.business.os.HikcentralMobile.map.entity;

/**
 * Wraps a single site id.
 */
public class JSSiteId {
    public int siteid;
}
