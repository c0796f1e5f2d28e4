/*
 * Callback delivering a Resource together with the AccessRecord it relates to.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

public interface ResultCallback {
    void onResult(Resource resource, AccessRecord searchRecord);
}
