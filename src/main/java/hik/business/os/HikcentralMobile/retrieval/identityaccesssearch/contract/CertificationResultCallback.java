/*
 * Callback through which one CERTIFICATION_RESULT value is passed to the implementer.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;

public interface CertificationResultCallback {
    void onCertificationResult(CERTIFICATION_RESULT cardNo);
}
