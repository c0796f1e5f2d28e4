/*
 * Lazily created singleton carrying a PLAYBACK_SPEED value to its observers. getInstance is
 * synchronized, so concurrent first calls still make a single instance, and notifySpeed calls
 * setChanged before notifyObservers so that the broadcast is not skipped.
 */
package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;

import java.util.Observable;

/**
 * Singleton sending the chosen playback speed.
 */
public class PlaybackSpeedObservable extends Observable {

    private static PlaybackSpeedObservable instance = null;

    private PlaybackSpeedObservable() {
    }

    public static synchronized PlaybackSpeedObservable getInstance() {
        if (instance == null) {
            instance = new PlaybackSpeedObservable();
        }
        return instance;
    }

    public void notifySpeed(PLAYBACK_SPEED speed) {
        setChanged();
        notifyObservers(speed);
    }
}
