/*
 * Lazily created singleton whose two notify methods both send a bare Boolean, so an observer
 * cannot tell a playback-time request from a tag-visibility request by the argument alone. Each
 * call marks the observable changed first, so that the notification is delivered.
 */
package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Singleton sending playback-time and tag-visibility requests as a Boolean.
 */
public class PlaybackTimeObservable extends Observable {

    private static PlaybackTimeObservable instance = null;

    private PlaybackTimeObservable() {
    }

    public static synchronized PlaybackTimeObservable getInstance() {
        if (instance == null) {
            instance = new PlaybackTimeObservable();
        }
        return instance;
    }

    public void notifyPlaybackTime(boolean enable) {
        setChanged();
        notifyObservers(Boolean.valueOf(enable));
    }

    public void notifyTagVisible(boolean visible) {
        setChanged();
        notifyObservers(Boolean.valueOf(visible));
    }
}
