package hik.business.os.HikcentralMobile.logicalresource.entity;

/**
 * Pairs an int type with a display name; the default constructor leaves type at 0 and name null.
 */
public class ResourceEntry {
    private int type;
    private String name;

    public ResourceEntry() {
    }

    public ResourceEntry(int type, String name) {
        this.type = type;
        this.name = name;
    }


    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
