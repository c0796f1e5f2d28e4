package hik.business.os.HikcentralMobile.map.entity;

import java.util.List;

/**
 * List of resource type codes; the list may be null when it was not set.
 */
public class JSResourceTypes {
    public List<Integer> list;
}
