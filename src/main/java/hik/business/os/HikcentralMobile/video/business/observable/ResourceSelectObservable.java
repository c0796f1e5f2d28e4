/*
 * Lazily created singleton; notifySelect sets the changed flag and notifies without an argument,
 * so each observer's update gets null and must react to the call itself.
 */
package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Singleton asking the video page to open the resource picker, with no argument.
 */
public class ResourceSelectObservable extends Observable {

    private static ResourceSelectObservable instance = null;

    private ResourceSelectObservable() {
    }

    public static synchronized ResourceSelectObservable getInstance() {
        if (instance == null) {
            instance = new ResourceSelectObservable();
        }
        return instance;
    }

    public void notifySelect() {
        setChanged();
        notifyObservers();
    }
}
