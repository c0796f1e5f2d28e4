/*
 * Lazily created singleton with no notify method of its own; since setChanged is protected in
 * Observable, only this class or a subclass can make its observers fire.
 */
package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Singleton broadcasting a change of play window with no argument.
 */
public class PlayWindowObservable extends Observable {

    private static PlayWindowObservable instance = null;

    private PlayWindowObservable() {
    }

    public static synchronized PlayWindowObservable getInstance() {
        if (instance == null) {
            instance = new PlayWindowObservable();
        }
        return instance;
    }
}
