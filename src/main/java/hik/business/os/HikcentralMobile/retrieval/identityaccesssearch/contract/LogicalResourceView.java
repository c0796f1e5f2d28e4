/*
 * View contract for a logical resource type control: registering its listener, setting the choices
 * and the current type, and enabling it.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;

import java.util.List;

public interface LogicalResourceView {
    void setResourceTypeListener(LogicalResourceTypeCallback listener);

    /**
     * The current type is set together with an int location.
     */
    void setResourceType(LOGICAL_RESOURCE_TYPE type, int location);

    void setResourceEnabled(boolean enabled);

    void setResourceTypes(List<LOGICAL_RESOURCE_TYPE> resourceTypes);
}
