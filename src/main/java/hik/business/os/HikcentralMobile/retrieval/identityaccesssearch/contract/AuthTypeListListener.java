/*
 * Callback through which a list of AUTH_TYPE values is passed to the implementer.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;

import java.util.List;

public interface AuthTypeListListener {
    void onAuthTypesChanged(List<AUTH_TYPE> authTypes);
}
