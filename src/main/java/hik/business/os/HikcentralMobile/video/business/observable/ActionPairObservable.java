package hik.business.os.HikcentralMobile.video.business.observable;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

import java.util.Observable;

/**
 * Singleton sending a resource and a camera resource together as a Pair.
 */
public class ActionPairObservable extends Observable {

    private static ActionPairObservable instance = null;

    private ActionPairObservable() {
    }

    public static synchronized ActionPairObservable getInstance() {
        if (instance == null) {
            instance = new ActionPairObservable();
        }
        return instance;
    }

    /**
     * Observers get Pair<Resource, CameraResource> in that order.
     */
    public void notifyActionPair(Resource resource, CameraResource cameraResource) {
        setChanged();
        notifyObservers(Pair.create(resource, cameraResource));
    }
}
