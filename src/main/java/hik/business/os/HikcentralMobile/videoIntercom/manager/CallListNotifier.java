/*
 * A lazily created singleton Observable. It forwards each new intercom call event to every
 * registered observer on the calling thread. Observers must register through the inherited
 * addObserver method.
 */
package hik.business.os.HikcentralMobile.videoIntercom.manager;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;

import java.util.Observable;

/**
 * Hands an intercom call that arrives while the call list is open to that list, which observes
 * it.
 */
public class CallListNotifier extends Observable {
    private static CallListNotifier instance;

    private CallListNotifier() {
    }

    public static synchronized CallListNotifier getInstance() {
        if (instance == null) {
            instance = new CallListNotifier();
        }
        return instance;
    }

    public void notifyNewCall(AlarmEvent alarmEvent) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag afterwards, so setChanged is needed before every notification.
        setChanged();
        notifyObservers(alarmEvent);
    }
}
