/*
 * Keeps one shared Observable that is created lazily on first use. Each call marks it changed and
 * sends the list of chosen persons, as given, to every registered observer.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

import java.util.ArrayList;
import java.util.Observable;

/**
 * Passes the persons chosen for the access-record search to every registered observer.
 */
public class CardSwipeRecordNotifier extends Observable {
    private static CardSwipeRecordNotifier instance = null;

    public static CardSwipeRecordNotifier getInstance() {
        if (null == instance) {
            synchronized (CardSwipeRecordNotifier.class) {
                instance = new CardSwipeRecordNotifier();
            }
        }
        return instance;
    }

    public void setSelectedPersons(ArrayList<OSBPersonEntity> persons) {
        setChanged();
        // Observers get the caller's list object itself.
        notifyObservers(persons);
    }
}
