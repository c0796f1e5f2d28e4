package hik.business.os.HikcentralMobile.videoanalysis.business.observable;

import java.util.Observable;

public class CameraSitesDelectObservable extends Observable {

    private static CameraSitesDelectObservable mObservable;

    private CameraSitesDelectObservable() {

    }

    /**
     * Singleton created on first call; concurrent first calls may build separate instances.
     */
    public static CameraSitesDelectObservable getInstance() {
        if (mObservable == null) {
            synchronized (CameraSitesDelectObservable.class) {
                mObservable = new CameraSitesDelectObservable();
            }
        }

        return mObservable;
    }


    public void notifySiteChange(Object object) {
        // Marks the state changed so observers are actually notified with the given object.
        setChanged();
        notifyObservers(object);
    }
}
