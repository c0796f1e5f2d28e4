package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;

import java.util.Observable;

/**
 * Singleton broadcasting the current play mode to observers.
 */
public class PlayModeObservable extends Observable {

    private static PlayModeObservable instance = null;

    private PlayModeObservable() {
    }

    public static synchronized PlayModeObservable getInstance() {
        if (instance == null) {
            instance = new PlayModeObservable();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers, or the mode is not delivered.
     */
    public void notifyPlayMode(PLAY_MODE mode) {
        setChanged();
        notifyObservers(mode);
    }
}
