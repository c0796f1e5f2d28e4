package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;

import java.util.Observable;

/**
 * Singleton broadcasting a window mode change to all observers.
 */
public class WindowModeObservable extends Observable {

    private static WindowModeObservable instance = null;

    private WindowModeObservable() {
    }

    public static synchronized WindowModeObservable getInstance() {
        if (instance == null) {
            instance = new WindowModeObservable();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers, or the change is silently dropped.
     */
    public void notifyWindowMode(final WindowGroup.WINDOW_MODE mode) {
        setChanged();
        notifyObservers(mode);
    }
}
