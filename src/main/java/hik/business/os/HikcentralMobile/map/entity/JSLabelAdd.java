package hik.business.os.HikcentralMobile.map.entity;

/**
 * Name and description for a label to be added.
 */
public class JSLabelAdd {
    public String name;
    public String description;
}
