/*
 * Keeps one shared Observable that is created lazily on first use. Each call marks it changed and
 * sends the mark status to every registered observer.
 */
package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business;

import java.util.Observable;

/**
 * <p>Description: 标记状态变化的监听器类; observers receive the new mark status (-1 all, 1 marked, 0 unmarked).
 */
public class MarkFilterNotifier extends Observable {
    //==Field==
    private static MarkFilterNotifier mInstance = null;

    //==Public Method==
    public static MarkFilterNotifier getInstance() {
        if (mInstance == null) {
            synchronized (MarkFilterNotifier.class) {
                mInstance = new MarkFilterNotifier();
            }
        }
        return mInstance;
    }

    public void notifyChanged(int markStatus) {
        setChanged();
        // The int arrives at observers boxed as an Integer.
        notifyObservers(markStatus);
    }
}
