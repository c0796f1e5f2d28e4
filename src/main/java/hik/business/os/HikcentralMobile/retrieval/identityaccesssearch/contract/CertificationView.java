/*
 * View contract for a certification-result control: registering its listener, setting the shown
 * CERTIFICATION_RESULT, and enabling it.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;

public interface CertificationView {
    void setCertificationListener(CertificationResultCallback listener);

    void setCertificationResult(CERTIFICATION_RESULT result);

    void setCertificationEnabled(boolean enabled);
}
