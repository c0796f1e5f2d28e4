/*
 * Keeps one shared Observable that is created lazily on first use. Setting a result marks it
 * changed and sends that CERTIFICATION_RESULT to every registered observer.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business;

import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;

import java.util.Observable;

/**
 * Passes the certification result chosen in the filter to every registered observer.
 */
public class CertificationResultNotifier extends Observable {
    private static CertificationResultNotifier instance = null;

    public static CertificationResultNotifier getInstance() {
        if (null == instance) {
            synchronized (CertificationResultNotifier.class) {
                instance = new CertificationResultNotifier();
            }
        }
        return instance;
    }

    public void setCertificationFilter(CERTIFICATION_RESULT result) {
        // setChanged is needed each time, or notifyObservers sends nothing.
        setChanged();
        notifyObservers(result);
    }
}
