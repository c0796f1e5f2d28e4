package hik.business.os.HikcentralMobile.map.entity;

/**
 * A resource given by its type code and id.
 */
public class JSResource {
    public int type;
    public int id;
}
