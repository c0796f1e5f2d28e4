/*
 * Keeps one shared Observable that is created lazily on first use. Each call marks it changed and
 * sends the plate number string to every registered observer.
 */
package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business;

import java.util.Observable;

/**
 * <p>Description: 车牌号变化的监听器类; observers receive the new plate number.
 */
public class PlateNoNotifier extends Observable {
    //==Field==
    private static PlateNoNotifier mInstance = null;

    //==Public Method==
    public static PlateNoNotifier getInstance() {
        if (mInstance == null) {
            synchronized (PlateNoNotifier.class) {
                mInstance = new PlateNoNotifier();
            }
        }
        return mInstance;
    }

    public void notifyChanged(String plateNo) {
        setChanged();
        // The plate number is sent as given, null included.
        notifyObservers(plateNo);
    }
}
