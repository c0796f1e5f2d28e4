package hik.business.os.HikcentralMobile.map.business.observable;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.List;
import java.util.Observable;

/**
 * Process-wide channel that broadcasts the cameras chosen for playback. There is one shared
 * instance, obtained through getInstance().
 */
public class AddToPlayObservable extends Observable {

    private static AddToPlayObservable mInstance = null;

    private AddToPlayObservable() {
    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static AddToPlayObservable getInstance() {
        if (mInstance == null) {
            synchronized (AddToPlayObservable.class) {
                mInstance = new AddToPlayObservable();
            }
        }
        return mInstance;
    }

    /**
     * setChanged() must run first. Without it, java.util.Observable skips the broadcast and
     * observers receive nothing. Observers run synchronously on the caller's thread.
     */
    public void notifyAddToPlay(List<OSVCameraEntity> items) {
        setChanged();
        notifyObservers(items);
    }

}
