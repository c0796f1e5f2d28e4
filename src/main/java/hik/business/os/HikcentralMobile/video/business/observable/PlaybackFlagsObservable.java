package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

public class PlaybackFlagsObservable extends Observable {

    private static PlaybackFlagsObservable instance = null;

    private PlaybackFlagsObservable() {
    }

    public static synchronized PlaybackFlagsObservable getInstance() {
        if (instance == null) {
            instance = new PlaybackFlagsObservable();
        }
        return instance;
    }

    /**
     * The empty argument is stored in visible, so observers read it under that name.
     */
    public void notifyFlags(boolean enable, boolean empty) {
        PlaybackFlags flags = new PlaybackFlags();
        flags.enabled = enable;
        flags.visible = empty;
        setChanged();
        notifyObservers(flags);
    }

    /**
     * Inner non-static class, so each instance holds a reference to the observable.
     */
    public class PlaybackFlags {
        public boolean enabled;
        public boolean visible;
    }
}
