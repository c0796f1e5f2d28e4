/*
 * Broadcasts a selected COUNTRY_INDEX to every registered java.util.Observer through one shared
 * Observable.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business;

import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;

import java.util.Observable;

public class CountryIndexNotifier extends Observable {
    private static CountryIndexNotifier instance = null;

    public static CountryIndexNotifier getInstance() {
        if (null == instance) {
            synchronized (CountryIndexNotifier.class) {
                instance = new CountryIndexNotifier();
            }
        }
        return instance;
    }

    public void postCountryIndex(COUNTRY_INDEX item) {
        // setChanged must come first, because Observable.notifyObservers does nothing unless the
        // changed flag is set.
        this.setChanged();
        this.notifyObservers(item);
    }
}
