package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business.CertificationResultNotifier;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CertificationResultCallback;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CertificationView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.CertificationResultPage;

/**
 * Presenter for the certification result filter; each result is written to CertificationCondition
 * before the listener hears of it.
 */
public class CertificationPresenter implements CertificationResultCallback {

    private CertificationView certificationView;

    public interface CertificationListener {
        void onCertificationSelected(CERTIFICATION_RESULT certificationResult);
    }

    /**
     * Has no setter here, so the listener stays null and the null check below skips the call.
     */
    private CertificationListener listener;

    public void setLoading(boolean loading) {
        if (certificationView != null) {
            // The flag is passed straight through as the enabled state, so true enables the view.
            certificationView.setCertificationEnabled(loading);
        }
    }

    public void showCertification(CERTIFICATION_RESULT result) {
        if (certificationView != null) {
            certificationView.setCertificationResult(result);
        }
    }

    public CertificationPresenter(Context context, View rootView) {
        certificationView = CertificationResultPage.create(context, rootView);
        certificationView.setCertificationListener(this);
    }

    /**
     * The shared condition is updated first, so a listener reading it sees the new result.
     */
    @Override
    public void onCertificationResult(CERTIFICATION_RESULT certificationResult) {
        CertificationResultNotifier.getInstance().setCertificationFilter(certificationResult);
        if (listener != null) {
            listener.onCertificationSelected(certificationResult);
        }
    }
}
