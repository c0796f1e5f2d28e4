/*
 * Lazily created process-wide Observable that passes each title bar action to every registered
 * observer.
 */
package hik.business.os.HikcentralMobile.logicalresource.event.observable;

import hik.business.os.HikcentralMobile.logicalresource.constant.TitleBarAction;

import java.util.Observable;

/**
 * Shared broadcaster for the title bar actions of the logical resource pages. Observers receive
 * the TitleBarAction as the argument.
 */
public class TitleBarActionObservable extends Observable {

    private static TitleBarActionObservable mInstance = null;

    private TitleBarActionObservable() {
    }

    public static TitleBarActionObservable getInstance() {
        if (mInstance == null) {
            synchronized (TitleBarActionObservable.class) {
                mInstance = new TitleBarActionObservable();
            }
        }
        return mInstance;
    }

    public void notifyAction(TitleBarAction action) {
        // Marks the state changed so notifyObservers actually delivers; that call resets the flag,
        // so each action needs it again.
        setChanged();
        notifyObservers(action);
    }
}
