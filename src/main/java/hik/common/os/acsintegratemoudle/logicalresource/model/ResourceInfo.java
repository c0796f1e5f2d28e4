package hik.common.os.acsintegratemoudle.logicalresource.model;

/**
 * Plain value holder for a resource id and display name; the no-argument constructor leaves id 0
 * and name null.
 */
public class ResourceInfo {
    private int resourceId;
    private String resourceName;

    public ResourceInfo() {
    }

    public ResourceInfo(int resourceId, String resourceName) {
        this.resourceId = resourceId;
        this.resourceName = resourceName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }
}
