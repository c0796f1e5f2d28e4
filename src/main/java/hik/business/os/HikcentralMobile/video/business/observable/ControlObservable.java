package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.video.control.PlayWindowPresenter;

import java.util.Observable;

/**
 * Singleton that passes a play window presenter to observers.
 */
public class ControlObservable extends Observable {

    private static ControlObservable instance = null;

    private ControlObservable() {
    }

    public static synchronized ControlObservable getInstance() {
        if (instance == null) {
            instance = new ControlObservable();
        }
        return instance;
    }

    /**
     * setChanged must come first, or observers receive nothing.
     */
    public void notifyControl(PlayWindowPresenter presenter) {
        setChanged();
        notifyObservers(presenter);
    }
}
