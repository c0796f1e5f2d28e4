package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.video.business.observable.param.MediaPaths;

import java.util.Observable;

/**
 * Singleton sending an origin and target string pair as MediaPaths.
 */
public class StringPairObservable extends Observable {

    private static StringPairObservable instance = null;

    private StringPairObservable() {
    }

    public static synchronized StringPairObservable getInstance() {
        if (instance == null) {
            instance = new StringPairObservable();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers; argument order is origin, then target.
     */
    public void notifyPair(String origin, String target) {
        setChanged();
        notifyObservers(new MediaPaths(origin, target));
    }
}
