/*
 * Keeps one shared Observable that is created lazily on first use. Each call marks it changed and
 * sends the owner name string to every registered observer.
 */
package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business;

import java.util.Observable;

/**
 * <p>Description: 车主姓名变化的监听器类; observers receive the new owner name.
 */
public class OwnerNameNotifier extends Observable {
    //==Field==
    private static OwnerNameNotifier mInstance = null;

    //==Public Method==
    public static OwnerNameNotifier getInstance() {
        if (mInstance == null) {
            synchronized (OwnerNameNotifier.class) {
                mInstance = new OwnerNameNotifier();
            }
        }
        return mInstance;
    }

    public void notifyChanged(String ownerName) {
        setChanged();
        // The name is sent as given, null included.
        notifyObservers(ownerName);
    }
}
