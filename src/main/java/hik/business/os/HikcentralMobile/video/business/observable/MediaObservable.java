package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.video.business.observable.param.MediaEvent;

import java.util.Observable;

public class MediaObservable extends Observable {

    private static MediaObservable instance  = null;
    /**
     * The latest selection is attached to every later media event until replaced; it stays null if
     * never set.
     */
    private        int[]           selection;

    private MediaObservable() {
    }

    public static synchronized MediaObservable getInstance() {
        if (instance == null) {
            instance = new MediaObservable();
        }
        return instance;
    }

    /**
     * Coordinates are set on the caller's event, so the caller's object is changed.
     */
    public void notifyMedia(MediaEvent event) {
        event.setCoordinates(this.selection);
        setChanged();
        notifyObservers(event);
    }

    public void setSelection(int[] selection) {
        this.selection = selection;
    }
}
