/*
 * Broadcasts a search keyword string to every registered java.util.Observer through one shared
 * Observable.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business;

import java.util.Observable;

public class SearchTextNotifier extends Observable {
    private static SearchTextNotifier instance = null;

    public static SearchTextNotifier getInstance() {
        if (null == instance) {
            synchronized (SearchTextNotifier.class) {
                instance = new SearchTextNotifier();
            }
        }
        return instance;
    }

    public void postKeyword(String searchKey) {
        // The changed flag must be set before notifying, or observers receive nothing.
        setChanged();
        notifyObservers(searchKey);
    }

}
