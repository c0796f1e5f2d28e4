package hik.business.os.HikcentralMobile.map.entity;

/**
 * Label edit data; id picks the label whose name and description change.
 */
public class JSLabelEdit {
    public int id;
    public String name;
    public String description;
}
