/*
 * Callback through which one LOGICAL_RESOURCE_TYPE value is passed to the implementer.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;

public interface LogicalResourceTypeCallback {
    void onResourceTypeResult(LOGICAL_RESOURCE_TYPE type);
}
