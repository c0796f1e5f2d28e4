/*
 * View contract for an authentication-type control: enabling it, setting the shown AUTH_TYPE, and
 * registering an AuthTypeListListener.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;

public interface AuthTypeView {
    void setAuthEnabled(boolean enabled);

    void setAuthType(AUTH_TYPE authType);

    void setAuthTypeListener(AuthTypeListListener listener);
}
