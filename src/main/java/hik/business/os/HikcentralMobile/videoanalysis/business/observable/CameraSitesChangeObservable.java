package hik.business.os.HikcentralMobile.videoanalysis.business.observable;

import hik.business.os.HikcentralMobile.videoanalysis.entity.CameraDetail;

import java.util.List;
import java.util.Observable;

public class CameraSitesChangeObservable extends Observable {

    private static CameraSitesChangeObservable mObservable;

    private CameraSitesChangeObservable() {

    }

    /**
     * The check and the assignment are not atomic together, so two threads can each create an
     * instance.
     */
    public static CameraSitesChangeObservable getInstance() {
        if (mObservable == null) {
            synchronized (CameraSitesChangeObservable.class) {
                mObservable = new CameraSitesChangeObservable();
            }
        }

        return mObservable;
    }


    public void notifySiteChange(List<CameraDetail> arg) {
        // setChanged is required, or notifyObservers returns without informing observers.
        setChanged();
        notifyObservers(arg);
    }
}
