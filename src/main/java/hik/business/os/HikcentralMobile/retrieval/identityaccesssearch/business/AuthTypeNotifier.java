/*
 * Keeps one shared Observable that is created lazily on first use. Setting an authentication type
 * marks it changed and sends that type to every registered observer.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;

import java.util.Observable;

/**
 * Passes the authentication type chosen in the filter to every registered observer.
 */
public class AuthTypeNotifier extends Observable {
    private static AuthTypeNotifier instance = null;

    /**
     * Created on first call rather than when the class loads.
     */
    public static AuthTypeNotifier getInstance() {
        if (null == instance) {
            synchronized (AuthTypeNotifier.class) {
                instance = new AuthTypeNotifier();
            }
        }
        return instance;
    }

    public void setAuthTypeFilter(AUTH_TYPE authType) {
        // setChanged is needed each time, or notifyObservers sends nothing.
        setChanged();
        notifyObservers(authType);
    }
}
